package com.sytera.bmx;

/**
 * Platform sound output. Sound IDs 0 to 10 name the effects that loadSounds() fills; the
 * background music is looped and started, ended or resumed apart from them.
 */
public interface SoundPlayer {

	public void loadSounds();

	public void playSound(int soundID);

	public void stopSound(int soundID);

	public void startBGM();

	public void endBGM();

	/**
	 * Called when the application comes back; it restarts the music only where the platform
	 * paused it.
	 */
	public void resumeBgm();
}
