package com.sytera.bmx.packselect;

import com.sytera.bmx.title.TitleRenderer;
import com.sytera.gdxutils.AVScrollView;
import com.sytera.gdxutils.AVSprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the pack select screen as the title does: backdrop, window, the scrolling packs, their
 * dots and the back arrow.
 */
public class PackRenderer extends TitleRenderer {

	public PackRenderer(SpriteBatch batch) {
		super(batch);
	}

	public void render(AVScrollView scrollView, AVSprite window, AVSprite backBtn, SelectItems selectItems) {
		render(window, scrollView, selectItems, backBtn);
	}
}
