package com.sytera.settings;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the backdrop and then the settings panel, through a camera centred on 0,0.
 */
public class SettingsRenderer {

	static final float FRUSTUM_WIDTH = BMXGame.getScreenWidth();
	static final float FRUSTUM_HEIGHT = BMXGame.getScreenHeight();

	public OrthographicCamera cam;
	private SpriteBatch batch;

	public SettingsRenderer(SpriteBatch batch) {
		this.batch = batch;
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(0, 0, 0);
	}

	public void render(Entity controls) {
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();
		TextureRegion back = Assets.titleScreen.getTextureRegion("back");
		batch.draw(back, -FRUSTUM_WIDTH / 2, -FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		controls.draw(batch);
		batch.end();
	}
}
