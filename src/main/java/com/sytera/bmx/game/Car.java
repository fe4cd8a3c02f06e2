package com.sytera.bmx.game;

import com.sytera.gdxutils.AVSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A car standing on the ground where its level puts it; a rider who hits it bails.
 */
public class Car extends AVSprite {

	public Car(TextureRegion region) {
		super(region);
	}
}
