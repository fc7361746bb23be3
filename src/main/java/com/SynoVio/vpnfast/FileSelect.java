package com.SynoVio.vpnfast;

/**
 * The file picker screen that FileSelectTabListener serves; nothing in the app opens it.
 */
public class FileSelect {
}
