/*
 * UI Runnable that writes the received and sent byte totals it was built with into the download
 * and upload labels, in 1024-based units. It also shows the connection time. While connected, the
 * time comes from the connectedTime string in default shared preferences; otherwise it resets to
 * 00:00:00. Any exception is swallowed, leaving the labels as they were.
 */
package com.SynoVio.vpnfast;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.math.BigInteger;

class TrafficStatsUpdater implements Runnable {

    final long rxBytes;
    final long txBytes;
    final MainActivity activity;

    TrafficStatsUpdater(MainActivity activity, long rxBytes, long txBytes){
        this.activity = activity;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;

    }
    /**
     * Converts a string of bytes into a human readable
     * format with B, KB, MB, GB, TB suffixes
     */
    private String formatBytes(String bytes) {
        // Divides by 1024 at most four times using integer division, so values are cut down, not
        // rounded. For example, 1536 gives 1 KB and 5,000,000 gives 4882 KB and then 4 MB.
        // Anything of 1024 TB or more stays in TB, and negative values stay in B.
        BigInteger thresh = new BigInteger("1024");
        // Throws NumberFormatException on non-numeric text. run only passes Long.toString output,
        // which is always numeric.
        BigInteger curBytes = new BigInteger(bytes);
        String unit = " B";
        if (curBytes.compareTo(thresh) >= 0) {
            curBytes = curBytes.divide(thresh);
            unit = " KB";
        }
        if (curBytes.compareTo(thresh) >= 0) {
            curBytes = curBytes.divide(thresh);
            unit = " MB";
        }
        if (curBytes.compareTo(thresh) >= 0) {
            curBytes = curBytes.divide(thresh);
            unit = " GB";
        }
        if (curBytes.compareTo(thresh) >= 0) {
            curBytes = curBytes.divide(thresh);
            unit = " TB";
        }
        return curBytes.toString() + unit;
    }

    @Override
    public void run(){
        try {
            this.activity.downloadLabel.setText(formatBytes(Long.toString(rxBytes)));
            this.activity.uploadLabel.setText(formatBytes(Long.toString(txBytes)));

            if (this.activity.prefs.getBoolean("connected", false)) {
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
                // Falls back to 00:00:00 when no connectedTime is stored.
                String time = preferences.getString("connectedTime", "00:00:00");
                this.activity.connectionTimeLabel.setText(time);
            }else{
                this.activity.connectionTimeLabel.setText("00:00:00");
            }
        }catch(Exception e){

        }
    }
}
