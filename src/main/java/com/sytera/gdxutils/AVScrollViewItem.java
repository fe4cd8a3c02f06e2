package com.sytera.gdxutils;

import com.sytera.bmx.libgdxparts.Game;

/**
 * An item of an AVScrollView, centred on its own origin. Touch positions it is given are local to
 * that origin.
 */
public abstract class AVScrollViewItem extends Entity {

	/**
	 * True while the item is the one the view settles on.
	 */
	public abstract void setState(boolean selected);

	protected abstract void onPress(float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onMove(float pTouchAreaLocalX, float pTouchAreaLocalY);

	protected abstract void onRelease(float pTouchAreaLocalX, float pTouchAreaLocalY);

	/**
	 * A press and release on the item with no drag between them.
	 */
	protected abstract void onClick(float pTouchAreaLocalX, float pTouchAreaLocalY, Game game);

	public abstract void setTint(float r, float g, float b, float a);
}
