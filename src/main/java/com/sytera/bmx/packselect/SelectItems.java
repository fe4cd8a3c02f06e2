/*
 * Draws a row of dots, one per scroll item, using the selected image for the current one.
 */
package com.sytera.bmx.packselect;

import com.sytera.bmx.Assets;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SelectItems extends Entity {

	private static final int DISTANCE_BETWEEN_DOTS = 50;
	private int count, current;

	public SelectItems(int count) {

		this.count = count;
		this.current = 0;
	}
	
	public void setCurrent(int current) {
		this.current = current;
	}

	@Override
	public void draw(SpriteBatch batcher) {

		// Centres the row on x = 0: with three dots, x starts at -75 and the dots sit at -75, -25
		// and 25, all at y = -135.
		float x = (float) -(count * DISTANCE_BETWEEN_DOTS) / 2;

		if (visible)
			for (int i = 0; i < count; i++) {

				if (i == current)
					batcher.draw(Assets.titleScreen.getTextureRegion("packselected"), x + (i * DISTANCE_BETWEEN_DOTS),
							-135);
				else
					batcher.draw(Assets.titleScreen.getTextureRegion("packunselected"), x + (i * DISTANCE_BETWEEN_DOTS),
							-135);
			}
	}

}
