package com.sytera.stickmanstunts;

public class AndroidSettings {
    /**
     * SharedPreferences file name, also holding the purchased-levels flag.
     */
    public static final String PREFS_NAME = "Settings";
}
