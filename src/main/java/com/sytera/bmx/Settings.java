/*
 * Holds game options as static fields and persists them in the libGDX Preferences store named
 * BMXGame: load reads each key with a default, and save writes them back and flushes. Other
 * classes read the fields directly; for example, Assets picks the bike sheet from currentBike.
 */
package com.sytera.bmx;

import com.sytera.bmx.savedata.SaveData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	/**
	 * Index matches Bike ordinal; load and save touch only indices 1 to 4, so index 0 stays true.
	 */
	public static boolean[] bikesUnlocked = { true, false, false, true, true };

	public static enum Bike {
		NORMAL,
		GIRLY,
		CLOWN,
		VIKING,
		BIKEMANIA;
	}

	public static boolean soundEnabled = true;
	public static boolean showControls = true;
	public static boolean screamOnBail = true;
	public static boolean basicControls = true;
	public static int currentPack = 0;
	public static int currentLevel = 1;
	public static long lastPromo = 0;
	public static int opens = 0;
	public static boolean advanced = false;
	public static Bike currentBike = Bike.NORMAL;
	public static boolean unlockedTricks = false;

	public static int showAd = 0;

	public static void load() {

		Preferences prefs = Gdx.app.getPreferences("BMXGame");
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		showControls = prefs.getBoolean("show controls", true);
		screamOnBail = prefs.getBoolean("scream on bail", true);
		basicControls = prefs.getBoolean("basic controls", true);
		currentPack = prefs.getInteger("currentPack", 0);
		currentLevel = prefs.getInteger("currentLevel", 0);
		lastPromo = prefs.getLong("lastPromo", 0);
		opens = prefs.getInteger("opens", 0);
		advanced = prefs.getBoolean("PURCHASED_LEVELS", false);
		// The stored ordinal indexes Bike.values(), so reordering the enum changes which bike a
		// save selects, and an index outside 0 to 4 throws.
		currentBike = Bike.values()[prefs.getInteger("CurrentBike", 0)];

		unlockedTricks = prefs.getBoolean("Unlocked_Advanced", false);

		// Advanced is on if either the purchase key or the unlocked-tricks key is true; save
		// writes only the latter.
		if (!advanced) {

			advanced = prefs.getBoolean("Unlocked_Advanced", false);

		}

		bikesUnlocked[1] = prefs.getBoolean("bike1", false);
		bikesUnlocked[2] = prefs.getBoolean("bike2", false);
		bikesUnlocked[3] = prefs.getBoolean("bike3", false);
		bikesUnlocked[4] = prefs.getBoolean("bike4", false);

		showAd = prefs.getInteger("ShowAd", 0);

	}

	public static void save() {

		Preferences prefs = Gdx.app.getPreferences("BMXGame");

		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("show controls", showControls);
		prefs.putBoolean("scream on bail", screamOnBail);
		prefs.putBoolean("basic controls", basicControls);
		prefs.putInteger("currentPack", currentPack);
		prefs.putInteger("currentLevel", currentLevel);
		prefs.putLong("lastPromo", lastPromo);
		prefs.putInteger("opens", opens);

		prefs.putBoolean("Unlocked_Advanced", unlockedTricks);

		prefs.putInteger("CurrentBike", Settings.currentBike.ordinal());

		prefs.putBoolean("bike1", bikesUnlocked[1]);
		prefs.putBoolean("bike2", bikesUnlocked[2]);
		prefs.putBoolean("bike3", bikesUnlocked[3]);
		prefs.putBoolean("bike4", bikesUnlocked[4]);

		prefs.putInteger("ShowAd", showAd);

		prefs.flush();

	}
	
	

	public static void toggleSound(SoundPlayer soundPlayer) {
		
		soundEnabled = !soundEnabled;
		
		if (soundEnabled == false) {
			
			// Failures stopping music are ignored, while starting it is not guarded.
			try {
			soundPlayer.endBGM();
			} catch (Exception e){}
			
		} else {
			soundPlayer.startBGM();
		}

	}

	
	public static boolean unlockedLevel(int level) {

		// Level 1 is always open; level n opens once level n-1 of the current pack has a nonzero
		// best score, e.g. level 4 checks level 3.
		return (level == 1 || new SaveData().getLevel(Settings.currentPack, level - 1).bestScore != 0);
	}


}
