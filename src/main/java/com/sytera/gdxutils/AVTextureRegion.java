package com.sytera.gdxutils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A named region of an atlas texture.
 */
public class AVTextureRegion extends TextureRegion {

	private String name;

	public AVTextureRegion(Texture texture, String name, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
