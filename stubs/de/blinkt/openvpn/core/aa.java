// Stand-in for the OpenVPN engine (not rebuilt here): a listener of byte counts.
package de.blinkt.openvpn.core;

public interface aa {
    void a(long in, long out, long diffIn, long diffOut);
}
