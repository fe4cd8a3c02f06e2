/*
 * Derives the current level's file path and score target from Settings.
 */
package com.sytera.bmx;

public class Levels {
	
	/**
	 * Pack index is zero-based and level one-based: pack 0, level 3 gives
	 * data/levels/pack1/level3.xml.
	 */
	public static String getLevelFile() {
		
		return "data/levels/pack" + (Settings.currentPack+1) + "/level" + Settings.currentLevel + ".xml";
		
	}
	
	public static int getTarget() {
		
		int[][] targets = { {3800, 8400, 11000, 13800, 10400, 11500, 17500, 16000, 14800, 17000, 15000, 17000, 16800, 19000, 19800},
				{3500, 3500, 5000, 2500, 4400, 5000, 9000, 11300, 14000, 13000, 12500, 16500, 14000, 14500, 14000},  
				{3600, 6400, 12000, 10000, 10000, 8000, 6000, 10000, 8700, 8300}};
				
		int target = 1000;
		
		try {
		
			// Integer third of the table entry, e.g. pack 0 level 2 gives 8400/3 = 2800;
			// out-of-range indexes leave 1000.
			target = targets[Settings.currentPack][Settings.currentLevel-1] / 3;
			
		} catch (Exception e) {}
		
		return target;
		
	}

}
