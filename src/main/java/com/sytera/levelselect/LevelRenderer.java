/*
 * Chooses the title-style renderer's backdrop from the current pack index.
 */
package com.sytera.levelselect;

import com.sytera.bmx.Assets;
import com.sytera.bmx.Settings;
import com.sytera.bmx.title.TitleRenderer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the level list as the title does, over the current pack's backdrop.
 */
public class LevelRenderer extends TitleRenderer {

	public LevelRenderer(SpriteBatch batch) {
		super(batch);
	}

	@Override
	protected TextureRegion background() {
		// Packs 0 and 1 have their own backdrops; every other value, negatives included, takes the
		// third pack's.
		if (Settings.currentPack == 0)
			return Assets.pack1Back.getTextureRegion("back");
		else if (Settings.currentPack == 1)
			return Assets.pack2Back.getTextureRegion("back");
		else
			return Assets.pack3Back.getTextureRegion("back");
	}
}
