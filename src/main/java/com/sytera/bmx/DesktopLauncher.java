package com.sytera.bmx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.jogl.JoglApplication;

public class DesktopLauncher implements AndroidActivityBase {

	public static String TAG ="DesktopLauncher";
	private boolean showingPreLoader = false;


	public static void main (String[] arg) {
		
		BMXGame bmxGame = new BMXGame(new DesktopLauncher(), new DesktopSound());
		
		new JoglApplication(bmxGame, "BMX Game", BMXGame.getScreenWidth(), BMXGame.getScreenHeight(), false);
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

	}

	@Override
	public void openMarket(String url) {

	}


	@Override
	public int getAdvertHeight() {
		// Fixed height reserved for an advert even though none is shown.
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
	public boolean showPromoAd(String slotid, float xPos, float yPos) {
		// No promo is shown on desktop, so callers get false.
		return false;
	}

	@Override
	public boolean getShowingPromo() {
		return false;
	}

	@Override
	public long getPromoTime() {
		// One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
		return 1000*60*60;
	}

	@Override
	public void showRateQuestion(String title, String packageName) {

	}
	@Override
	public void showBigAdvert() {

	}

	

	@Override
	public void tryToGetItem(String name) {
		// Logs the request instead of acquiring the item.
		Gdx.app.log("DesktopLauncher", "tryToGetItem " + name);
		
	}
	
}
