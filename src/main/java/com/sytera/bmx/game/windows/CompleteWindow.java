/*
 * Builds the level-complete panel as sprites placed around the entity's origin: a backing window,
 * retry, level and next buttons each with a hidden pressed twin, a central achievement strip with
 * up to three medals, a bike-select sprite with a pulsing overlay, and a rotating advert. Callers
 * hit-test sprites from the getters with inBtnArea, swap button images with the set…Pressed
 * methods and clearBtns, toggle medals, call switchAdvert to show the next advert and call update
 * each frame.
 */
package com.sytera.bmx.game.windows;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class CompleteWindow extends Entity {

	private AVSprite window;
	private AVSprite levelBtn;
	private AVSprite nextBtn;
	private AVSprite retryBtn;

	private AVSprite levelBtnPressed;
	private AVSprite nextBtnPressed;
	private AVSprite retryBtnPressed;

	/**
	 * Advert number set by the last showNextAdvert call; it stays 0 until then, which
	 * processAdvertPress matches to no listing.
	 */
	private int currentAd;

	/**
	 * Null until switchAdvert first runs, so getAdvertBtn returns null before then.
	 */
	private AVSprite advert;

	private AVSprite achWindow;

	private static final int MEDAL_OFFSET = 140;
	private float medalPos = -35;

	private AVSprite title;

	private AVSprite score;
	private AVSprite bails;
	private AVSprite collects;

	private AVSprite changeBike;
	private AVSprite flashyEyes;

	private double time = 0;

	public CompleteWindow(Game game) {

		window = new AVSprite(Assets.controls.getTextureRegion("pause window"));

		// The window's bottom sits 10 below the advert height measured up from the screen's lower
		// edge, and the buttons sit 2 above that height, so they overlap the window 12 units.
		window.setPosition(-window.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() - 10);

		addChild(window);

		levelBtn = new AVSprite(Assets.controls.getTextureRegion("levelBtn"));
		retryBtn = new AVSprite(Assets.controls.getTextureRegion("retryBtn"));
		nextBtn = new AVSprite(Assets.controls.getTextureRegion("next"));

		levelBtnPressed = new AVSprite(Assets.controls.getTextureRegion("levelBtnPressed"));
		retryBtnPressed = new AVSprite(Assets.controls.getTextureRegion("retryBtnPressed"));
		nextBtnPressed = new AVSprite(Assets.controls.getTextureRegion("nextPressed"));

		achWindow = new AVSprite(Assets.controls.getTextureRegion("achWindow"));

		// With all three buttons w wide, retry spans -1.6w to -0.6w, level -0.5w to 0.5w and next
		// 0.6w to 1.6w, leaving a 0.1w gap between neighbours.
		retryBtn.setPosition(-retryBtn.getWidth() * 1.6f, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		levelBtn.setPosition(-levelBtn.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		nextBtn.setPosition(nextBtn.getWidth() * 0.6f, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		retryBtnPressed.setPosition(-retryBtn.getWidth() * 1.6f, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		levelBtnPressed.setPosition(-levelBtn.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		nextBtnPressed.setPosition(nextBtn.getWidth() * 0.6f, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);

		levelBtnPressed.visible = false;
		retryBtnPressed.visible = false;
		nextBtnPressed.visible = false;

		achWindow.setPosition(-achWindow.getWidth() / 2, window.getY() + window.getHeight() / 2 - achWindow.getHeight() / 2);

		addChild(levelBtn);
		addChild(nextBtn);
		addChild(retryBtn);

		addChild(achWindow);

		addChild(levelBtnPressed);
		addChild(nextBtnPressed);
		addChild(retryBtnPressed);

		title = new AVSprite(Assets.controls.getTextureRegion("level complete"));
		title.setPosition(-title.getWidth() / 2, window.getY() + window.getHeight() - title.getHeight() - 15);
		addChild(title);

		medalPos = achWindow.getY() + 25;

		changeBike = new AVSprite(Assets.pack1Textures.getTextureRegion("change_bike__0001_Layer-1"));
		addChild(changeBike);
		// Centres the bike-select sprite midway between the window's and the strip's left edges
		// and vertically on the strip, truncating both coordinates to whole units.
		changeBike.setPosition((int) ((window.getX() + achWindow.getX()) / 2 - changeBike.getWidth() / 2), (int) (achWindow.getY() + achWindow.getHeight() / 2
				- changeBike.getHeight() / 2));

		flashyEyes = new AVSprite(Assets.pack1Textures.getTextureRegion("change_bike__0000_Layer-2"));
		flashyEyes.setBlendComplexEnabled(true);
		addChild(flashyEyes);
		flashyEyes.setPosition(changeBike.getX() + 8, changeBike.getY() + 10);

	}

	public AVSprite getLevelBtn() {
		return levelBtn;
	}

	public AVSprite getAdvertBtn() {
		return advert;
	}

	/**
	 * Opens the market listing tied to the advert now shown, numbers 1 to 6; any other value opens
	 * nothing.
	 */
	public void processAdvertPress(Game game) {
		if (currentAd == 1)
			game.getBase().openMarket("com.sytera.toptruckfree");
		else if (currentAd == 2)
			game.getBase().openMarket("com.sytera.angrygran");
		else if (currentAd == 3)
			game.getBase().openMarket("com.sytera.warzonegetaway");
		else if (currentAd == 4)
			game.getBase().openMarket("com.sytera.bikemaniafree");
		else if (currentAd == 5)
			game.getBase().openMarket("com.sytera.clowningaround");
		else if (currentAd == 6)
			game.getBase().openMarket("com.sytera.sherwoodshooter");
	}

	public AVSprite getRetryBtn() {
		return retryBtn;
	}

	public AVSprite getNextBtn() {
		return nextBtn;
	}

	public void update(float dt) {
		// Alpha is the absolute cosine of three times the summed dt, so the overlay fades out and
		// back every pi/3 (about 1.05) of dt.
		time += 3 * dt;
		flashyEyes.setAlpha((float) Math.abs(Math.cos(time)));
	}

	/**
	 * Shows the advert numbered by the stored RotateAdvert preference, default 1, 10 right of the
	 * strip and centred on it vertically, then stores the next number and flushes it.
	 */
	private void showNextAdvert() {
		Preferences p = Gdx.app.getPreferences("BMXGame");
		int adPos = p.getInteger("RotateAdvert", 1);

		currentAd = adPos;
		advert = new AVSprite(Assets.controls.getTextureRegion("ad" + adPos));
		advert.setPosition(achWindow.getX() + achWindow.getWidth() + 10, achWindow.getY() + achWindow.getHeight() / 2 - advert.getHeight() / 2);
		addChild(advert);

		adPos++;

		// Wraps after the sixth: a stored 6 shows ad6 and stores 1.
		if (adPos > 6) {
			adPos = 1;
		}

		p.putInteger("RotateAdvert", adPos);
		p.flush();
	}

	public void switchAdvert() {
		// Removing the old sprite first keeps only one advert attached; advert is null on the
		// first call.
		if (advert != null)
			removeChild(advert);
		showNextAdvert();
	}

	/**
	 * Tests a point against the button's box shifted by this window's position times its scale;
	 * size and offset are not scaled. Button x -50, width 100, this.x 10, scaleX 1 gives left -40,
	 * right 60, and x 60 is outside since comparisons are strict.
	 */
	public boolean inBtnArea(AVSprite btn, int x, int y) {
		float left, bottom, right, top;
		left = btn.getX() + this.x * scaleX;
		right = btn.getWidth() + btn.getX() + this.x * scaleX;
		top = btn.getY() + btn.getHeight() + this.y * scaleY;
		bottom = btn.getY() + this.y * scaleY;
		if (x > left && x < right) {
			if (y > bottom && y < top)
				return true;
		}
		return false;
	}

	/**
	 * Each medal sprite is created on first use and reused after; false detaches it only when this
	 * window is its parent, so a medal never shown is ignored.
	 */
	public void setTargetMet(boolean targetMet) {
		if (targetMet) {
			if (score == null) {
				score = new AVSprite(Assets.controls.getTextureRegion("score"));
				score.setPosition(-score.getWidth() / 2, medalPos);
			}
			addChild(score);
		} else {
			if (score != null && score.getParent() != null && score.getParent() == this)
				removeChild(score);
		}
	}

	public void setNoBails(boolean noBails) {
		if (noBails) {
			if (bails == null) {
				bails = new AVSprite(Assets.controls.getTextureRegion("no bail"));
				// No-bail medal is centred 140 left of the origin, score at it and collectables
				// 140 right, all at medalPos.
				bails.setPosition(-MEDAL_OFFSET - bails.getWidth() / 2, medalPos);
			}
			addChild(bails);
		} else {
			if (bails != null && bails.getParent() != null && bails.getParent() == this)
				removeChild(bails);
		}
	}

	public void setCollectables(boolean allCollected) {
		if (allCollected) {
			if (collects == null) {
				collects = new AVSprite(Assets.controls.getTextureRegion("collect"));
				collects.setPosition(MEDAL_OFFSET - collects.getWidth() / 2, medalPos);
			}
			addChild(collects);
		} else {
			if (collects != null && collects.getParent() != null && collects.getParent() == this)
				removeChild(collects);
		}
	}

	/**
	 * Exactly one of the plain and pressed images is visible; true shows the pressed one.
	 */
	public void setNextPressed(boolean in) {
		nextBtn.visible = !in;
		nextBtnPressed.visible = in;
	}

	public void setRetryPressed(boolean in) {
		retryBtn.visible = !in;
		retryBtnPressed.visible = in;
	}

	public void setLevelPressed(boolean in) {
		levelBtn.visible = !in;
		levelBtnPressed.visible = in;
	}

	public void clearBtns() {
		nextBtn.visible = true;
		nextBtnPressed.visible = false;
		retryBtn.visible = true;
		retryBtnPressed.visible = false;
		levelBtn.visible = true;
		levelBtnPressed.visible = false;
	}

	public AVSprite getBikeSelect() {
		return changeBike;
	}
}
