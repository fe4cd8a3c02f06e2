package com.sytera.levelselect;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.game.GameScreen;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.bmx.savedata.LevelData;

public class LevelScreenTest {

	private HeadlessGame levels() {
		HeadlessGame h = HeadlessGame.start();
		h.tap(0, 0);
		h.tap(-140, -120);
		h.tap(0, 0);
		assertTrue(h.screen() instanceof LevelScreen);
		return h;
	}

	@Test
	public void aLevelOpensOnceThePreviousOneHasAScoreAndATapStartsIt() {
		HeadlessGame h = levels();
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
		HeadlessGame h = levels();
		h.tap(-360, -200);
		assertTrue(h.screen() instanceof PackScreen);
	}
}
