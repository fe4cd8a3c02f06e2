package com.sytera.bmx.game;

import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.animator.Animator;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A thing on the level the rider runs into: a token, or a danger zone. Its region gives its size
 * (and so its hit box); an animator, when given, is drawn in its place.
 */
public class Collectable extends AVSprite {

	private Animator animator;

	public Collectable(TextureRegion region, Animator animator) {
		super(region);
		this.animator = animator;
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (animator == null) {
			super.draw(batch);
		} else if (visible) {
			animator.setPosition(x, y);
			animator.draw(batch);
		}
	}
}
