package com.sytera.gdxutils;

import java.io.IOException;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * An atlas: one texture and its named regions, read from an internal xml file of the form
 * <pre>
 * &lt;atlas&gt;
 *   &lt;region name="play" x="0" y="0" width="160" height="70"/&gt;
 * &lt;/atlas&gt;
 * </pre>
 * x and y are pixels from the image's top-left corner.
 */
public class TextureManager {

	private String xml;
	private Texture texture;
	private HashMap<String, AVTextureRegion> regions = new HashMap<String, AVTextureRegion>();

	public TextureManager(String png, String xml) {
		this.xml = xml;
		texture = new Texture(Gdx.files.internal(png));

		Element atlas;
		try {
			atlas = new XmlReader().parse(Gdx.files.internal(xml));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read atlas " + xml, e);
		}
		for (Element region : atlas.getChildrenByName("region")) {
			regions.put(region.getAttribute("name"), new AVTextureRegion(texture, region.getIntAttribute("x"),
					region.getIntAttribute("y"), region.getIntAttribute("width"), region.getIntAttribute("height")));
		}
	}

	/**
	 * Throws when the atlas has no region of that name.
	 */
	public AVTextureRegion getTextureRegion(String name) {
		AVTextureRegion region = regions.get(name);
		if (region == null)
			throw new GdxRuntimeException("No region '" + name + "' in " + xml);
		return region;
	}

	public Texture getTexture() {
		return texture;
	}
}
