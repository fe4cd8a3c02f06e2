/*
 * Plays levels through the whole game screen with taps and keys. It covers the first level's
 * instructions, countdown, riding, tricks and tokens with their HUD texts, and losing lives and
 * the failed window. It also covers the complete window with its saved medals, retry and next, and
 * pausing by the app, a key or the HUD button. Play opens levels and reads private fields by name,
 * so renaming a GameScreen, Controls or ScoreCircle field breaks these tests.
 */
package com.sytera.bmx.game;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.bmx.savedata.LevelData;
import com.sytera.gdxutils.AVSprite;
import com.sytera.levelselect.LevelScreen;

public class GameScreenTest {

	@Test
	public void theFirstLevelShowsInstructionsThenRidesDoesTricksAndCollectsTokens() {
		HeadlessGame h = HeadlessGame.startTo(LevelScreen.class);
		h.tap(-280, 130);
		assertTrue(h.screen() instanceof GameScreen);
		assertTrue((Boolean) Play.get(h.screen(), "showingInstructions"));
		h.tap(0, 0);
		assertFalse((Boolean) Play.get(h.screen(), "showingInstructions"));
		h.seconds(2);
		assertTrue(h.sounds.contains("play go.ogg"));

		Rider rider = Play.level(h).getRider();
		Controls controls = (Controls) Play.get(h.screen(), "controls");
		// Pedals with space and taps the lower right until the first token is collected, giving up
		// after 40 tries.
		for (int i = 0; i < 40 && Play.level(h).getCollectablesCollected() == 0; i++) {
			h.key(Keys.SPACE);
			h.tap(300, -180);
			h.seconds(0.2f);
		}
		assertTrue(rider.getXPos() > 300);
		assertEquals(rider.getLastTrick() + " +" + rider.getLastTrickScore(), Play.text(controls, "trickTxt"));
		assertTrue(h.sounds.contains("play token.mp3"));
		assertEquals("SCORE " + rider.getScore(), Play.text(controls, "scoreTxt"));
		assertEquals(Play.level(h).getCollectablesCollected() + "/3", Play.text(controls, "collectTxt"));
		ScoreCircle circle = (ScoreCircle) Play.get(controls, "scoreCircle");
		// A non-zero rotation on the left fill shows that the score circle has moved off empty.
		assertNotEquals(0, ((AVSprite) Play.get(circle, "leftFill")).rotation, 0);

		circle.setPercentage(0.75f);
		assertEquals(4, circle.getNumChildren());
		assertSame(Play.get(circle, "rightBack"), circle.getChild(0));
		assertSame(Play.get(circle, "rightFill"), circle.getChild(3));
	}

	@Test
	public void aBailCostsALifeAndBelowZeroTheFailedWindowRetriesMutesAndLists() {
		HeadlessGame h = Play.open(0, 3);
		Controls controls = (Controls) Play.get(h.screen(), "controls");
		Play.bail(h);
		assertTrue(((AVSprite) Play.get(controls, "pow")).visible);
		assertTrue(h.sounds.contains("play scream.mp3"));
		h.seconds(2);
		assertEquals("LIVES 4", Play.text(controls, "livesTxt"));
		assertEquals(Rider.State.RIDING, Play.level(h).getRider().getState());
		Play.bail(h);
		h.key(Keys.R);
		assertEquals("LIVES 5", Play.text(controls, "livesTxt"));
		h.seconds(2);
		Play.bail(h);
		assertTrue(((AVSprite) Play.get(controls, "pow")).visible);
		h.seconds(2);

		// Counting from 5 after R, the bail above leaves 4, and these five take lives to 3, 2, 1,
		// 0 and then below zero, which opens the failed window.
		for (int i = 0; i < 5; i++) {
			Play.bail(h);
			h.seconds(2);
		}
		assertTrue((Boolean) Play.get(h.screen(), "levelFailed"));
		// In the failed window 320,170 turns sound off, 100,-128 retries and -100,-128 goes to the
		// level list.
		h.tap(320, 170);
		assertFalse(Settings.soundEnabled);
		h.tap(100, -128);
		assertFalse((Boolean) Play.get(h.screen(), "levelFailed"));
		assertEquals(5, Play.level(h).getRider().getLivesLeft());
		h.seconds(2);

		// Retry restored 5 lives, so six bails again go below zero.
		for (int i = 0; i < 6; i++) {
			Play.bail(h);
			h.seconds(2);
		}
		h.tap(-100, -128);
		assertTrue(h.screen() instanceof LevelScreen);
	}

	@Test
	public void theFinishShowsAndSavesTheMedalsThenRetryNextAndTheLastLevelGoOn() {
		HeadlessGame h = Play.open(0, 2);
		Play.finish(h);
		assertTrue(h.sounds.contains("play bell.ogg"));
		assertTrue((Boolean) Play.get(h.screen(), "finished"));
		// Finishing without a bail earns the no-bail medal, while this short ride misses the score
		// medal.
		LevelData saved = h.game.getSaveData().getLevel(0, 2);
		assertTrue(saved.noBailAch);
		assertFalse(saved.scoreAch);

		h.tap(-110, -128);
		assertFalse((Boolean) Play.get(h.screen(), "finished"));
		assertEquals(0, Play.level(h).getRider().getXPos(), 0);
		h.seconds(2);
		Play.finish(h);
		h.tap(110, -128);
		assertTrue(h.screen() instanceof GameScreen);
		assertEquals(3, Settings.currentLevel);

		// Pack index 1 has 15 levels, so next from its last level goes back to the pack list.
		h = Play.open(1, 15);
		Play.finish(h);
		h.tap(110, -128);
		assertTrue(h.screen() instanceof PackScreen);
	}

	@Test
	public void pauseByTheAppKeyButtonAndBackResumesMutesRetriesAndLists() {
		HeadlessGame h = Play.open(0, 2);
		Rider rider = Play.level(h).getRider();
		h.key(Keys.SPACE);
		h.seconds(1);
		h.game.pause();
		assertTrue((Boolean) Play.get(h.screen(), "paused"));
		h.tap(-110, -160);
		assertFalse((Boolean) Play.get(h.screen(), "paused"));
		h.key(Keys.P);
		assertTrue((Boolean) Play.get(h.screen(), "paused"));
		// The position is taken while paused, and a second of frames must not move the rider.
		double x = rider.getXPos();
		h.seconds(1);
		assertEquals(x, rider.getXPos(), 0);
		h.tap(-110, -160);
		assertFalse((Boolean) Play.get(h.screen(), "paused"));

		// The HUD pause button at the top left; in the pause window 320,120 turns sound off and
		// 110,-160 retries.
		h.tap(-360, 200);
		assertTrue((Boolean) Play.get(h.screen(), "paused"));
		h.tap(320, 120);
		assertFalse(Settings.soundEnabled);
		h.tap(110, -160);
		assertFalse((Boolean) Play.get(h.screen(), "paused"));
		assertEquals(0, rider.getXPos(), 0);

		h.key(Keys.SPACE);
		h.seconds(1);
		h.key(Keys.R);
		assertEquals(0, rider.getXPos(), 0);

		h.key(Keys.ESCAPE);
		assertTrue((Boolean) Play.get(h.screen(), "paused"));
		h.tap(0, -160);
		assertTrue(h.screen() instanceof LevelScreen);
	}
}
