// Stand-in for the OpenVPN engine (not rebuilt here): "connects" a profile without a tunnel and reports the result.
package de.blinkt.openvpn.core;

import android.content.Context;

import com.SynoVio.vpnfast.bc;

public class t {
    public static void a(bc profile, Context context) {
        if (profile == null || profile.N == null || profile.N.isEmpty()) {
            VpnStatus.a("NOPROCESS", "No server to connect to", 0, w.LEVEL_NOTCONNECTED);
            return;
        }
        r.a(context).connected = profile;
        VpnStatus.a("CONNECTED", "Connected to " + profile.N + ":" + profile.I, 0, w.LEVEL_CONNECTED);
        VpnStatus.a(0L, 0L);
    }
}
