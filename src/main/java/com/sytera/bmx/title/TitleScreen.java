/*
 * Runs the title screen: it shows the Controls sprites, highlights the play or settings button
 * under a held finger, and acts on release. Releasing over play opens the pack screen and
 * releasing over settings opens the settings screen. Either one plays the click sound when sound
 * is on and removes the two dynamic ads shown at construction. Back ends the game.
 */
package com.sytera.bmx.title;

import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.settings.SettingsScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class TitleScreen extends Screen {

	private boolean touching = false;
	private Vector3 touchPoint;

	private SpriteBatch batcher;
	private TitleRenderer renderer;

	private Controls controls;

	public TitleScreen(Game game) {
		super(game);

		game.getBase().showAdAtBottomLeft();

		touchPoint = new Vector3();
		batcher = new SpriteBatch(20);
		renderer = new TitleRenderer(batcher);
		// Controls gets the advert height so its bottom buttons clear the ad.
		controls = new Controls(game.getBase().getAdvertHeight());
		game.getBase().showDynamicAd("title1");
		game.getBase().showDynamicAd("title2");
	}

	@Override
	public void update(float deltaTime) {
		
			// ignore input while a promo is showing
			if(!game.getBase().getShowingPromo()){
			if (Gdx.input.isTouched()) {
	
				touching = true;
				// While held, the point is re-read every frame and both buttons' pressed state
				// follows it, so sliding off a button clears its highlight.
				renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	
				controls.setPlayPressed(controls.inPlayArea((int) touchPoint.x, (int) touchPoint.y));
				controls.setSettingsPressed(controls.inSettingsArea((int) touchPoint.x, (int) touchPoint.y));
			} else if (touching) {
	
				touching = false;
						
				// Release has no coordinates, so the test uses the point from the last held frame.
				if (controls.inPlayArea((int) touchPoint.x, (int) touchPoint.y)) {
					
					if (Settings.soundEnabled)
						game.getSoundPlayer().playSound(2);
					
					game.setScreen(new PackScreen(game));
					game.getBase().removeDynamicAd("title1");
					game.getBase().removeDynamicAd("title2");
				}else if (controls.inSettingsArea((int) touchPoint.x, (int) touchPoint.y)) {
					
					if (Settings.soundEnabled)
						game.getSoundPlayer().playSound(2);
					
					game.setScreen(new SettingsScreen(game));
					game.getBase().removeDynamicAd("title1");
					game.getBase().removeDynamicAd("title2");
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		renderer.render(controls);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		game.getSoundPlayer().resumeBgm();
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	@Override
	public void backPressed() {
		game.endGame();
	}

}
