package com.sytera.stickmanstunts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.sytera.bmx.AndroidActivityBase;
import com.sytera.bmx.BMXGame;

/**
 * Android start: the game with GL ES 1, as on the desktop, under a holder for the promo banner.
 * Billing and analytics follow the activity's life. Advert, preloader, loading and rate hooks
 * stay as plain as the desktop's.
 */
public class BmxGameActivity extends AndroidApplication implements AndroidActivityBase {

    /**
     * True while a BigAd is on screen; BigAd sets and clears it.
     */
    public static boolean showingPromo = false;

    /**
     * No tracking id is known for this build: hits go to this placeholder property.
     */
    private static final String ANALYTICS_ID = "UA-00000000-0";

    // The dialog ids InAppClass shows.
    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    private AndroidSound sound;
    private LinearLayout bigAdHolder;
    private InAppClass inApp;
    private AndroidGoogleAnalyitics analytics;
    private boolean showingPreLoader = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sound = new AndroidSound(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(initializeForView(new BMXGame(this, sound), false));
        bigAdHolder = new LinearLayout(this);
        bigAdHolder.setGravity(Gravity.CENTER);
        layout.addView(bigAdHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        inApp = new InAppClass(this);
        inApp.onCreate();

        analytics = new AndroidGoogleAnalyitics(this, this, ANALYTICS_ID);
        analytics.sendAppOpened();
        analytics.sendCountryOpenedIn();
    }

    /**
     * The music stops with the app; a screen's resume() starts it again.
     */
    @Override
    protected void onPause() {
        sound.endBGM();
        super.onPause();
    }

    @Override
    protected void onStop() {
        analytics.sendAppStopped();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        inApp.onDestroy();
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_CANNOT_CONNECT_ID) {
            return new AlertDialog.Builder(this).setMessage("unable to connect to billing service")
                    .setPositiveButton(android.R.string.ok, null).create();
        }
        if (id == DIALOG_BILLING_NOT_SUPPORTED_ID) {
            return new AlertDialog.Builder(this).setMessage("Billing not supported")
                    .setPositiveButton(android.R.string.ok, null).create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    public void showAdAtTop() {
    }

    @Override
    public void showAdAtBase() {
    }

    @Override
    public void showAdAtTopRight() {
    }

    @Override
    public void showAdAtBottomLeft() {
    }

    @Override
    public void removeDynamicAd(String ad) {
    }

    @Override
    public void showDynamicAd(String ad) {
    }

    @Override
    public void removeAd() {
    }

    @Override
    public void endGame() {
        finish();
    }

    @Override
    public void openMarket(String url) {
        MoreGames.openStore(this, url);
    }

    @Override
    public int getAdvertHeight() {
        // As on the desktop: no advert is shown.
        return 80;
    }

    @Override
    public void showPreLoader() {
        showingPreLoader = true;
    }

    @Override
    public void removePreloader() {
        showingPreLoader = false;
    }

    @Override
    public boolean showingPreloader() {
        return showingPreLoader;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void removeLoading() {
    }

    @Override
    public boolean showPromoAd(String slotId, float xPos, float yPos) {
        if (showingPromo) {
            return false;
        }
        showBigAdvert();
        return true;
    }

    @Override
    public boolean getShowingPromo() {
        return showingPromo;
    }

    @Override
    public long getPromoTime() {
        // One hour, as on the desktop.
        return 1000 * 60 * 60;
    }

    @Override
    public void showRateQuestion(String title, String packageName) {
    }

    /**
     * The game calls from its own thread; the banner is added on the UI thread, scaled from the
     * 800 wide game to the screen.
     */
    @Override
    public void showBigAdvert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float ratio = getResources().getDisplayMetrics().widthPixels / (float) BMXGame.getScreenWidth();
                bigAdHolder.addView(new BigAd(BmxGameActivity.this, bigAdHolder, ratio));
            }
        });
    }

    @Override
    public void tryToGetItem(String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inApp.buyLevels();
            }
        });
    }
}
