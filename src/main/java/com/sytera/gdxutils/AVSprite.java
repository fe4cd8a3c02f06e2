package com.sytera.gdxutils;

import com.sytera.bmx.BMXGame;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws one texture region with its bottom-left corner at (x, y). It is scaled about its scale
 * centre and then turned about its rotation centre, both given from that corner (0, 0 until set).
 * It draws its region only, not children.
 */
public class AVSprite extends Entity {

	private TextureRegion region;
	private float scaleCenterX = 0, scaleCenterY = 0;
	private float rotationCenterX = 0, rotationCenterY = 0;
	private float red = 1, green = 1, blue = 1, tintAlpha = 1;
	private float alpha = 1;
	private boolean blendComplex = false;

	public AVSprite(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (!visible)
			return;

		// Where the corner must go so that scaling about the scale centre, then turning about the
		// rotation centre, is one batch draw about the scale centre.
		double rad = Math.toRadians(rotation);
		float dx = scaleCenterX - rotationCenterX;
		float dy = scaleCenterY - rotationCenterY;
		float drawX = x + rotationCenterX + (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) - scaleCenterX;
		float drawY = y + rotationCenterY + (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) - scaleCenterY;

		Color old = batch.getColor().cpy();
		// Clamped: a fade may step below 0 before the caller hides the sprite.
		batch.setColor(red, green, blue, Math.max(0, Math.min(1, tintAlpha * alpha)));
		if (blendComplex)
			batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		batch.draw(region, drawX, drawY, scaleCenterX, scaleCenterY, getWidth(), getHeight(), scaleX, scaleY, rotation);
		if (blendComplex)
			batch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batch.setColor(old);
	}

	/**
	 * The region's own width, unscaled.
	 */
	@Override
	public float getWidth() {
		return region.getRegionWidth();
	}

	@Override
	public float getHeight() {
		return region.getRegionHeight();
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleCenter(float x, float y) {
		scaleCenterX = x;
		scaleCenterY = y;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setRotationCenter(float x, float y) {
		rotationCenterX = x;
		rotationCenterY = y;
	}

	/**
	 * Alpha 0 is invisible, 1 opaque; it multiplies the tint's alpha.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setTint(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		tintAlpha = a;
	}

	/**
	 * Additive blending: the sprite lightens what lies under it.
	 */
	public void setBlendComplexEnabled(boolean enabled) {
		blendComplex = enabled;
	}

	/**
	 * Whether a point lies strictly inside the unscaled region, in the space the sprite is placed
	 * in.
	 */
	public boolean contains(float x, float y) {
		return x > this.x && x < this.x + getWidth() && y > this.y && y < this.y + getHeight();
	}

	/**
	 * The right edge, scaled; a turn is not counted.
	 */
	public float getRightX() {
		return x + getWidth() * Math.abs(scaleX);
	}

	/**
	 * Draws only when some of it lies across the screen's width once moved by xOffset, and says
	 * whether it did. The batch is expected to be moved by the offsets already; yOffset is not
	 * tested, so an item above or below the screen still counts as drawn.
	 */
	public boolean drawIfOnScreen(SpriteBatch batch, double xOffset, double yOffset) {
		if (getRightX() + xOffset < -BMXGame.getScreenWidth() / 2 || x + xOffset > BMXGame.getScreenWidth() / 2)
			return false;
		draw(batch);
		return true;
	}
}
