/*
 * Background task that turns the first Uri it is given into an import intent for ConfigConverter.
 * It then starts that intent from the UI thread for a result with REQUEST_IMPORT_PROFILE. Only
 * data[0] is used. An empty argument list throws, and the outer catch swallows it.
 */
package com.SynoVio.vpnfast;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

class ProfileImportTask extends AsyncTask<Uri, Void, Void> {

    final MainActivity activity;
    ProfileImportTask(MainActivity activity){
        this.activity = activity;
    }
    @Override
    protected Void doInBackground(Uri... data) {
        try {
            Uri importedProfile = data[0];
            // Declared final so the anonymous Runnable below can capture it.
            final Intent startImport = new Intent(this.activity.getApplicationContext(), ConfigConverter.class);
            startImport.setAction("vpnfree.openvpn.IMPORT_PROFILE");
            startImport.setData(importedProfile);
            // Activities are started from the UI thread; a failure to start is shown.
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        ProfileImportTask.this.activity.startActivityForResult(startImport, MainActivity.REQUEST_IMPORT_PROFILE);
                    } catch (Exception e) {
                        ProfileImportTask.this.activity.showErrorMessage(e.getMessage());
                    }
                }
            });
        }catch(Exception e){
        }
        // The task returns no result. The outcome of the import comes back through the activity's
        // result callback for the request code.
        return null;
    }
}
