// Stand-in for the support library's notification builder (its AAR can't go on a Maven class path): hands on to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class dp {
    final Notification.Builder builder;

    public dp(Context context) {
        this.builder = new Notification.Builder(context);
    }

    public dp a(int smallIcon) {
        this.builder.setSmallIcon(smallIcon);
        return this;
    }

    public dp a(Bitmap largeIcon) {
        this.builder.setLargeIcon(largeIcon);
        return this;
    }

    public dp a(CharSequence title) {
        this.builder.setContentTitle(title);
        return this;
    }

    public dp b(CharSequence text) {
        this.builder.setContentText(text);
        return this;
    }

    public dp a(PendingIntent intent) {
        this.builder.setContentIntent(intent);
        return this;
    }

    public Notification c() {
        return this.builder.build();
    }
}
