package com.sytera.gdxutils;

import com.sytera.math.Point;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

/**
 * The body under one stretch of a surface line: the quad from top1 to top2 down to bottom, with
 * texture coordinates taken from world position over the texture's size, so that the bound repeat
 * texture runs on from one mesh to the next.
 */
public class AVMesh {

	private Mesh mesh;
	private float left;
	private float right;

	public AVMesh(Point top1, Point top2, float bottom, float textureWidth, float textureHeight) {
		left = (float) top1.x;
		right = (float) top2.x;
		float y1 = (float) top1.y;
		float y2 = (float) top2.y;

		// x, y, z, u, v for top left, top right, bottom right, bottom left.
		float[] vertices = new float[] { left, y1, 0, left / textureWidth, y1 / textureHeight,
				right, y2, 0, right / textureWidth, y2 / textureHeight,
				right, bottom, 0, right / textureWidth, bottom / textureHeight,
				left, bottom, 0, left / textureWidth, bottom / textureHeight };

		mesh = new Mesh(true, 4, 6, new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(
				Usage.TextureCoordinates, 2, "a_texCoords"));
		mesh.setVertices(vertices);
		mesh.setIndices(new short[] { 0, 1, 2, 0, 2, 3 });
	}

	public float getLeft() {
		return left;
	}

	public float getRight() {
		return right;
	}

	/**
	 * Draws with whatever texture is bound, under the current GL10 matrices.
	 */
	public void render(int primitiveType) {
		mesh.render(primitiveType);
	}

	public void dispose() {
		mesh.dispose();
	}
}
