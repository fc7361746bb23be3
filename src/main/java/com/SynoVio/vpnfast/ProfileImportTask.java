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
            Intent startImport = new Intent(this.activity.getApplicationContext(), ConfigConverter.class);
            startImport.setAction("vpnfree.openvpn.IMPORT_PROFILE");
            startImport.setData(importedProfile);
            this.activity.startActivityForResult(startImport, 231);
        }catch(Exception e){
        }
        return null;
    }
}
