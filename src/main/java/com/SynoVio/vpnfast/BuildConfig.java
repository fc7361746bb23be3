package com.SynoVio.vpnfast;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.SynoVio.vpnfast";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1041;
    public static final String VERSION_NAME = "1.0.4.1";
}
