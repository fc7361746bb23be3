// Stand-in for the OpenVPN engine (not rebuilt here): the profiles by name, one store a process.
package de.blinkt.openvpn.core;

import android.content.Context;

import com.SynoVio.vpnfast.bc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class r {
    private static r instance;
    final Map<String, bc> profiles = Collections.synchronizedMap(new HashMap<String, bc>());
    /** The profile that the engine has connected, or null. */
    bc connected;

    public static synchronized r a(Context context) {
        if (instance == null) {
            instance = new r();
        }
        return instance;
    }

    public static bc a(Context context, String name) {
        return a(context).a(name);
    }

    /** Marks no profile connected. */
    public static void b(Context context) {
        a(context).connected = null;
    }

    public bc a(String name) {
        return this.profiles.get(name);
    }

    public void a(String name, bc profile) {
        this.profiles.put(name, profile);
    }
}
