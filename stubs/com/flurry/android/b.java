// Stand-in for the analytics SDK (not rebuilt here): does nothing.
package com.flurry.android;

import android.content.Context;

public class b {
    public static void a(boolean logEnabled) {
    }

    public static void a(Context context, String apiKey) {
    }
}
