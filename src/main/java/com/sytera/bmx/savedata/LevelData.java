package com.sytera.bmx.savedata;

/**
 * One level's saved progress: the best score and its three medals.
 */
public class LevelData {

	public int pack;
	public int level;
	public int bestScore;
	public boolean scoreAch;
	public boolean noBailAch;
	public boolean collectAch;

	public LevelData(int pack, int level, int bestScore, boolean scoreAch, boolean noBailAch, boolean collectAch) {
		this.pack = pack;
		this.level = level;
		this.bestScore = bestScore;
		this.scoreAch = scoreAch;
		this.noBailAch = noBailAch;
		this.collectAch = collectAch;
	}
}
