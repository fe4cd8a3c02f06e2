/*
 * Loads every level file of the three packs (15, 15 and 10 levels) and rides each with a scripted
 * player. Any level that is not finished, has a bail or scores under its target is added to a
 * list. The list must come out empty, so all failing levels are reported at once.
 */
package com.sytera.bmx.game;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

import com.sytera.bmx.Assets;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Levels;
import com.sytera.bmx.Settings;
import com.sytera.gdxutils.AVSprite;

public class LevelFilesTest {

	/**
	 * Rides the level as a careful player with the tricks everyone has: pedals every frame, jumps
	 * an obstacle when it is near enough to clear, and does the basic trick wherever the jump lands
	 * clear of obstacles and the ground ahead is no higher.
	 */
	private void ride(Level level, HeadlessGame h) {
		Rider rider = level.getRider();
		Controls controls = new Controls(h.game, level, false);
		ArrayList<AVSprite> obstacles = new ArrayList<AVSprite>(level.getDangerZones());
		obstacles.addAll(level.getCars());
		// Capped at 120 seconds of frames, 7200 in all, so a level the script cannot finish still
		// ends.
		for (int frame = 0; frame < 60 * 120 && !rider.getFinished(); frame++) {
			rider.processInput();
			if (rider.getState() == Rider.State.RIDING) {
				double x = rider.getXPos();
				boolean near = false, clear = true;
				for (AVSprite o : obstacles) {
					// d is the gap from a point 70 units ahead of the rider to the obstacle's left
					// edge; an obstacle whose right edge is more than 15 units behind the rider is
					// already passed and skipped.
					double d = o.getX() - (x + 70);
					if (o.getRightX() < x - 15)
						continue;
					// A gap of 50 to 100 is the jump window, and any other obstacle under 420
					// ahead rules out a trick.
					if (d >= 50 && d <= 100)
						near = true;
					else if (d < 420)
						clear = false;
				}
				boolean flat = true;
				// Samples the ground every 10 units over the next 450 and counts it flat only if
				// no sample is more than 1 above the rider.
				for (int ahead = 0; ahead <= 450; ahead += 10)
					flat &= rider.groundY(x + ahead) <= rider.getYPos() + 1;
				// Trick -1 is the scoring basic trick, while trick 1 with tricks locked is a plain
				// jump that clears obstacles without scoring.
				if (clear && flat)
					rider.startJump(-1, false, h.game);
				else if (clear && near)
					rider.startJump(1, false, h.game);
			}
			level.update(HeadlessGame.DELTA, controls, h.game);
		}
	}

	@Test
	public void everyLevelFileLoadsAndCanBeFinishedOnTarget() {
		HeadlessGame h = HeadlessGame.start();
		int[] levels = { 15, 15, 10 };
		StringBuilder failures = new StringBuilder();
		for (int pack = 0; pack < 3; pack++) {
			Assets.levelTextures = pack == 0 ? Assets.pack1Textures : pack == 1 ? Assets.pack2Textures : Assets.pack3Textures;
			Assets.groundTextures = pack == 0 ? Assets.pack1GroundTextures : pack == 1 ? Assets.pack2GroundTextures
					: Assets.pack3GroundTextures;
			for (int n = 1; n <= levels[pack]; n++) {
				Settings.currentPack = pack;
				Settings.currentLevel = n;
				Level level = new Level();
				ride(level, h);
				Rider r = level.getRider();
				String s = Levels.getLevelFile() + " finished " + r.getFinished() + " bails " + r.getBailCount() + " score "
						+ r.getScore() + "/" + level.getTarget() + " tokens " + level.getCollectablesCollected() + "/"
						+ level.getCollectableCount();
				if (!r.getFinished() || r.getBailCount() > 0 || r.getScore() < level.getTarget())
					failures.append(s).append('\n');
			}
		}
		assertEquals("", failures.toString());
	}
}
