package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

/**
 * Stand-in for libGDX's JOGL backend, which no registry serves: it hands the listener, title,
 * size and useGL20 flag on to the LWJGL backend of the same libGDX version.
 */
public class JoglApplication extends LwjglApplication {

	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		super(listener, title, width, height, useGL20);
	}
}
