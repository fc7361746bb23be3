// Stand-in for the OpenVPN engine (not rebuilt here): the binder of OpenVPNService.
package de.blinkt.openvpn.core;

import android.os.Binder;

public class l extends Binder {
    final OpenVPNService service;

    l(OpenVPNService service) {
        this.service = service;
    }

    public OpenVPNService a() {
        return this.service;
    }
}
