package com.sytera.stickmanstunts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * The application the Robolectric tests run in (robolectric.properties). libGDX loads no natives:
 * 0.9.9 has none for Arm, and with no GL surface none are needed. Google Analytics gets the
 * permissions the manifest asks for and runs dry: it sends nothing and logs each hit instead.
 */
public class TestGameApplication extends Application {

	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
		GoogleAnalytics.getInstance(this).setDryRun(true);
	}
}
