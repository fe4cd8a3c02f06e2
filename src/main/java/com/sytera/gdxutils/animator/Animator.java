package com.sytera.gdxutils.animator;

import java.io.IOException;
import java.util.ArrayList;

import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * A looping frame animation read from an internal xml file of the form
 * <pre>
 * &lt;animation frameTime="0.1"&gt;
 *   &lt;frame&gt;
 *     &lt;image region="Stunts_0021" x="-15" y="-10"/&gt;
 *     &lt;internal name="head" x="20" y="45"/&gt;
 *   &lt;/frame&gt;
 * &lt;/animation&gt;
 * </pre>
 * Images are regions of the atlas given; an internal part draws the internal animator of that
 * name. Parts are placed from the animator's origin, which its position, rotation and scale move.
 * Nothing updates an animator: it steps on by the frame time each time it draws, until stop().
 */
public class Animator extends Entity {

	private static class Part {
		TextureRegion region;
		Animator internal;
		float x, y;
	}

	private ArrayList<ArrayList<Part>> frames = new ArrayList<ArrayList<Part>>();
	private float frameTime;
	private float time = 0;
	private boolean playing = true;

	public Animator(String xml, TextureManager textures) {
		this(xml, textures, new ArrayList<InternalAnimator>(0));
	}

	public Animator(String xml, TextureManager textures, ArrayList<InternalAnimator> internals) {
		Element animation;
		try {
			animation = new XmlReader().parse(Gdx.files.internal(xml));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read animation " + xml, e);
		}
		frameTime = animation.getFloatAttribute("frameTime", 0.1f);

		for (Element frameElement : animation.getChildrenByName("frame")) {
			ArrayList<Part> frame = new ArrayList<Part>();
			for (int i = 0; i < frameElement.getChildCount(); i++) {
				Element partElement = frameElement.getChild(i);
				Part part = new Part();
				part.x = partElement.getFloatAttribute("x", 0);
				part.y = partElement.getFloatAttribute("y", 0);
				if (partElement.getName().equals("image")) {
					part.region = textures.getTextureRegion(partElement.getAttribute("region"));
				} else {
					String name = partElement.getAttribute("name");
					for (InternalAnimator internal : internals) {
						if (internal.name.equals(name))
							part.internal = internal.child;
					}
					if (part.internal == null)
						throw new GdxRuntimeException(xml + " names internal animator '" + name + "', which it wasn't given");
				}
				frame.add(part);
			}
			frames.add(frame);
		}
	}

	/**
	 * Holds the current frame.
	 */
	public void stop() {
		playing = false;
	}

	private int getCurrentFrame() {
		return (int) (time / frameTime) % frames.size();
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (playing)
			time += Gdx.graphics.getDeltaTime();
		if (!visible)
			return;

		Matrix4 old = batch.getTransformMatrix().cpy();
		batch.setTransformMatrix(old.cpy().translate(x, y, 0).rotate(0, 0, 1, rotation).scale(scaleX, scaleY, 1));
		for (Part part : frames.get(getCurrentFrame())) {
			if (part.region != null) {
				batch.draw(part.region, part.x, part.y);
			} else {
				part.internal.setPosition(part.x, part.y);
				part.internal.draw(batch);
			}
		}
		batch.setTransformMatrix(old);
	}

	/**
	 * The height of the first frame's images, from the origin.
	 */
	@Override
	public float getHeight() {
		float height = 0;
		for (Part part : frames.get(0)) {
			if (part.region != null)
				height = Math.max(height, part.y + part.region.getRegionHeight());
		}
		return height;
	}
}
