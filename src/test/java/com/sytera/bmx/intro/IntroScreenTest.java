/*
 * Checks that the intro plays a sword sound in each of its first two five-second stretches and
 * ends on the title within 25 seconds, and that a tap skips to the title.
 */
package com.sytera.bmx.intro;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.title.TitleScreen;

public class IntroScreenTest {

	@Test
	public void theStagesPlayAndEndOnTheTitle() {
		HeadlessGame h = HeadlessGame.start();
		h.seconds(5);
		assertTrue(h.screen() instanceof IntroScreen);
		assertEquals(1, Collections.frequency(h.sounds, "play sword.mp3"));

		h.seconds(5);
		assertTrue(h.screen() instanceof IntroScreen);
		assertEquals(2, Collections.frequency(h.sounds, "play sword.mp3"));

		h.seconds(15);
		assertTrue(h.screen() instanceof TitleScreen);
	}

	@Test
	public void aTapSkipsToTheTitle() {
		HeadlessGame h = HeadlessGame.start();
		h.seconds(1);
		h.tap(100, 100);
		assertTrue(h.screen() instanceof TitleScreen);
	}
}
