/*
 * Drives BMXGame without a window by replacing each Gdx service with a reflective proxy before the
 * game is built. GL and unhandled calls return zero, false or null. Graphics report an 800x480
 * screen at a fixed 1/60 second step, input reads this object's public fields, audio records plays
 * and stops into sounds, and preferences are files under target/prefs. Tests call start or
 * restart, then advance time with frame, seconds or the touch and key helpers, each of which
 * renders one or more frames. The Gdx fields are static, so each new instance replaces the
 * services set by the one before.
 */
package com.sytera.bmx;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;

/**
 * Runs BMXGame as DesktopLauncher builds it, frame by frame, with no window: GL calls go nowhere,
 * input comes from this object's fields, sounds are recorded, preferences live under
 * target/prefs. Positions given to tap, press and drag are in the screens' space: 800x480 centred
 * on 0,0, y up.
 */
public class HeadlessGame {

	/**
	 * Returned as both delta times; seconds turns a duration into a count of frames of this
	 * length.
	 */
	public static final float DELTA = 1 / 60f;
	/**
	 * Relative to the working directory; start deletes it and restart keeps it.
	 */
	private static final File PREFS = new File("target/prefs");

	public final BMXGame game;
	/** "play file", "stop file", "music play", "music stop", in order. */
	public final List<String> sounds = new ArrayList<String>();
	/**
	 * justTouched is cleared after every frame, so a press reports it for one frame only, while
	 * touched stays set until release.
	 */
	public boolean touched, justTouched;
	/**
	 * Window pixels with the origin at the top left and y down, as set by moveTo.
	 */
	public int touchX, touchY;
	public final Set<Integer> keys = new HashSet<Integer>();
	public boolean exited;
	public boolean musicPlaying;
	/**
	 * One LwjglPreferences per name, so repeated getPreferences calls within a run share one
	 * object.
	 */
	private final Map<String, Preferences> preferences = new HashMap<String, Preferences>();

	/** A first start: no saved settings or progress. */
	public static HeadlessGame start() {
		deleteAll(PREFS);
		return restart();
	}

	/** A start that keeps what earlier runs saved. */
	public static HeadlessGame restart() {
		HeadlessGame h = new HeadlessGame();
		h.game.create();
		return h;
	}

	/**
	 * A first start, tapped on as a player goes: past the intro, the title's Play and the centred
	 * pack, until that screen shows.
	 */
	public static HeadlessGame startTo(Class<? extends Screen> screen) {
		HeadlessGame h = start();
		float[][] taps = { { 0, 0 }, { -140, -120 }, { 0, 0 } };
		// Taps in order until the wanted screen shows; if it has not shown after the three taps,
		// taps[3] throws ArrayIndexOutOfBoundsException.
		for (int i = 0; !screen.isInstance(h.screen()); i++)
			h.tap(taps[i][0], taps[i][1]);
		return h;
	}

	private HeadlessGame() {
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		Object gl = proxy(GL11.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Id generators get 1, 2, 3 and so on by buffer index, so no generated id is zero;
				// a buffer at position 0 with limit 1 receives 1.
				if (m.getName().startsWith("glGen") && a != null && a.length == 2 && a[1] instanceof IntBuffer) {
					IntBuffer ids = (IntBuffer) a[1];
					for (int i = ids.position(); i < ids.limit(); i++)
						ids.put(i, 1 + i);
				}
				return none(m);
			}
		});
		// The same proxy serves gl and gl10, while gl11 and gl20 stay null.
		Gdx.gl = Gdx.gl10 = (GL10) gl;
		Gdx.gl11 = null;
		Gdx.gl20 = null;
		Gdx.graphics = proxy(Graphics.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				if (n.equals("getWidth"))
					return 800;
				if (n.equals("getHeight"))
					return 480;
				if (n.equals("getDeltaTime") || n.equals("getRawDeltaTime"))
					return DELTA;
				if (n.equals("getGL10") || n.equals("getGLCommon"))
					return Gdx.gl10;
				return none(m);
			}
		});
		Gdx.input = proxy(Input.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				// first holds for the no-argument getters and for pointer 0, so only one finger is
				// ever down and other pointers read as untouched at 0,0.
				boolean first = a == null || (a[0] instanceof Integer && (Integer) a[0] == 0);
				if (n.equals("isTouched"))
					return touched && first;
				if (n.equals("justTouched"))
					return justTouched;
				if (n.equals("getX"))
					return first ? touchX : 0;
				if (n.equals("getY"))
					return first ? touchY : 0;
				if (n.equals("isKeyPressed"))
					return keys.contains(a[0]);
				return none(m);
			}
		});
		Gdx.audio = proxy(Audio.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// The first argument is cast to FileHandle, so each Audio method reached here must
				// take one first; newMusic gets a Music proxy and every other call gets a Sound
				// proxy.
				final String file = ((FileHandle) a[0]).name();
				if (m.getName().equals("newMusic")) {
					return proxy(Music.class, new InvocationHandler() {
						public Object invoke(Object p, Method m, Object[] a) {
							if (m.getName().equals("play") || m.getName().equals("stop") || m.getName().equals("pause")) {
								// musicPlaying is shared by all Music objects: play sets it, stop
								// or pause clear it, and isPlaying reports it.
								musicPlaying = m.getName().equals("play");
								sounds.add("music " + m.getName());
							}
							if (m.getName().equals("isPlaying"))
								return musicPlaying;
							return none(m);
						}
					});
				}
				return proxy(Sound.class, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("play") || m.getName().equals("stop"))
							sounds.add(m.getName() + " " + file);
						return none(m);
					}
				});
			}
		});
		Gdx.app = proxy(Application.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				if (n.equals("getType"))
					return Application.ApplicationType.Desktop;
				if (n.equals("getPreferences")) {
					String name = (String) a[0];
					if (!preferences.containsKey(name))
						preferences.put(name, new LwjglPreferences(new FileHandle(new File(PREFS, name))));
					return preferences.get(name);
				}
				if (n.equals("postRunnable"))
					((Runnable) a[0]).run();
				if (n.equals("exit"))
					exited = true;
				return none(m);
			}
		});
		// Built last, so every Gdx service that the constructors touch is already in place.
		game = new BMXGame(new DesktopLauncher(), new DesktopSound());
	}

	/**
	 * Reads Game's private screen field by reflection, because the tests check the current
	 * screen's type.
	 */
	public Screen screen() {
		try {
			Field screen = Game.class.getDeclaredField("screen");
			screen.setAccessible(true);
			return (Screen) screen.get(game);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void frame() {
		game.render();
		// Cleared after render, so a press counts as just touched for exactly one frame.
		justTouched = false;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame();
	}

	public void seconds(float seconds) {
		// Rounds up, so a duration that is not a whole number of frames still runs at least that
		// long; 2 seconds gives 120 frames.
		frames((int) Math.ceil(seconds / DELTA));
	}

	/** A finger down at a point, held for one frame. */
	public void press(float x, float y) {
		touched = true;
		justTouched = true;
		moveTo(x, y);
		frame();
	}

	/** The held finger moved, for one frame. */
	public void drag(float x, float y) {
		moveTo(x, y);
		frame();
	}

	/** The finger lifted, for one frame. */
	public void release() {
		touched = false;
		frame();
	}

	/**
	 * Two frames, with the finger down in the first only.
	 */
	public void tap(float x, float y) {
		press(x, y);
		release();
	}

	/** A key held for one frame, then released for one. */
	public void key(int keycode) {
		keys.add(keycode);
		frame();
		keys.remove(keycode);
		frame();
	}

	private void moveTo(float x, float y) {
		// Maps screen space, centred with y up, to window pixels: 0,0 becomes 400,240, and
		// -140,-120 becomes 260,360.
		touchX = Math.round(x + 400);
		touchY = Math.round(240 - y);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final InvocationHandler handler) {
		// Every proxy answers hashCode, equals and toString by identity itself, so the wrapped
		// handlers see only interface methods and the proxies can sit in maps.
		return (T) Proxy.newProxyInstance(HeadlessGame.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Throwable {
				if (m.getName().equals("hashCode") && a == null)
					return System.identityHashCode(p);
				if (m.getName().equals("equals") && a != null && a.length == 1)
					return p == a[0];
				if (m.getName().equals("toString") && a == null)
					return "headless";
				return handler.invoke(p, m, a);
			}
		});
	}

	/**
	 * Default return for any method a handler does not answer: zero of the primitive type, false,
	 * or null for objects and void.
	 */
	private static Object none(Method m) {
		Class<?> t = m.getReturnType();
		if (t == boolean.class)
			return false;
		if (t == int.class)
			return 0;
		if (t == long.class)
			return 0L;
		if (t == float.class)
			return 0f;
		if (t == double.class)
			return 0d;
		if (t == short.class)
			return (short) 0;
		if (t == byte.class)
			return (byte) 0;
		if (t == char.class)
			return (char) 0;
		return null;
	}

	/**
	 * Deletes children first because File.delete fails on a non-empty folder; a missing folder
	 * lists as null and its delete just returns false.
	 */
	private static void deleteAll(File file) {
		File[] files = file.listFiles();
		if (files != null)
			for (File f : files)
				deleteAll(f);
		file.delete();
	}
}
