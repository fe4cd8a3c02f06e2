/*
 * Checks Rider physics and tricks on hand-built ground lines. It covers the speed pedalling gives,
 * riding up a ramp and leaving its lip, and a trick scoring only on landing. It also checks that a
 * trick unfinished on landing is a bail, and that odd tricks are plain jumps unless tricks are
 * unlocked.
 */
package com.sytera.bmx.game;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sytera.bmx.HeadlessGame;
import com.sytera.math.Point;

public class RiderTest {

	private HeadlessGame h = HeadlessGame.start();
	/**
	 * Flat ground at height 0 from -400 to 5000, built again for each test.
	 */
	private Rider rider = new Rider(new Point[] { new Point(-400, 0), new Point(5000, 0) });

	private void ride(Rider rider, float seconds) {
		for (int i = 0; i < seconds / HeadlessGame.DELTA; i++)
			rider.update(HeadlessGame.DELTA, h.game);
	}

	@Test
	public void pedallingPushesTheSpeedUpToItsCapAndItFallsOff() {
		// Speed falls by 4 a second and moves the bike 6 units a second a point: a second from
		// speed s covers 6 * (s - 2).
		rider.processInput();
		ride(rider, 1);
		// One press: 48 = 6 * (10 - 2), so the speed is 10.
		assertEquals(48, rider.getXPos(), 1);
		rider.reset(0);
		for (int i = 0; i < 11; i++)
			rider.processInput();
		ride(rider, 1);
		// Eleven presses: 348 = 6 * (60 - 2), so the speed stops at 60 instead of growing with
		// every press.
		assertEquals(348, rider.getXPos(), 1);
	}

	@Test
	public void theBikeFollowsARampUpAndFliesOffItsLip() {
		// Flat to 100, up to 60 high at 250, then a drop back to the ground at 265.
		Rider ramp = new Rider(new Point[] { new Point(-400, 0), new Point(100, 0), new Point(250, 60),
				new Point(265, 0), new Point(2000, 0) });
		for (int i = 0; i < 6; i++)
			ramp.processInput();
		ride(ramp, 0.5f);
		assertEquals(Rider.State.RIDING, ramp.getState());
		// While on the ramp the rider sits on the ground line, to within 0.01.
		assertEquals(ramp.groundY(ramp.getXPos()), ramp.getYPos(), 0.01);
		assertTrue(ramp.getYPos() > 20);
		ride(ramp, 0.25f);
		assertEquals(Rider.State.JUMPING, ramp.getState());
		assertTrue(ramp.getYPos() > 40);
		ride(ramp, 1);
		assertEquals(Rider.State.RIDING, ramp.getState());
		assertEquals(0, ramp.getBailCount());
	}

	@Test
	public void aTrickScoresWhenTheRiderLandsIt() {
		assertTrue(rider.startJump(-1, false, h.game));
		assertEquals("TAIL WHIP", rider.getLastTrick());
		assertEquals(500, rider.getLastTrickScore());
		// A second jump while one is in progress is refused.
		assertFalse(rider.startJump(2, false, h.game));
		// Half a second in the air scores nothing; the landing within the next 0.6 seconds adds
		// the 500.
		ride(rider, 0.5f);
		assertEquals(0, rider.getScore());
		ride(rider, 0.6f);
		assertEquals(Rider.State.RIDING, rider.getState());
		assertEquals(500, rider.getScore());
		assertTrue(rider.startJump(-1, false, h.game));
		assertEquals("NO HANDER", rider.getLastTrick());
	}

	@Test
	public void aTrickLandedUnfinishedIsABail() {
		// The ground rises with slope 1 from 0, so the rider lands early, before trick 8 is done.
		Rider hill = new Rider(new Point[] { new Point(-400, 0), new Point(0, 0), new Point(400, 400) });
		for (int i = 0; i < 6; i++)
			hill.processInput();
		hill.startJump(8, false, h.game);
		ride(hill, 0.6f);
		assertEquals(Rider.State.DEAD, hill.getState());
		assertEquals(GameSettings.START_LIVES - 1, hill.getLivesLeft());
		assertEquals(1, hill.getBailCount());
		assertEquals(0, hill.getScore());
		assertTrue(h.sounds.contains("play scream.mp3"));
	}

	@Test
	public void anOddTrickIsAPlainJumpUntilTricksAreUnlocked() {
		rider.startJump(1, false, h.game);
		// With tricks locked, trick 1 carries no score.
		assertEquals(0, rider.getLastTrickScore());
		ride(rider, 1.1f);
		assertEquals(0, rider.getScore());

		rider.startJump(1, true, h.game);
		assertEquals("BACKFLIP", rider.getLastTrick());
		ride(rider, 1.1f);
		assertEquals(900, rider.getScore());
	}
}
