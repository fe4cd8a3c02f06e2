/*
 * Drives the title screen of a headless game by taps and keys: each of its two buttons opens its
 * own screen, the play one with a click sound, while a tap away from them changes nothing and
 * Escape exits.
 */
package com.sytera.bmx.title;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.settings.SettingsScreen;

public class TitleScreenTest {

	@Test
	public void playAndSettingsOpenTheirScreens() {
		HeadlessGame h = HeadlessGame.startTo(TitleScreen.class);
		h.tap(-140, -120);
		assertTrue(h.screen() instanceof PackScreen);
		assertTrue(h.sounds.contains("play click.mp3"));

		// A fresh start is needed, since the first tap has left the title screen.
		h = HeadlessGame.startTo(TitleScreen.class);
		h.tap(-310, -120);
		assertTrue(h.screen() instanceof SettingsScreen);
	}

	@Test
	public void aTapBesideTheButtonsDoesNothingAndBackEndsTheGame() {
		HeadlessGame h = HeadlessGame.startTo(TitleScreen.class);
		h.tap(0, 150);
		assertTrue(h.screen() instanceof TitleScreen);
		assertFalse(h.exited);

		h.key(Keys.ESCAPE);
		assertTrue(h.exited);
	}
}
