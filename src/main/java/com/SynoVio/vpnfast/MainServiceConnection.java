/*
 * Binding callback that saves the service obtained from the binder into the activity's vpnService.
 * It sets that field to null on disconnect, so vpnService can be null whenever no binding is
 * active.
 */
package com.SynoVio.vpnfast;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {

    final MainActivity activity;
    MainServiceConnection(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className,IBinder service) {

        // Cast the IBinder and keep the service instance it returns
        de.blinkt.openvpn.core.l binder = (de.blinkt.openvpn.core.l) service;
        // Each new connection replaces any earlier service reference.
        this.activity.vpnService = binder.a();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        this.activity.vpnService = null;
    }

}
