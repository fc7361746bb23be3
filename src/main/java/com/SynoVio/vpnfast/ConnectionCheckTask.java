package com.SynoVio.vpnfast;

class ConnectionCheckTask implements Runnable {

    final MainActivity activity;
    ConnectionCheckTask(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            if (this.activity.pendingCheck) {
                this.activity.connectionChecker.check();
            } else {
                this.activity.checking = false;
                this.activity.onCheckSkipped();
            }
        } catch (Exception e) {
            this.activity.checking = false;
            this.activity.onCheckFailed();
        }
    }
}
