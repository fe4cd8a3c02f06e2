/*
 * Desktop SoundPlayer built on libGDX audio: loadSounds fills an eleven-slot array whose index is
 * the sound ID, and creates looping background music at 30% volume. Play and stop index straight
 * into that array, so loadSounds must run first and IDs must be 0 to 10, or the call throws.
 */
package com.sytera.bmx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class DesktopSound implements SoundPlayer {

	private Sound[] sounds;
	/**
	 * Static, so it is shared by every instance and replaced by each loadSounds call.
	 */
	public static Music music;

	@Override
	public void loadSounds() {
		sounds = new Sound[11];

		sounds[1] = Gdx.audio.newSound(Gdx.files
				.internal("data/sfx/token.mp3"));

		sounds[10] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/arrow.ogg"));

		sounds[6] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/coin.ogg"));
		sounds[7] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/rail.ogg"));
		sounds[8] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/scream.mp3"));
		sounds[9] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/bell.ogg"));
		sounds[0] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/rock.ogg"));
		sounds[2] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/click.mp3"));
		sounds[3] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/ready.ogg"));
		sounds[4] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/go.ogg"));
		sounds[5] = Gdx.audio.newSound(Gdx.files.internal("data/sfx/sword.mp3"));
		

		music = Gdx.audio.newMusic(Gdx.files
				.internal("data/sfx/bgm.ogg"));
		music.setLooping(true);
		music.setVolume(0.3f);

	}

	@Override
	public void playSound(int soundID) {
		sounds[soundID].play();
	}

	@Override
	public void startBGM() {
		music.play();
	}

	@Override
	public void endBGM() {
		music.stop();
	}

	/**
	 * Does nothing; music restarts only through startBGM.
	 */
	@Override
	public void resumeBgm() {
	}

	@Override
	public void stopSound(int sound) {
		sounds[sound].stop();
		
	}
}
