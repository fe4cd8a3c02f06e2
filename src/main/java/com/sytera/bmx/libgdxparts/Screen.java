package com.sytera.bmx.libgdxparts;

/**
 * One screen of the game. Each frame Game calls update(delta) and then present(delta).
 */
public abstract class Screen {

	protected Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	/**
	 * The Back key on Android, Escape on the desktop.
	 */
	public abstract void backPressed();
}
