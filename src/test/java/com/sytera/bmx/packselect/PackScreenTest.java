/*
 * Checks the pack list: the first pack opens its levels, later packs open only with enough medals,
 * and the back arrow returns to the title. Saved levels with three medals each set the count, so 4
 * or 5 levels give 12 or 15, and 13 or 14 give 39 or 42.
 */
package com.sytera.bmx.packselect;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.savedata.LevelData;
import com.sytera.bmx.title.TitleScreen;
import com.sytera.levelselect.LevelScreen;

public class PackScreenTest {

	private HeadlessGame packs(int medalLevels) {
		HeadlessGame h = HeadlessGame.startTo(TitleScreen.class);
		for (int level = 1; level <= medalLevels; level++)
			h.game.getSaveData().saveLevel(new LevelData(0, level, 100, true, true, true));
		h.tap(-140, -120);
		assertTrue(h.screen() instanceof PackScreen);
		return h;
	}

	/** Drags the row left a pack at a time, lets it settle, then taps the centred pack. */
	private void tapPack(HeadlessGame h, int pack) {
		for (int i = 0; i < pack; i++) {
			// Drags from 200 through 0 to -180, 380 units left, then waits a second for the row to
			// settle on the next pack.
			h.press(200, 0);
			h.drag(0, 0);
			h.drag(-180, 0);
			h.release();
			h.seconds(1);
		}
		h.tap(0, 0);
	}

	@Test
	public void anOpenPackOpensItsLevelsAndALockedOneIgnoresTaps() {
		HeadlessGame h = packs(4);
		h.tap(0, 0);
		assertTrue(h.screen() instanceof LevelScreen);
		assertEquals(0, Settings.currentPack);

		h.tap(-360, -200);
		assertTrue(h.screen() instanceof PackScreen);
		tapPack(h, 1);
		assertTrue(h.screen() instanceof PackScreen);
	}

	@Test
	public void fifteenMedalsOpenPackTwoAndFortyPackThree() {
		HeadlessGame h = packs(5);
		tapPack(h, 1);
		assertTrue(h.screen() instanceof LevelScreen);
		assertEquals(1, Settings.currentPack);

		h = packs(13);
		tapPack(h, 2);
		assertTrue(h.screen() instanceof PackScreen);

		h = packs(14);
		tapPack(h, 2);
		assertTrue(h.screen() instanceof LevelScreen);
		assertEquals(2, Settings.currentPack);
	}

	@Test
	public void theBackArrowReturnsToTheTitle() {
		HeadlessGame h = packs(0);
		h.tap(-360, -200);
		assertTrue(h.screen() instanceof TitleScreen);
	}
}
