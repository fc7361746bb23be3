package com.SynoVio.vpnfast;

/**
 * Holds the package-scoped permission name required for push messages.
 */
public final class PushPermission {
    public static final String requiredPermission="com.SynoVio.vpnfast.permission.C2D_MESSAGE";

}
