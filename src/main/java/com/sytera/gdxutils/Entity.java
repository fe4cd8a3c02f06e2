package com.sytera.gdxutils;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

/**
 * A node of the scene: children are placed relative to their parent and drawn in the order they
 * were added, so later children draw over earlier ones. Position, rotation (degrees, about the
 * entity's origin) and scale carry over to the children.
 */
public class Entity {

	public float x = 0;
	public float y = 0;
	public float scaleX = 1;
	public float scaleY = 1;
	public float rotation = 0;
	public boolean visible = true;

	private Entity parent;
	private ArrayList<Entity> children = new ArrayList<Entity>();

	/**
	 * A child has one parent: it is taken from the one it had and added last here.
	 */
	public void addChild(Entity child) {
		if (child.parent != null)
			child.parent.removeChild(child);
		children.add(child);
		child.parent = this;
	}

	/**
	 * Does nothing when the entity is not a child of this one.
	 */
	public void removeChild(Entity child) {
		if (children.remove(child))
			child.parent = null;
	}

	public Entity getParent() {
		return parent;
	}

	public int getNumChildren() {
		return children.size();
	}

	public Entity getChild(int index) {
		return children.get(index);
	}

	public void draw(SpriteBatch batch) {
		if (!visible)
			return;

		boolean moved = x != 0 || y != 0 || rotation != 0 || scaleX != 1 || scaleY != 1;
		Matrix4 old = null;
		if (moved) {
			old = batch.getTransformMatrix().cpy();
			batch.setTransformMatrix(old.cpy().translate(x, y, 0).rotate(0, 0, 1, rotation).scale(scaleX, scaleY, 1));
		}
		// Copied, so a child may leave its parent while it draws.
		for (Entity child : new ArrayList<Entity>(children)) {
			child.draw(batch);
		}
		if (moved)
			batch.setTransformMatrix(old);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * From the origin to the farthest right edge of the children.
	 */
	public float getWidth() {
		float width = 0;
		for (Entity child : children)
			width = Math.max(width, child.getX() + child.getWidth());
		return width;
	}

	/**
	 * From the origin to the highest top edge of the children.
	 */
	public float getHeight() {
		float height = 0;
		for (Entity child : children)
			height = Math.max(height, child.getY() + child.getHeight());
		return height;
	}
}
