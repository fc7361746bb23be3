/*
 * Waits delayMultiplier × 2000 ms, then starts a new LoginTask.
 */
package com.SynoVio.vpnfast;

public class DelayedStart implements Runnable {
    final MainActivity activity;

    public DelayedStart(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A sleep failure is ignored, and the task still starts.
            Thread.sleep(this.activity.delayMultiplier * 2000);
        } catch (Exception e2) {
        }
        new LoginTask(this.activity).execute(new String[0]);
    }
}
