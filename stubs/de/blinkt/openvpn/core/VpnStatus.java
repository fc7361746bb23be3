// Stand-in for the OpenVPN engine (not rebuilt here): keeps the listeners and passes on what the engine reports.
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    static final List<aa> byteCountListeners = new CopyOnWriteArrayList<>();
    static final List<v> stateListeners = new CopyOnWriteArrayList<>();
    static long lastIn;
    static long lastOut;

    public static void a(aa listener) {
        byteCountListeners.add(listener);
    }

    public static void b(aa listener) {
        byteCountListeners.remove(listener);
    }

    public static void a(v listener) {
        stateListeners.add(listener);
    }

    public static void b(v listener) {
        stateListeners.remove(listener);
    }

    public static void a(String state, String msg, int localizedResId, w level) {
        for (v listener : stateListeners) {
            listener.a(state, msg, localizedResId, level);
        }
    }

    /** Logs an error by its string id. */
    public static void a(int resId) {
        Log.e("VpnStatus", "error " + resId);
    }

    /** The engine's byte counts in and out, passed on with the change since the last count. */
    public static synchronized void a(long in, long out) {
        for (aa listener : byteCountListeners) {
            listener.a(in, out, in - lastIn, out - lastOut);
        }
        lastIn = in;
        lastOut = out;
    }
}
