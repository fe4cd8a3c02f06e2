/*
 * Starts the Android activity under Robolectric and checks what it wires up: the game, with the
 * activity as its base and an Android sound player, and the assets. It also checks the analytics
 * hits, the sound effects and the looping music that follow the sound setting and the app's pause.
 * The store links, the promo banners and the path from a billing report to the saved unlock are
 * covered too. Hits are read back from the log, where the dry-run tracker writes them, and banners
 * are found by walking the window's views.
 */
package com.sytera.stickmanstunts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.Gdx;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.dungeons.Consts;
import com.sytera.dungeons.ResponseHandler;

/**
 * The Android start under Robolectric, in TestGameApplication. There is no GL surface: the game is
 * built but never created, so each job is driven through the activity and the objects it made.
 */
@RunWith(RobolectricTestRunner.class)
public class BmxGameActivityTest {

	@Test
	@Config(qualifiers = "de-rDE")
	public void startsTheGameWithAndroidSoundAndItselfAsBase() throws InterruptedException {
		ActivityController<BmxGameActivity> controller = Robolectric.buildActivity(BmxGameActivity.class).setup();
		BmxGameActivity activity = controller.get();

		BMXGame game = (BMXGame) activity.getApplicationListener();
		assertSame(activity, game.getBase());
		assertTrue(game.getSoundPlayer() instanceof AndroidSound);
		assertSame(activity, Gdx.app);
		assertEquals(34, activity.getApplicationInfo().targetSdkVersion);
		assertTrue(Gdx.files.internal("data/graphics/xml/controls.xml").readString().contains("pause window"));
		assertNotNull(hit("ea=app opened, ec=app action, el=is first time: true"));
		// The de-rDE qualifier gives the German locale that the country event reports.
		assertNotNull(hit("ea=user Country, ec=app action, el=DE"));

		// Taking the activity down through pause, stop and destroy sends the stopped event.
		controller.pause().stop().destroy();
		assertNotNull(hit("ea=app stopped, ec=app action"));
	}

	@Test
	public void soundLoadsRawEffectsFollowsTheSoundSettingAndPausesWithTheApp() {
		// Gives every media source a length of 1000 ms and no preparation delay, so the shadow
		// media player can prepare and play the background music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<BmxGameActivity> controller = Robolectric.buildActivity(BmxGameActivity.class).setup();
		BmxGameActivity activity = controller.get();
		AndroidSound sound = (AndroidSound) ((BMXGame) activity.getApplicationListener()).getSoundPlayer();
		sound.loadSounds();

		SoundPool pool = ReflectionHelpers.getField(sound, "soundPool");
		// Sound id i plays the i-th raw resource in this order.
		int[] effects = { R.raw.rock, R.raw.token, R.raw.click, R.raw.ready, R.raw.go, R.raw.sword,
				R.raw.coin, R.raw.rail, R.raw.scream, R.raw.bell, R.raw.arrow };
		for (int id = 0; id < effects.length; id++) {
			sound.playSound(id);
			assertTrue("effect " + id, shadowOf(pool).wasResourcePlayed(effects[id]));
		}
		sound.stopSound(8);

		MediaPlayer bgm = ReflectionHelpers.getField(sound, "bgm");
		assertEquals(R.raw.bgm, shadowOf(bgm).getSourceResId());
		assertTrue(bgm.isLooping());
		// With sound off, toggleSound turns it on and starts the music. A second toggle stops it.
		Settings.soundEnabled = false;
		Settings.toggleSound(sound);
		assertTrue(bgm.isPlaying());
		Settings.toggleSound(sound);
		assertFalse(bgm.isPlaying());
		// resumeBgm starts the music only while sound is enabled.
		sound.resumeBgm();
		assertFalse(bgm.isPlaying());
		Settings.soundEnabled = true;
		sound.resumeBgm();
		assertTrue(bgm.isPlaying());
		// Pausing the activity pauses the music.
		controller.pause();
		assertFalse(bgm.isPlaying());
	}

	@Test
	public void storeLinksAndTheBannerOpenTheStore() {
		BmxGameActivity activity = Robolectric.buildActivity(BmxGameActivity.class).setup().get();

		activity.openMarket(MoreGames.BIKEMANIA);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + MoreGames.BIKEMANIA, store.getDataString());

		activity.showBigAdvert();
		// The banner appears only once the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getShowingPromo());
		BigAd ad = bigAd(activity.getWindow().getDecorView());
		// A click on the banner's first child closes it without opening the store.
		ad.getChildAt(0).performClick();
		assertFalse(activity.getShowingPromo());
		assertEquals(null, bigAd(activity.getWindow().getDecorView()));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		assertTrue(activity.showPromoAd("completeslot", 0.85f, 0.4f));
		shadowOf(Looper.getMainLooper()).idle();
		// A second promo is refused while one is showing.
		assertFalse(activity.showPromoAd("completeslot", 0.85f, 0.4f));
		// A click on the banner itself closes it and opens the store page for the promoted game.
		bigAd(activity.getWindow().getDecorView()).performClick();
		assertFalse(activity.getShowingPromo());
		assertEquals(null, bigAd(activity.getWindow().getDecorView()));
		assertEquals("market://details?id=" + MoreGames.MAFIA_SHOOTOUT,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void purchaseIsUnpaidUntilAPurchasedReport() {
		BmxGameActivity activity = Robolectric.buildActivity(BmxGameActivity.class).setup().get();

		activity.tryToGetItem("levels");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Billing not supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Settings.load();
		assertFalse(Settings.advanced);

		// A purchased report for the unlock-all item is stored and posted to the observer. Idling
		// runs that post, and reloading Settings shows the unlock.
		ResponseHandler.purchaseResponse(activity, Consts.PurchaseState.PURCHASED,
				InAppClass.UNLOCK_ALL_LEVELS, System.currentTimeMillis(), "");
		shadowOf(Looper.getMainLooper()).idle();
		Settings.load();
		assertTrue(Settings.advanced);
	}

	@Test
	public void analyticsSendsScreenViewsAndEvents() throws InterruptedException {
		BmxGameActivity activity = Robolectric.buildActivity(BmxGameActivity.class).setup().get();
		// Each hit carries this tracking id as tid.
		AndroidGoogleAnalyitics analytics = new AndroidGoogleAnalyitics(activity, activity, "UA-1-1");

		analytics.sendScreenView("Title");
		String view = hit("t=screenview, tid=UA-1-1");
		assertNotNull(view);
		assertTrue(view.contains("cd=Title"));
		// The event hit still carries cd=Title, because the screen name set by the view stays on
		// the tracker.
		analytics.trackEvent("level", "complete", "pack 1", 3);
		String event = hit("t=event, tid=UA-1-1");
		assertNotNull(event);
		assertTrue(event.contains("cd=Title") && event.contains("ea=complete, ec=level, el=pack 1, ev=3"));
	}

	/**
	 * The hit holding the given fields (in the tracker's order), waited for up to 10 s: the tracker
	 * hands hits to a thread of its own.
	 */
	private static String hit(String fields) throws InterruptedException {
		for (int wait = 0; wait < 500; wait++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
				// Only the tracker's dry-run lines hold a hit, and the fields must appear in them
				// as one run of text.
				if (item.msg.startsWith("Dry run enabled. Would have sent hit: ") && item.msg.contains(fields)) {
					return item.msg;
				}
			}
			Thread.sleep(20);
		}
		// Null when no such hit showed up in time. Callers assert that the result is not null.
		return null;
	}

	/**
	 * Finds the first BigAd in the view tree, depth first, or null when there is none. A null
	 * result shows that a banner was removed.
	 */
	private static BigAd bigAd(View view) {
		if (view instanceof BigAd) {
			return (BigAd) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				BigAd ad = bigAd(((ViewGroup) view).getChildAt(i));
				if (ad != null) {
					return ad;
				}
			}
		}
		return null;
	}
}
