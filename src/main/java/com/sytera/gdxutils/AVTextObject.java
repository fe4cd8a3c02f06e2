/*
 * Draws a string glyph by glyph in a fixed-width font, scaled by the entity's own scale. Each
 * character advances by the cell width plus the font's spacing. getWidth measures the same run
 * without the gap after the last character, so callers can centre a text by its drawn size.
 */
package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One line of text in an AVFont, its bottom-left corner at (x, y), tinted by its colour.
 */
public class AVTextObject extends Entity {

	private AVFont font;
	private String text;
	private float red = 1, green = 1, blue = 1, alpha = 1;

	public AVTextObject(AVFont font, String text) {
		this.font = font;
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (!visible)
			return;

		Color old = batch.getColor().cpy();
		// Clamped: a fade may step below 0 before the caller hides the text.
		batch.setColor(red, green, blue, Math.max(0, Math.min(1, alpha)));
		// Advance per character, scaled. For example, width 16, spacing 2 and scale 0.7 give 12.6.
		float step = (font.getCharWidth() + font.getSpacing()) * scaleX;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = font.getGlyph(text.charAt(i));
			// A character the font lacks draws nothing, but the next one still moves on, leaving a
			// blank cell.
			if (glyph != null)
				batch.draw(glyph, x + i * step, y, font.getCharWidth() * scaleX, font.getHeight() * scaleY);
		}
		batch.setColor(old);
	}

	@Override
	public float getWidth() {
		// Without this guard an empty string would measure minus one spacing.
		if (text.length() == 0)
			return 0;
		// "12" with width 16 and spacing 2 gives 2 * 18 - 2 = 34, then times scaleX.
		return (text.length() * (font.getCharWidth() + font.getSpacing()) - font.getSpacing()) * scaleX;
	}

	@Override
	public float getHeight() {
		return font.getHeight() * scaleY;
	}

	public void setColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}
}
