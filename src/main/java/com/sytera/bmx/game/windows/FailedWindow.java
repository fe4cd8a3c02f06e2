/*
 * Builds the game-over panel around the entity's origin: backing window, level and retry buttons
 * with hidden pressed twins, a mute and unmute pair, an achievement strip and a title. Buttons are
 * public fields that callers hit-test with inBtnArea and swap with setRetryPressed,
 * setLevelPressed and clearBtns, while setAchievements adds medals from a LevelData's flags.
 */
package com.sytera.bmx.game.windows;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.savedata.LevelData;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class FailedWindow extends Entity {

	public AVSprite retryBtn;
	public AVSprite levelBtn;
	public AVSprite retryBtnPressed;
	public AVSprite levelBtnPressed;
	public AVSprite muteBtn;
	public AVSprite unmuteBtn;
	private AVSprite title;

	private AVSprite achWindow;

	private static final int MEDAL_OFFSET = 140;
	private float medalPos = -35;
	private AVSprite collect = null;
	private AVSprite target = null;
	private AVSprite noBails = null;

	public FailedWindow(Game game) {
		AVSprite window = new AVSprite(Assets.controls.getTextureRegion("pause window"));
		window.setPosition(-window.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() - 10);
		addChild(window);

		levelBtn = new AVSprite(Assets.controls.getTextureRegion("levelBtn"));
		levelBtnPressed = new AVSprite(Assets.controls.getTextureRegion("levelBtnPressed"));
		muteBtn = new AVSprite(Assets.controls.getTextureRegion("muteBtn"));
		unmuteBtn = new AVSprite(Assets.controls.getTextureRegion("muteBtn2"));

		retryBtn = new AVSprite(Assets.controls.getTextureRegion("retryBtn"));
		retryBtnPressed = new AVSprite(Assets.controls.getTextureRegion("retryBtnPressed"));
		achWindow = new AVSprite(Assets.controls.getTextureRegion("achWindow"));

		// Level and retry buttons are centred at x -100 and x 100, 12 above the window's bottom
		// edge.
		levelBtn.setPosition(-100 - levelBtn.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		levelBtnPressed.setPosition(-100 - levelBtnPressed.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		retryBtn.setPosition(100 - retryBtn.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		retryBtnPressed.setPosition(100 - retryBtnPressed.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + game.getBase().getAdvertHeight() + 2);
		achWindow.setPosition(-achWindow.getWidth() / 2, window.getY() + window.getHeight() / 2 - achWindow.getHeight() / 2);

		levelBtnPressed.visible = false;
		retryBtnPressed.visible = false;

		// Both share a fixed spot; only the one matching Settings.soundEnabled is visible, and
		// toggleMuteBtn swaps them later.
		muteBtn.setPosition(290, 140);
		unmuteBtn.setPosition(290, 140);
		muteBtn.visible = Settings.soundEnabled;
		unmuteBtn.visible = !Settings.soundEnabled;

		addChild(levelBtn);
		addChild(levelBtnPressed);

		addChild(muteBtn);
		addChild(unmuteBtn);
		addChild(retryBtn);
		addChild(retryBtnPressed);
		addChild(achWindow);

		title = new AVSprite(Assets.controls.getTextureRegion("game over"));
		title.setPosition(-title.getWidth() / 2, window.getY() + window.getHeight() - title.getHeight() - 15);
		addChild(title);

		// y shared by all medals, 25 above the strip's bottom.
		medalPos = achWindow.getY() + 25;

	}

	/**
	 * Only ever adds medals: each is created and attached the first time its flag is true, later
	 * calls skip it, and a false flag never removes one already shown.
	 */
	public void setAchievements(LevelData levelData) {
		if (levelData.noBailAch) {
			if (noBails == null) {
				noBails = new AVSprite(Assets.controls.getTextureRegion("no bail"));
				addChild(noBails);
				// No-bail is centred 140 left of the origin, score at it and collect 140 right.
				noBails.setPosition(-MEDAL_OFFSET - noBails.getWidth() / 2, medalPos);
			}
		}

		if (levelData.scoreAch) {
			if (target == null) {
				target = new AVSprite(Assets.controls.getTextureRegion("score"));
				addChild(target);
				target.setPosition(-target.getWidth() / 2, medalPos);
			}
		}

		if (levelData.collectAch) {
			if (collect == null) {
				collect = new AVSprite(Assets.controls.getTextureRegion("collect"));
				addChild(collect);
				collect.setPosition(MEDAL_OFFSET - collect.getWidth() / 2, medalPos);
			}
		}
	}

	public void clearBtns() {
		retryBtn.visible = true;
		retryBtnPressed.visible = false;
		levelBtn.visible = true;
		levelBtnPressed.visible = false;
	}

	/**
	 * The button box is offset by this window's position times its scale, and points on an edge
	 * count as outside.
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
	 * Shows muteBtn when sound is on and unmuteBtn when off, keeping exactly one visible.
	 */
	public void toggleMuteBtn(boolean soundEnabled) {
		muteBtn.visible = soundEnabled;
		unmuteBtn.visible = !soundEnabled;
	}

	/**
	 * true shows the pressed image in place of the plain one; false restores it.
	 */
	public void setRetryPressed(boolean in) {
		retryBtn.visible = !in;
		retryBtnPressed.visible = in;
	}

	public void setLevelPressed(boolean in) {
		levelBtn.visible = !in;
		levelBtnPressed.visible = in;
	}
}
