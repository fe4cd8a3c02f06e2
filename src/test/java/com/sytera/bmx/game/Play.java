package com.sytera.bmx.game;

import java.lang.reflect.Field;

import com.badlogic.gdx.Input.Keys;
import com.sytera.bmx.HeadlessGame;
import com.sytera.bmx.Settings;

/**
 * A level opened as the level list opens it, and a look at what GameScreen keeps to itself.
 */
class Play {

	/** A first start with the given level open, past the instructions and the countdown. */
	static HeadlessGame open(int pack, int level) {
		HeadlessGame h = HeadlessGame.start();
		Settings.currentPack = pack;
		Settings.currentLevel = level;
		h.game.setScreen(new GameScreen(h.game));
		h.frame();
		h.tap(0, 0);
		h.seconds(2);
		return h;
	}

	static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Level level(HeadlessGame h) {
		return (Level) get(h.screen(), "level");
	}

	static String text(Object o, String name) {
		return (String) get(get(o, name), "text");
	}

	/** Sets the rider just short of the line, pedals over it and waits for the complete window. */
	static void finish(HeadlessGame h) {
		Level level = level(h);
		level.getRider().reset((Float) get(level, "finishX") - 20);
		h.key(Keys.SPACE);
		h.seconds(2);
	}

	/** Rides into the level's first danger zone from just before it. */
	static void bail(HeadlessGame h) {
		Level level = level(h);
		level.getRider().reset(level.getDangerZones().get(0).getX() - 100);
		h.key(Keys.SPACE);
		h.seconds(1);
	}
}
