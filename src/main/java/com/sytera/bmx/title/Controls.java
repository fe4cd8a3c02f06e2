/*
 * Builds the title screen's sprites (title, bike, play and settings buttons) as children of one
 * entity, in a camera space centred on the screen with y pointing up. Each button has a pressed
 * twin at the same spot. The two setters swap which of each pair is visible, and the hit tests
 * check the normal button's bounds.
 */
package com.sytera.bmx.title;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class Controls extends Entity {

	private AVSprite title;

	private AVSprite bike;

	private AVSprite playBtn;
	private AVSprite playBtnPressed;

	private AVSprite settingsBtn;
	private AVSprite settingsBtnPressed;
	
	/**
	 * The bottom buttons sit advertHeight + 2 units above the screen bottom, clear of a band of
	 * that height.
	 */
	public Controls(int advertHeight) {

		title = new AVSprite(Assets.titleScreen.getTextureRegion("title"));
		// The title's top edge ends 20 units below the top of the screen, and its left edge sits
		// 50 units in from the left.
		title.setPosition(50 - BMXGame.getScreenWidth() / 2, (BMXGame.getScreenHeight() / 2) - title.getHeight() - 20);
		addChild(title);

		bike = new AVSprite(Assets.titleScreen.getTextureRegion("bike"));
		bike.setPosition(40, -BMXGame.getScreenHeight() / 2);
		addChild(bike);
		
		playBtn = new AVSprite(Assets.titleScreen.getTextureRegion("play"));
		playBtn.setPosition(-BMXGame.getScreenWidth() / 4 - playBtn.getWidth() / 2, -playBtn.getHeight() / 2 - 50);
		addChild(playBtn);

		playBtnPressed = new AVSprite(Assets.titleScreen.getTextureRegion("playPressed"));
		playBtnPressed.setPosition(-BMXGame.getScreenWidth() / 4 - playBtnPressed.getWidth() / 2, -playBtnPressed.getHeight() / 2 - 50);
		playBtnPressed.visible = false;
		addChild(playBtnPressed);

		settingsBtn = new AVSprite(Assets.titleScreen.getTextureRegion("settings"));
		settingsBtn.setPosition(-BMXGame.getScreenWidth() / 2 + 10, -BMXGame.getScreenHeight() / 2 + advertHeight + 2);
		addChild(settingsBtn);

		settingsBtnPressed = new AVSprite(Assets.titleScreen.getTextureRegion("settingsPressed"));
		settingsBtnPressed.setPosition(-BMXGame.getScreenWidth() / 2 + 10, -BMXGame.getScreenHeight() / 2 + advertHeight + 2);
		settingsBtnPressed.visible = false;
		addChild(settingsBtnPressed);
		
		// Overrides the play buttons' earlier placement, putting them 10 units right of the
		// settings button on the same bottom row, so the earlier position never takes effect.
		playBtn.setPosition(settingsBtn.getX() + settingsBtn.getWidth() + 10, -BMXGame.getScreenHeight() / 2 + advertHeight + 2);
		playBtnPressed.setPosition(settingsBtn.getX() + settingsBtn.getWidth() + 10, -BMXGame.getScreenHeight() / 2 + advertHeight + 2);
	}

	public boolean inPlayArea(int x, int y) {
		float leftBound = playBtn.getX();
		float rightBound = playBtn.getX() + playBtn.getWidth();
		float topBound = playBtn.getY() + playBtn.getHeight();
		float bottomBound = playBtn.getY();

		// Bounds are strict, so a point exactly on an edge counts as outside.
		if (x > leftBound && x < rightBound && y > bottomBound && y < topBound)
			return true;

		return false;
	}
	
	public boolean inSettingsArea(int x, int y) {
		float leftBound = settingsBtn.getX();
		float rightBound = settingsBtn.getX() + settingsBtn.getWidth();
		float topBound = settingsBtn.getY() + settingsBtn.getHeight();
		float bottomBound = settingsBtn.getY();

		if (x > leftBound && x < rightBound && y > bottomBound && y < topBound)
			return true;

		return false;
	}

	public void setPlayPressed(boolean play) {

		// Exactly one of the pair is visible after each call.
		if (play) {
			playBtn.visible = false;
			playBtnPressed.visible = true;
		} else {
			playBtn.visible = true;
			playBtnPressed.visible = false;
		}
	}

	public void setSettingsPressed(boolean settings) {

		if (settings) {
			settingsBtn.visible = false;
			settingsBtnPressed.visible = true;
		} else {
			settingsBtn.visible = true;
			settingsBtnPressed.visible = false;
		}
	}
}
