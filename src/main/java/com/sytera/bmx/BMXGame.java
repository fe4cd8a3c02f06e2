package com.sytera.bmx;

import com.sytera.bmx.intro.IntroScreen;
import com.sytera.bmx.libgdxparts.Game;

/**
 * The game for every platform. Screens lay themselves out on an 800x480 view centred on 0,0.
 */
public class BMXGame extends Game {

	private static final int SCREEN_WIDTH = 800;
	private static final int SCREEN_HEIGHT = 480;

	public BMXGame(AndroidActivityBase base, SoundPlayer soundPlayer) {
		super(base, soundPlayer);
	}

	public static int getScreenWidth() {
		return SCREEN_WIDTH;
	}

	public static int getScreenHeight() {
		return SCREEN_HEIGHT;
	}

	@Override
	public void create() {
		super.create();
		// Settings first: Assets loads the atlas of Settings.currentBike.
		Settings.load();
		Assets.load();
		getSoundPlayer().loadSounds();
		if (Settings.soundEnabled)
			getSoundPlayer().startBGM();
		setScreen(new IntroScreen(this));
	}
}
