/*
 * Checks, through HeadlessGame, that a start plays the music only while sound is on and opens the
 * intro, and that holding the back key over several frames moves back one screen without exiting.
 */
package com.sytera.bmx;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.sytera.bmx.intro.IntroScreen;
import com.sytera.bmx.title.TitleScreen;
import com.sytera.settings.SettingsScreen;

public class BMXGameTest {

	@Test
	public void startPlaysTheMusicWhileSoundIsOnAndStartsTheIntro() {
		HeadlessGame h = HeadlessGame.start();
		assertTrue(h.screen() instanceof IntroScreen);
		assertEquals(1, Collections.frequency(h.sounds, "music play"));

		// Saving the setting lets restart, which keeps the prefs folder, read sound as off.
		Settings.soundEnabled = false;
		Settings.save();
		h = HeadlessGame.restart();
		assertTrue(h.screen() instanceof IntroScreen);
		assertFalse(h.sounds.contains("music play"));
	}

	@Test
	public void aHeldBackKeyReachesTheScreenOnce() {
		HeadlessGame h = HeadlessGame.start();
		h.tap(0, 0);
		h.game.setScreen(new SettingsScreen(h.game));

		h.keys.add(Keys.ESCAPE);
		h.frames(5);
		assertTrue(h.screen() instanceof TitleScreen);
		assertFalse(h.exited);
	}
}
