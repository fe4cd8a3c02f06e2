package com.sytera.bmx.game;

import com.sytera.bmx.BMXGame;
import com.sytera.gdxutils.AVSprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A car on the ground. It waits until the rider comes within a screen width, then drives left
 * towards him; the level keeps it on the ground.
 */
public class Car extends AVSprite {

	/**
	 * Units a second.
	 */
	static final float SPEED = 120;

	private float startX;
	private boolean driving = false;

	public Car(TextureRegion region, float x) {
		super(region);
		startX = x;
		this.x = x;
	}

	void update(float delta, double riderX) {
		if (x - riderX < BMXGame.getScreenWidth())
			driving = true;
		if (driving)
			x -= SPEED * delta;
	}

	/**
	 * Back where the level placed it, waiting.
	 */
	void reset() {
		x = startX;
		driving = false;
	}
}
