// Stand-in for the OpenVPN engine's service (not rebuilt here): binds, and stops the connection.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenVPNService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new l(this);
    }

    /** The connection's management. */
    public OpenVPNService e() {
        return this;
    }

    /** Stops the connection. */
    public void c() {
        r.b(this);
        VpnStatus.a("NOPROCESS", "Disconnected", 0, w.LEVEL_NOTCONNECTED);
    }
}
