package com.sytera.gdxutils;

import java.io.IOException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * A fixed-width bitmap font: the png holds the glyphs of count characters from first, in cells of
 * width x height, columns to a row from the top-left, as the xml gives:
 * <pre>
 * &lt;font first="32" count="95" columns="16" width="16" height="28"/&gt;
 * </pre>
 * spacing is the extra gap in pixels between two characters.
 */
public class AVFont {

	private Texture texture;
	private TextureRegion[] glyphs;
	private int first;
	private int width;
	private int height;
	private int spacing;

	public AVFont(String png, String xml, int spacing) {
		this.spacing = spacing;
		texture = new Texture(Gdx.files.internal(png));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Element font;
		try {
			font = new XmlReader().parse(Gdx.files.internal(xml));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read font " + xml, e);
		}
		first = font.getIntAttribute("first");
		width = font.getIntAttribute("width");
		height = font.getIntAttribute("height");
		int columns = font.getIntAttribute("columns");
		glyphs = new TextureRegion[font.getIntAttribute("count")];
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(texture, (i % columns) * width, (i / columns) * height, width, height);
		}
	}

	/**
	 * Null for a character the font lacks; it still takes its place in the line.
	 */
	public TextureRegion getGlyph(char c) {
		int index = c - first;
		if (index < 0 || index >= glyphs.length)
			return null;
		return glyphs[index];
	}

	public int getCharWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getSpacing() {
		return spacing;
	}
}
