/*
 * Keeps per-level progress in the platform preferences store named SaveData. Keys are built from
 * the pack, a comma, the level and a suffix, so pack 1 level 4 keeps its best score under "1,4
 * score". Levels never saved read back as score 0 with no achievements.
 */
package com.sytera.bmx.savedata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SaveData {

	private Preferences prefs;

	public SaveData() {

		prefs = Gdx.app.getPreferences("SaveData");
	}

	public LevelData getLevel(int pack, int level) {

		int bestScore = prefs.getInteger(pack + "," + level + " score", 0);
		boolean scoreAch = prefs.getBoolean(pack + "," + level + " scoreAch", false);
		boolean noBailAch = prefs.getBoolean(pack + "," + level + " noBailAch", false);
		boolean collectAch = prefs.getBoolean(pack + "," + level + " collectAch", false);

		return new LevelData(pack, level, bestScore, scoreAch, noBailAch, collectAch);

	}

	public void saveLevel(LevelData levelData) {

		int pack = levelData.pack;
		int level = levelData.level;

		prefs.putInteger(pack + "," + level + " score", levelData.bestScore);
		prefs.putBoolean(pack + "," + level + " scoreAch", levelData.scoreAch);
		prefs.putBoolean(pack + "," + level + " noBailAch", levelData.noBailAch);
		prefs.putBoolean(pack + "," + level + " collectAch", levelData.collectAch);

		// Puts are only persisted once flush is called.
		prefs.flush();
	}
	
	public int getMedalCount(){
		
		int medalCount = 0;
		
		// Counts three achievement flags for packs 0 to 2 and levels 1 to 15, so the total is at
		// most 135.
		for(int i = 0; i < 3; i ++){
			
			for(int j = 1; j < 16; j ++){
				
				if(prefs.getBoolean(i + "," + j + " scoreAch", false))
					medalCount++;
				if(prefs.getBoolean(i + "," + j + " noBailAch", false))
					medalCount++;
				if(prefs.getBoolean(i + "," + j + " collectAch", false))
					medalCount++;
			}
		}
		
		return medalCount;
	}
}
