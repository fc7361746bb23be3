// Stand-in for the OpenVPN engine (not rebuilt here): a listener of connection states.
package de.blinkt.openvpn.core;

public interface v {
    void a(String state, String msg, int localizedResId, w level);
}
