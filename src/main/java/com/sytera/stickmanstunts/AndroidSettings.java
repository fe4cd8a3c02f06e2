package com.sytera.stickmanstunts;

public class AndroidSettings {
    /**
     * SharedPreferences file name, also holding the purchased-levels flag: libGDX's "BMXGame", read by Settings.load().
     */
    public static final String PREFS_NAME = "BMXGame";
}
