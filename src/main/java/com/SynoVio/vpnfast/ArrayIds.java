/*
 * Holds int constants that name array resources, one per field, for code to refer to as ArrayIds
 * fields; all are static and final, so the class holds no state.
 */
package com.SynoVio.vpnfast;

public final class ArrayIds {
    public static final int connection_gws = 2131427328;
    public static final int connection_ports = 2131427329;
    public static final int connection_protocols = 2131427330;
    public static final int connection_types = 2131427331;
    public static final int crm_entries = 2131427332;
    public static final int crm_values = 2131427333;
    public static final int tls_directions_entries = 2131427334;
    public static final int tls_directions_values = 2131427335;
    public static final int vpn_types = 2131427336;
}
