package com.sytera.bmx.game;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;

/**
 * The HUD over a level, laid out around the screen centre. The top left holds the pause and
 * bike-select buttons, the score circle (the score against the level's target), the score, lives
 * and token count; the trick text shows above the middle for a while. The go button sits bottom
 * left and the trick button bottom right (its swipe form in advanced controls); with
 * Settings.showControls off they are hidden, but their areas, the left and right halves of the
 * screen under the top row, still work.
 */
public class Controls extends Entity {

	private static final float TRICK_TEXT_TIME = 1.5f;
	/**
	 * The top of the go and trick areas; the buttons of the top row sit above it.
	 */
	private static final float AREA_TOP = 140;

	private AVSprite pauseBtn;
	private AVSprite selectBtn;
	private ScoreCircle scoreCircle;
	private AVTextObject scoreTxt;
	private AVTextObject livesTxt;
	private AVTextObject collectTxt;
	private AVTextObject trickTxt;
	private AVSprite pow;
	private float trickTime = 0;
	private int target;

	/**
	 * advanced is the full game (Settings.advanced); the HUD is the same in both.
	 */
	public Controls(Game game, Level level, boolean advanced) {
		float top = BMXGame.getScreenHeight() / 2;
		float left = -BMXGame.getScreenWidth() / 2;
		target = level.getTarget();

		pauseBtn = new AVSprite(Assets.controls.getTextureRegion("pause"));
		pauseBtn.setPosition(left + 10, top - pauseBtn.getHeight() - 10);
		addChild(pauseBtn);

		selectBtn = new AVSprite(Assets.controls.getTextureRegion("select"));
		selectBtn.setPosition(pauseBtn.getX() + pauseBtn.getWidth() + 10, pauseBtn.getY());
		addChild(selectBtn);

		scoreCircle = new ScoreCircle();
		scoreCircle.setPosition(selectBtn.getX() + selectBtn.getWidth() + 10, top - scoreCircle.getHeight() - 10);
		addChild(scoreCircle);

		float textX = scoreCircle.getX() + scoreCircle.getWidth() + 10;
		scoreTxt = new AVTextObject(Assets.font, "");
		scoreTxt.setPosition(textX, top - scoreTxt.getHeight() - 10);
		addChild(scoreTxt);

		livesTxt = new AVTextObject(Assets.font, "");
		livesTxt.setPosition(textX, scoreTxt.getY() - livesTxt.getHeight() - 4);
		addChild(livesTxt);

		AVSprite token = new AVSprite(Assets.levelTextures.getTextureRegion("token_0001"));
		token.setScaleCenter(0, 0);
		token.setScale(0.75f, 0.75f);
		token.setPosition(textX, livesTxt.getY() - token.getHeight() * 0.75f - 4);
		addChild(token);

		collectTxt = new AVTextObject(Assets.font, "");
		collectTxt.setPosition(textX + 30, token.getY());
		addChild(collectTxt);

		trickTxt = new AVTextObject(Assets.font, "");
		trickTxt.setColor(0.9453125f, 0.81640625f, 0, 1);
		trickTxt.setPosition(0, 90);
		addChild(trickTxt);

		AVSprite goBtn = new AVSprite(Assets.controls.getTextureRegion("go"));
		goBtn.setPosition(left + 10, -top + 10);
		AVSprite trickBtn = new AVSprite(Assets.controls.getTextureRegion(Settings.basicControls ? "basic" : "swipe"));
		trickBtn.setPosition(-left - trickBtn.getWidth() - 10, -top + 10);
		goBtn.visible = Settings.showControls;
		trickBtn.visible = Settings.showControls;
		addChild(goBtn);
		addChild(trickBtn);

		// Over the rider's spot on screen.
		pow = new AVSprite(Assets.controls.getTextureRegion("pow"));
		pow.setPosition(-BMXGame.getScreenWidth() / 4 - pow.getWidth() / 2, -30);
		pow.visible = false;
		addChild(pow);

		setScoreTxt(level.getRider().getScore());
		setLivesTxt("" + level.getRider().getLivesLeft());
		setCollectables(level.getCollectablesCollected(), level.getCollectableCount());
	}

	/**
	 * Counts down the trick text.
	 */
	public void update(float delta) {
		if (trickTime > 0) {
			trickTime -= delta;
			if (trickTime <= 0)
				trickTxt.visible = false;
		}
	}

	public void setScoreTxt(int score) {
		scoreTxt.setText("SCORE " + score);
		scoreCircle.setPercentage(Math.min(1, (float) score / target));
	}

	public void setLivesTxt(String lives) {
		livesTxt.setText("LIVES " + lives);
	}

	public void setCollectables(int collected, int count) {
		collectTxt.setText(collected + "/" + count);
	}

	public void setTrickText(String text) {
		trickTxt.setText(text);
		trickTxt.setPosition(-trickTxt.getWidth() / 2, trickTxt.getY());
		trickTxt.visible = true;
		trickTime = TRICK_TEXT_TIME;
	}

	public void startPOW() {
		pow.visible = true;
	}

	public void endPOW() {
		pow.visible = false;
	}

	/**
	 * Points are in screen space, y up; bounds are strict.
	 */
	public boolean inGoArea(int x, int y) {
		return x < 0 && y < AREA_TOP;
	}

	public boolean inArrowArea(int x, int y) {
		return x > 0 && y < AREA_TOP;
	}

	public boolean inPauseArea(int x, int y) {
		return pauseBtn.contains(x, y);
	}

	public boolean inSelectArea(int x, int y) {
		return selectBtn.contains(x, y);
	}
}
