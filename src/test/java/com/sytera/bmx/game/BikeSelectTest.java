/*
 * Checks the bike selector over a running level. Opening it from the HUD pauses play, and closing
 * it resumes the same screen. Picking a bought bike reloads the level, or goes to the level list
 * when picked from the complete window, and the choice survives a restart. A locked bike is left
 * unchosen.
 */
package com.sytera.bmx.game;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sytera.bmx.Assets;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.TextureManager;
import com.sytera.levelselect.LevelScreen;

public class BikeSelectTest {

	/** Pack 1 level 2 with the girly bike bought, past the countdown. */
	private HeadlessGame open() {
		HeadlessGame h = HeadlessGame.start();
		// Marks bike 1 bought before the level screen is built.
		Settings.bikesUnlocked[1] = true;
		Settings.currentPack = 0;
		Settings.currentLevel = 2;
		h.game.setScreen(new GameScreen(h.game));
		h.seconds(2);
		return h;
	}

	private boolean selecting(HeadlessGame h) {
		return (Boolean) Play.get(h.screen(), "selectingBike");
	}

	@Test
	public void theHudButtonPausesForTheSelectorAndANewBikeReloadsTheLevel() {
		HeadlessGame h = open();
		Screen screen = h.screen();
		h.tap(-290, 200);
		assertTrue(selecting(h) && (Boolean) Play.get(screen, "paused"));
		h.tap(260, 112);
		h.frame();
		assertFalse(selecting(h) || (Boolean) Play.get(screen, "paused"));
		assertSame(screen, h.screen());

		TextureManager bike = Assets.bike;
		h.tap(-290, 200);
		h.tap(-110, -33);
		h.frame();
		assertNotSame(screen, h.screen());
		assertTrue(h.screen() instanceof GameScreen);
		assertEquals(Settings.Bike.GIRLY, Settings.currentBike);
		// Assets.bike holds new textures after the pick, which shows the level was rebuilt rather
		// than resumed.
		assertNotSame(bike, Assets.bike);
		// Clears the choice in memory, so the restart can only show GIRLY if the choice was saved.
		Settings.currentBike = Settings.Bike.NORMAL;
		HeadlessGame.restart();
		assertEquals(Settings.Bike.GIRLY, Settings.currentBike);
	}

	@Test
	public void theCompleteWindowsButtonShowsTheSelectorClosingReturnsAndANewBikeGoesToTheLevels() {
		HeadlessGame h = open();
		Play.finish(h);
		h.tap(-260, -20);
		assertTrue(selecting(h));
		h.tap(260, 180);
		h.frame();
		assertFalse(selecting(h));
		assertTrue((Boolean) Play.get(h.screen(), "finished"));

		h.tap(-260, -20);
		h.frame();
		assertTrue(selecting(h));
		h.tap(-110, 35);
		h.frame();
		assertTrue(h.screen() instanceof LevelScreen);
		assertEquals(Settings.Bike.GIRLY, Settings.currentBike);
	}

	@Test
	public void everyThirdFinishOpensTheSelectorByItselfAfterAnEarlierClose() {
		HeadlessGame h = open();
		Play.finish(h);
		assertFalse(selecting(h));
		h.tap(-260, -20);
		h.tap(260, 180);
		h.frame();
		// Sets the counter so that the next finish opens the selector by itself; the counter reads
		// 0 afterwards.
		Settings.showAd = 2;
		h.tap(-110, -128);
		h.seconds(2);
		Play.finish(h);
		assertTrue(selecting(h));
		assertEquals(0, Settings.showAd);
	}

	@Test
	public void aLockedBikeIsNotChosen() {
		HeadlessGame h = HeadlessGame.start();
		Entity holder = new Entity();
		BikeSelect select = new BikeSelect(h.game);
		holder.addChild(select);
		select.setPosition(-10, 20);
		// After a first start no bike at this point is bought, so the selector neither closes nor
		// changes the bike.
		select.processInput(0, 35);
		assertSame(holder, select.getParent());
		assertEquals(Settings.Bike.NORMAL, Settings.currentBike);
	}
}
