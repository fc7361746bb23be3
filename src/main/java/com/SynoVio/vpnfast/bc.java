package com.SynoVio.vpnfast;

import android.content.Context;

/**
 * A VPN profile, as ConfigConverter imports it and prepareAndStartVpn fills it in before the
 * engine connects it.
 */
public class bc {
    /** The username, with the VPN group after a space. */
    public String ab_2;
    /** The password. */
    public String aa;
    /** The server address. */
    public String N;
    /** The server port. */
    public String I = "1194";
    /** UDP transport; J is TCP. */
    public boolean al = true;
    public boolean J = false;

    /**
     * Returns R.string.no_error_found when the profile can connect, else the string id of what it
     * lacks.
     */
    public int f(Context context) {
        if (this.N == null || this.N.isEmpty()) {
            return R.string.no_remote_defined;
        }
        return R.string.no_error_found;
    }
}
