package com.sytera.levelselect;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the current pack's backdrop and then the level list, through a camera centred on 0,0.
 */
public class LevelRenderer {

	static final float FRUSTUM_WIDTH = BMXGame.getScreenWidth();
	static final float FRUSTUM_HEIGHT = BMXGame.getScreenHeight();

	public OrthographicCamera cam;
	private SpriteBatch batch;

	public LevelRenderer(SpriteBatch batch) {
		this.batch = batch;
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(0, 0, 0);
	}

	public void render(Entity levels) {
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();
		TextureRegion back;
		if (Settings.currentPack == 0)
			back = Assets.pack1Back.getTextureRegion("back");
		else if (Settings.currentPack == 1)
			back = Assets.pack2Back.getTextureRegion("back");
		else
			back = Assets.pack3Back.getTextureRegion("back");
		batch.draw(back, -FRUSTUM_WIDTH / 2, -FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		levels.draw(batch);
		batch.end();
	}
}
