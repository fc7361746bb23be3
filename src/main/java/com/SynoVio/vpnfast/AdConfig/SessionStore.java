package com.SynoVio.vpnfast.AdConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.SynoVio.vpnfast.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The account: its values (username, serverIp, vpnGroup) kept in their own preferences so that
 * they outlive a restart, and the client of the app's API server, whose address is the string
 * api_server.
 */
public class SessionStore {
    /** Seconds that a request may take to connect, and again to read. */
    public int timeout = 30;
    final SharedPreferences values;
    final String server;

    public SessionStore(Context context) {
        this.values = context.getSharedPreferences("SessionStore", 0);
        this.server = context.getString(R.string.api_server);
    }

    /** The stored value, or "" when none is stored. */
    public String getValue(String key) {
        return this.values.getString(key, "");
    }

    public void putValue(String key, String value) {
        this.values.edit().putString(key, value).commit();
    }

    /**
     * Asks the server for the action args[0], "signup", or "login" with the username in args[1],
     * and returns the reply's body.
     */
    public String request(String[] args) throws IOException {
        String url = this.server + "?action=" + URLEncoder.encode(args[0], "UTF-8");
        if (args.length > 1) {
            url += "&username=" + URLEncoder.encode(args[1], "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(this.timeout * 1000);
        connection.setReadTimeout(this.timeout * 1000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
