// Stand-in for the ad rotation (not rebuilt here): one ad network, whose weight is not read.
package com.SynoVio.vpnfast.util;

public class AdNetworks {
    public static int count = 1;

    public static void reloadWeights() {
    }
}
