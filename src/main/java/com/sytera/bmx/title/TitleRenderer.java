package com.sytera.bmx.title;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the title's backdrop and then its controls, through a camera centred on 0,0. The other
 * menu screens' renderers draw the same way, over their own backdrop.
 */
public class TitleRenderer {

	static final float FRUSTUM_WIDTH = BMXGame.getScreenWidth();
	static final float FRUSTUM_HEIGHT = BMXGame.getScreenHeight();

	public OrthographicCamera cam;
	private SpriteBatch batch;

	public TitleRenderer(SpriteBatch batch) {
		this.batch = batch;
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(0, 0, 0);
	}

	/**
	 * The parts draw in the order given, over the backdrop.
	 */
	public void render(Entity... parts) {
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();
		batch.draw(background(), -FRUSTUM_WIDTH / 2, -FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		for (Entity part : parts)
			part.draw(batch);
		batch.end();
	}

	/**
	 * Stretched over the whole view.
	 */
	protected TextureRegion background() {
		return Assets.titleScreen.getTextureRegion("back");
	}
}
