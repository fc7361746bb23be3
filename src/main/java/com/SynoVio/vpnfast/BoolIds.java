/*
 * Holds int constants that name boolean resources, one per field; all members are static final, so
 * the class is never instantiated to use them.
 */
package com.SynoVio.vpnfast;

public final class BoolIds {
    public static final int abc_action_bar_embed_tabs = 2131361792;
    public static final int abc_allow_stacked_button_bar = 2131361794;
    public static final int abc_config_actionMenuItemAllCaps = 2131361795;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131361796;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361797;
    public static final int logSildersAlwaysVisible = 2131361793;
}
