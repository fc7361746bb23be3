/*
 * Wraps a call to store.refresh(context) in a Runnable. Both references are fixed when the object
 * is constructed.
 */
package com.SynoVio.vpnfast;

import android.content.Context;

class ContextRunnable implements Runnable {

    final Context context;
    final ConfigConverter store;
    ContextRunnable (ConfigConverter store, Context context){
        this.store = store;
        this.context = context;
    }
    public void run(){
        this.store.refresh(this.context);
    }
}
