package com.sytera.bmx.packselect;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.gdxutils.AVScrollView;
import com.sytera.gdxutils.AVSprite;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the pack select screen through a camera centred on 0,0: backdrop, window, the scrolling
 * packs, their dots and the back arrow.
 */
public class PackRenderer {

	static final float FRUSTUM_WIDTH = BMXGame.getScreenWidth();
	static final float FRUSTUM_HEIGHT = BMXGame.getScreenHeight();

	public OrthographicCamera cam;
	private SpriteBatch batch;

	public PackRenderer(SpriteBatch batch) {
		this.batch = batch;
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(0, 0, 0);
	}

	public void render(AVScrollView scrollView, AVSprite window, AVSprite backBtn, SelectItems selectItems) {
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		batch.begin();
		TextureRegion back = Assets.titleScreen.getTextureRegion("back");
		batch.draw(back, -FRUSTUM_WIDTH / 2, -FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		window.draw(batch);
		scrollView.draw(batch);
		selectItems.draw(batch);
		backBtn.draw(batch);
		batch.end();
	}
}
