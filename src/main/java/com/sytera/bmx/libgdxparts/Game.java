package com.sytera.bmx.libgdxparts;

import com.sytera.bmx.AndroidActivityBase;
import com.sytera.bmx.SoundPlayer;
import com.sytera.bmx.savedata.SaveData;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/**
 * Runs the current Screen: each frame its update(delta) then its present(delta), and a press of
 * Back (Escape on the desktop) is handed to its backPressed() once.
 */
public abstract class Game implements ApplicationListener {

	private AndroidActivityBase base;
	private SoundPlayer soundPlayer;
	private SaveData saveData;
	private Screen screen;
	private boolean backDown = false;

	public Game(AndroidActivityBase base, SoundPlayer soundPlayer) {
		this.base = base;
		this.soundPlayer = soundPlayer;
	}

	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);
		saveData = new SaveData();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();

		boolean back = Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE);
		if (back && !backDown) {
			screen.backPressed();
		}
		backDown = back;

		// The screen may change during update; the new one presents this frame.
		screen.update(delta);
		screen.present(delta);
	}

	/**
	 * The old screen is paused and disposed; the new one runs from the next update.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.pause();
			this.screen.dispose();
		}
		this.screen = screen;
	}

	public void endGame() {
		base.endGame();
		Gdx.app.exit();
	}

	public AndroidActivityBase getBase() {
		return base;
	}

	public SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public SaveData getSaveData() {
		return saveData;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		if (screen != null)
			screen.pause();
	}

	@Override
	public void resume() {
		if (screen != null)
			screen.resume();
	}

	@Override
	public void dispose() {
		if (screen != null)
			screen.dispose();
	}
}
