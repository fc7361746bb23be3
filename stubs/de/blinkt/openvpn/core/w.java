// Stand-in for the OpenVPN engine (not rebuilt here): the connection levels that it reports.
package de.blinkt.openvpn.core;

public enum w {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_AUTH_FAILED,
    UNKNOWN_LEVEL
}
