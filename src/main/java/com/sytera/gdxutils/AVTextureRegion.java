package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A region of an atlas texture; TextureManager keeps it under its name.
 */
public class AVTextureRegion extends TextureRegion {

	public AVTextureRegion(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
	}
}
