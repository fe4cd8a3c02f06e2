package com.sytera.gdxutils;

import com.sytera.bmx.libgdxparts.Game;

/**
 * A row of items that scrolls sideways. A drag moves the row; on release it settles on the item
 * nearest the centre. A press and release that moved less than DRAG_DISTANCE is a click on the
 * item under it. The settled item is drawn as it is, the others dimmed.
 */
public class AVScrollView extends Entity {

	public static enum TouchEvent {
		ACTION_DOWN, ACTION_MOVE, ACTION_UP
	}

	private static final float DRAG_DISTANCE = 10;
	private static final float SETTLE_SPEED = 10;

	private float spacing;
	private float scroll = 0;
	private float downX, downScroll;
	private boolean touching = false;
	private boolean dragging = false;
	private AVScrollViewItem pressed;

	/**
	 * Items sit half a screen apart, so the neighbours of the centred item show at the sides, or
	 * further when the items are wider than that.
	 */
	public AVScrollView(int itemWidth, int screenWidth) {
		spacing = Math.max(itemWidth + 20, screenWidth / 2);
	}

	public void addPackSelectItem(AVScrollViewItem item) {
		addChild(item);
		placeItems();
	}

	public void onAreaTouched(TouchEvent event, int touchX, int touchY, Game game) {
		float localX = touchX - x;
		float localY = touchY - y;

		if (event == TouchEvent.ACTION_DOWN) {
			touching = true;
			dragging = false;
			downX = touchX;
			downScroll = scroll;
			pressed = itemAt(localX, localY);
			if (pressed != null)
				pressed.onPress(localX - pressed.x, localY - pressed.y);
		} else if (event == TouchEvent.ACTION_MOVE) {
			if (Math.abs(touchX - downX) > DRAG_DISTANCE)
				dragging = true;
			if (dragging) {
				scroll = Math.max(0, Math.min(downScroll - (touchX - downX), maxScroll()));
				placeItems();
			}
			if (pressed != null)
				pressed.onMove(localX - pressed.x, localY - pressed.y);
		} else {
			touching = false;
			if (pressed != null) {
				pressed.onRelease(localX - pressed.x, localY - pressed.y);
				if (!dragging && itemAt(localX, localY) == pressed)
					pressed.onClick(localX - pressed.x, localY - pressed.y, game);
			}
			pressed = null;
		}
	}

	/**
	 * Eases the row towards the nearest item while no finger holds it.
	 */
	public void update(float deltaTime) {
		if (!touching) {
			float target = getNearest() * spacing;
			scroll += (target - scroll) * Math.min(1, deltaTime * SETTLE_SPEED);
			if (Math.abs(target - scroll) < 0.5f)
				scroll = target;
			placeItems();
		}
	}

	public int getNearest() {
		return Math.max(0, Math.min(Math.round(scroll / spacing), getNumChildren() - 1));
	}

	/**
	 * Jumps to that item; an index past either end takes the end item.
	 */
	public void setNearest(int index) {
		scroll = Math.max(0, Math.min(index, getNumChildren() - 1)) * spacing;
		placeItems();
	}

	private float maxScroll() {
		return (getNumChildren() - 1) * spacing;
	}

	/**
	 * An item is centred on its origin, so it reaches as far left and down as its width and height
	 * reach right and up.
	 */
	private AVScrollViewItem itemAt(float localX, float localY) {
		for (int i = 0; i < getNumChildren(); i++) {
			AVScrollViewItem item = (AVScrollViewItem) getChild(i);
			if (Math.abs(localX - item.x) < item.getWidth() && Math.abs(localY - item.y) < item.getHeight())
				return item;
		}
		return null;
	}

	private void placeItems() {
		int nearest = getNearest();
		for (int i = 0; i < getNumChildren(); i++) {
			AVScrollViewItem item = (AVScrollViewItem) getChild(i);
			item.setPosition(i * spacing - scroll, 0);
			item.setState(i == nearest);
			if (i == nearest)
				item.setTint(1, 1, 1, 1);
			else
				item.setTint(0.5f, 0.5f, 0.5f, 1);
		}
	}
}
