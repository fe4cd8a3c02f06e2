/*
 * Tests the level screen of a headless game. A level button starts play only once the level before
 * it has a saved score, and the chosen level is kept across a restart. The back arrow opens the
 * pack screen at the current pack.
 */
package com.sytera.levelselect;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.game.GameScreen;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.bmx.savedata.LevelData;

public class LevelScreenTest {

	@Test
	public void aLevelOpensOnceThePreviousOneHasAScoreAndATapStartsIt() {
		HeadlessGame h = HeadlessGame.startTo(LevelScreen.class);
		// Level 2's button does nothing while level 1 has no score.
		h.tap(-140, 130);
		assertTrue(h.screen() instanceof LevelScreen);

		h.game.getSaveData().saveLevel(new LevelData(0, 1, 500, false, false, false));
		h.game.setScreen(new LevelScreen(h.game));
		h.tap(-140, 130);
		assertTrue(h.screen() instanceof GameScreen);
		assertEquals(2, Settings.currentLevel);
		HeadlessGame.restart();
		assertEquals(2, Settings.currentLevel);
	}

	@Test
	public void theBackArrowReturnsToThePacksAtTheCurrentPack() {
		HeadlessGame h = HeadlessGame.start();
		for (int level = 1; level <= 5; level++)
			h.game.getSaveData().saveLevel(new LevelData(0, level, 100, true, true, true));
		Settings.currentPack = 1;
		h.game.setScreen(new LevelScreen(h.game));
		h.tap(-360, -200);
		assertTrue(h.screen() instanceof PackScreen);
		Settings.currentPack = 0;
		// The pack screen opened at pack 1, so its centre tap picks pack 1 even though currentPack
		// was set to 0.
		h.tap(0, 0);
		assertTrue(h.screen() instanceof LevelScreen);
		assertEquals(1, Settings.currentPack);
	}
}
