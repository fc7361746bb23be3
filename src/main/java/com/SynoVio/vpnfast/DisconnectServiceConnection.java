/*
 * Service binding callback that stores the bound service in the activity's vpnService field and
 * sets it back to null when the binding drops.
 */
package com.SynoVio.vpnfast;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class DisconnectServiceConnection implements ServiceConnection {

    final MainActivity vpn;

    DisconnectServiceConnection (MainActivity vpn){
        this.vpn = vpn;
    }
    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        // The binder must be of type l, or the cast throws ClassCastException. The value returned
        // by its a() is what the activity keeps.
        de.blinkt.openvpn.core.l binder = (de.blinkt.openvpn.core.l) service;
        vpn.vpnService = binder.a();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        vpn.vpnService = null;
    }

}
