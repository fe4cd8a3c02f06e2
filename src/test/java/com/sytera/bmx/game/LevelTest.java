/*
 * Checks a Level on its own, updated directly without a screen. A token scores once and counts on
 * the HUD, and a danger zone or a car ends in a bail whose scream follows the setting. After a
 * bail, reset keeps the score and tokens, while fullReset starts over.
 */
package com.sytera.bmx.game;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

import com.sytera.bmx.Assets;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;

public class LevelTest {

	/**
	 * JUnit builds a new instance for each test, so each test starts from cleared preferences.
	 */
	private HeadlessGame h = HeadlessGame.start();
	private Level level;
	private Rider rider;
	private Controls controls;

	private void load(int number) {
		// Level is built from the pack and level held in Settings and from these texture sets, so
		// they are set first.
		Assets.levelTextures = Assets.pack1Textures;
		Assets.groundTextures = Assets.pack1GroundTextures;
		Settings.currentPack = 0;
		Settings.currentLevel = number;
		level = new Level();
		rider = level.getRider();
		controls = new Controls(h.game, level, false);
	}

	private void play(float seconds) {
		// Runs about seconds times 60 updates: 1 second gives 60 and 1.5 gives 90.
		for (int i = 0; i < seconds / HeadlessGame.DELTA; i++)
			level.update(HeadlessGame.DELTA, controls, h.game);
	}

	@Test
	public void aTokenScoresOnceAndCountsOnTheHud() {
		load(1);
		Collectable token = level.getCollectables().get(0);
		rider.reset(token.getX());
		rider.startJump(2, false, h.game);
		play(1.5f);
		assertEquals(GameSettings.STAR_VALUE + 500, rider.getScore());
		assertEquals(1, level.getCollectablesCollected());
		assertFalse(level.getCollectables().contains(token));
		assertEquals("1/3", Play.text(controls, "collectTxt"));
		assertEquals(1, Collections.frequency(h.sounds, "play token.mp3"));
	}

	@Test
	public void aDangerZoneOrACarIsABailAndTheScreamFollowsTheSetting() {
		load(6);
		Collectable danger = level.getDangerZones().get(0);
		// Starting 90 units before the zone and pedalling once carries the rider into it within a
		// second.
		rider.reset(danger.getX() - 90);
		rider.processInput();
		play(1);
		assertEquals(Rider.State.DEAD, rider.getState());
		assertEquals(1, Collections.frequency(h.sounds, "play scream.mp3"));

		// With the setting off, the car bail adds no scream, so the count stays 1 while the bail
		// count reaches 2.
		Settings.screamOnBail = false;
		Car car = level.getCars().get(0);
		rider.reset(car.getX() - 90);
		rider.processInput();
		play(1);
		assertEquals(Rider.State.DEAD, rider.getState());
		assertEquals(2, rider.getBailCount());
		assertEquals(1, Collections.frequency(h.sounds, "play scream.mp3"));
	}

	@Test
	public void resetPutsTheRiderPastTheCarAndFullResetStartsAnew() {
		load(6);
		rider.reset(level.getCollectables().get(0).getX());
		rider.startJump(2, false, h.game);
		play(1.5f);
		Car car = level.getCars().get(0);
		// Bailing on the car after taking a token sets up reset: one life lost, plus a score and
		// one token to keep.
		rider.reset(car.getX() - 60);
		rider.processInput();
		play(1);
		int score = rider.getScore();

		level.reset();
		assertEquals(Rider.State.RIDING, rider.getState());
		assertTrue(rider.getXPos() - 15 > car.getRightX());
		assertEquals(GameSettings.START_LIVES - 1, rider.getLivesLeft());
		assertEquals(score, rider.getScore());
		assertEquals(1, level.getCollectablesCollected());

		level.fullReset();
		assertEquals(0, rider.getXPos(), 0);
		assertEquals(GameSettings.START_LIVES, rider.getLivesLeft());
		assertEquals(0, rider.getScore());
		assertEquals(0, rider.getBailCount());
		assertEquals(0, level.getCollectablesCollected());
	}
}
