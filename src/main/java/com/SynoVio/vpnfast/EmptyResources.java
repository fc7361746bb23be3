/*
 * Declares a final class with no members, holding no constants or state.
 */
package com.SynoVio.vpnfast;

public final class EmptyResources {
}
