package com.sytera.stickmanstunts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MoreGames {

    public static final String MAFIA_SHOOTOUT = "com.sytera.mafiashootout";
    public static final String ANGRY_GRAN = "com.sytera.angrygran";
    public static final String ZOMBIE_DEFENSE = "com.sytera.zombiedefense";
    public static final String TOP_TRUCK = "com.sytera.toptruck";
    public static final String TOP_TRUCK_FREE = "com.sytera.toptruckfree";
    public static final String WARZONE_GETAWAY = "com.sytera.warzonegetaway";
    public static final String CLOWNING_AROUND = "com.sytera.clowningaround";
    public static final String CLOWNING_AROUND_FREE = "com.sytera.clowningaroundfree";
    public static final String BIKEMANIA = "com.sytera.bikemania";
    public static final String STICKMAN_STUNTS = "com.sytera.stickmanstunts";
    public static final String CLOWNING_AROUND_WALLPAPER = "com.sytera.clowningaroundwallpaper";
    public static final String SHERWOOD_SHOOTER = "com.sytera.sherwoodshooter";
    public static final String BIKEMANIA_FREE = "com.sytera.bikemaniafree";

    public static void openStore(Activity act, String s) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s));
        act.startActivity(myIntent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside
     * an Activity. An argument typed as Activity picks the other overload at compile time.
     */
    public static void openStore(Context act, String s) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + s));
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(myIntent);
    }
}
