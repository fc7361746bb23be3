package com.SynoVio.vpnfast.util;

public class IpUtils {
    private static final String PART = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    /** True for a dotted IPv4 address: four numbers from 0 to 255, such as "10.0.0.1". */
    public static boolean isValidIp(String ip) {
        return ip != null && ip.matches("(" + PART + "\\.){3}" + PART);
    }
}
