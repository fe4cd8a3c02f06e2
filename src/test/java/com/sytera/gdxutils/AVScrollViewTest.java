/*
 * Tests a sideways scroll of three test cards through raw touch events and timed updates. A
 * released drag settles on the nearest card and centres it, and the ends stop it. A press and
 * release with at most a small move clicks the card under it, and setNearest jumps and clamps.
 */
package com.sytera.gdxutils;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVScrollView.TouchEvent;

public class AVScrollViewTest {

	/** A 260 by 160 card centred on its origin. */
	static class Item extends AVScrollViewItem {
		int clicks;

		public float getWidth() {
			return 130;
		}

		public float getHeight() {
			return 80;
		}

		public void setState(boolean selected) {
		}

		protected void onPress(float x, float y) {
		}

		protected void onMove(float x, float y) {
		}

		protected void onRelease(float x, float y) {
		}

		protected void onClick(float x, float y, Game game) {
			clicks++;
		}

		public void setTint(float r, float g, float b, float a) {
		}
	}

	private final Item[] items = { new Item(), new Item(), new Item() };

	private AVScrollView view() {
		AVScrollView view = new AVScrollView(260, 800);
		for (Item item : items)
			view.addPackSelectItem(item);
		return view;
	}

	private void swipe(AVScrollView view, int fromX, int toX) {
		view.onAreaTouched(TouchEvent.ACTION_DOWN, fromX, 0, null);
		view.onAreaTouched(TouchEvent.ACTION_MOVE, toX, 0, null);
		view.onAreaTouched(TouchEvent.ACTION_UP, toX, 0, null);
		// Sixty updates of 1/60 s give the view one second to settle after the release.
		for (int i = 0; i < 60; i++)
			view.update(1 / 60f);
	}

	private void tap(AVScrollView view, int x, int y) {
		view.onAreaTouched(TouchEvent.ACTION_DOWN, x, y, null);
		view.onAreaTouched(TouchEvent.ACTION_UP, x, y, null);
	}

	@Test
	public void aReleasedDragSettlesOnTheNearestItemAndStopsAtTheEnds() {
		AVScrollView view = view();
		// A drag of 250 to the left moves from card 0 to card 1. The drag of 100 after it is too
		// short to leave card 1.
		swipe(view, 100, -150);
		assertEquals(1, view.getNearest());
		assertEquals(0, items[1].x, 0.01f);

		swipe(view, 100, 0);
		assertEquals(1, view.getNearest());

		// Two drags of 699 reach past the last card, yet the view stops on card 2 and centres it.
		swipe(view, 300, -399);
		swipe(view, 300, -399);
		assertEquals(2, view.getNearest());
		assertEquals(0, items[2].x, 0.01f);
	}

	@Test
	public void onlyAPressAndReleaseOnAnItemWithoutADragClicks() {
		AVScrollView view = view();
		// A move of 10 still counts as a click on card 0. The move of 120 after it clicks no card.
		swipe(view, 5, -5);
		assertEquals(1, items[0].clicks);

		swipe(view, 60, -60);
		assertEquals(1, items[0].clicks);
		assertEquals(0, items[1].clicks);

		// (120, 70) lies within card 0's 130 and 80 from its centre, while (0, -100) is 20 below
		// it, so only the first tap clicks.
		tap(view, 120, 70);
		assertEquals(2, items[0].clicks);
		tap(view, 0, -100);
		assertEquals(2, items[0].clicks);
	}

	@Test
	public void setNearestJumpsAndKeepsWithinTheItems() {
		AVScrollView view = view();
		view.setNearest(3);
		assertEquals(2, view.getNearest());
		assertEquals(0, items[2].x, 0.01f);
	}
}
