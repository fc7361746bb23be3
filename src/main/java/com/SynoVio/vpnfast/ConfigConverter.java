package com.SynoVio.vpnfast;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import de.blinkt.openvpn.core.r;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Imports the OpenVPN config that the intent's data names (action vpnfree.openvpn.IMPORT_PROFILE)
 * as a profile named after its file, so file:///android_asset/vpnfree.ovpn makes "vpnfree". The
 * import runs off the UI thread in ContextRunnable; then the screen finishes, showing the message
 * of a config that could not be read.
 */
public class ConfigConverter extends Activity implements Runnable {
    private static final String ASSET_PATH = "/android_asset/";
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(new ContextRunnable(this, getApplicationContext())).start();
    }

    void refresh(Context context) {
        try {
            Uri uri = getIntent().getData();
            String path = uri.getPath();
            InputStream in = path.startsWith(ASSET_PATH) ? context.getAssets().open(path.substring(ASSET_PATH.length())) : context.getContentResolver().openInputStream(uri);
            bc profile;
            try {
                profile = readProfile(new BufferedReader(new InputStreamReader(in, "UTF-8")));
            } finally {
                in.close();
            }
            r.a(context).a(uri.getLastPathSegment().replaceFirst("\\.ovpn$", ""), profile);
            setResult(RESULT_OK);
        } catch (Exception e) {
            this.message = e.getMessage();
        }
        runOnUiThread(this);
    }

    /**
     * Reads the lines "proto udp|tcp|tcp-client" and "remote host [port]"; other directives are
     * left to the engine.
     */
    bc readProfile(BufferedReader reader) throws IOException, ConfigException {
        bc profile = new bc();
        String line;
        int number = 0;
        while ((line = reader.readLine()) != null) {
            number++;
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("proto")) {
                if (words.length < 2 || !words[1].matches("udp|tcp|tcp-client")) {
                    throw new ConfigException(this, "Line " + number + ": unknown protocol in \"" + line + "\"");
                }
                profile.al = words[1].equals("udp");
                profile.J = !profile.al;
            } else if (words[0].equals("remote")) {
                if (words.length < 2 || (words.length > 2 && !words[2].matches("\\d{1,5}"))) {
                    throw new ConfigException(this, "Line " + number + ": remote needs a server and a port number in \"" + line + "\"");
                }
                profile.N = words[1];
                if (words.length > 2) {
                    profile.I = words[2];
                }
            }
        }
        return profile;
    }

    /** Back on the UI thread: shows what went wrong, if anything, and closes. */
    public void run() {
        if (this.message != null) {
            Toast.makeText(this, this.message, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
