/*
 * Tests the settings screen, reached through the title screen's settings button in a headless
 * game. Its switches change the shared Settings, and the sound switch stops or starts the music.
 * Leaving by the back arrow or by Escape saves the switches for the next start.
 */
package com.sytera.settings;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.title.TitleScreen;

public class SettingsScreenTest {

	private HeadlessGame settings() {
		HeadlessGame h = HeadlessGame.startTo(TitleScreen.class);
		h.tap(-310, -120);
		assertTrue(h.screen() instanceof SettingsScreen);
		return h;
	}

	@Test
	public void switchesChangeAndTheBackArrowSavesThemForTheNextStart() {
		HeadlessGame h = settings();
		h.tap(150, 20);
		h.tap(150, -30);
		h.tap(130, -150);
		assertFalse(Settings.showControls);
		assertFalse(Settings.screamOnBail);
		assertFalse(Settings.basicControls);

		h.tap(-360, -200);
		assertTrue(h.screen() instanceof TitleScreen);

		// Setting the flags in memory before the restart shows that the false values come from
		// what was saved.
		Settings.showControls = Settings.screamOnBail = Settings.basicControls = true;
		HeadlessGame.restart();
		assertFalse(Settings.showControls);
		assertFalse(Settings.screamOnBail);
		assertFalse(Settings.basicControls);
		assertTrue(Settings.soundEnabled);
	}

	@Test
	public void soundOffStopsTheMusicAndOnStartsItAndBackSavesIt() {
		HeadlessGame h = settings();
		// Cleared so that the last sound entry is the one the switch made.
		h.sounds.clear();
		h.tap(150, 70);
		assertFalse(Settings.soundEnabled);
		assertEquals("music stop", h.sounds.get(h.sounds.size() - 1));

		h.tap(150, 70);
		assertTrue(Settings.soundEnabled);
		assertEquals("music play", h.sounds.get(h.sounds.size() - 1));

		// A third tap turns sound off again, so that Escape saves it off.
		h.tap(150, 70);
		h.key(Keys.ESCAPE);
		assertTrue(h.screen() instanceof TitleScreen);
		h = HeadlessGame.restart();
		assertFalse(Settings.soundEnabled);
		assertFalse(h.sounds.contains("music play"));
	}
}
