package com.sytera.bmx.game;

import com.sytera.bmx.Assets;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;

/**
 * The bike selector: the five Settings.Bike values in a row on a window, the current one framed,
 * the locked ones (Settings.bikesUnlocked) marked, and a close button. Laid out around its own
 * origin, which its holder places. It closes by taking itself out of its parent, after a click on
 * an unlocked bike (which becomes Settings.currentBike) or on the close button.
 */
public class BikeSelect extends Entity {

	private Game game;
	private AVSprite[] bikes = new AVSprite[Settings.Bike.values().length];
	private AVSprite closeBtn;

	public BikeSelect(Game game) {
		this.game = game;

		AVSprite window = new AVSprite(Assets.controls.getTextureRegion("pause window"));
		window.setPosition(10 - window.getWidth() / 2, 50 - window.getHeight() / 2);
		addChild(window);

		AVTextObject title = new AVTextObject(Assets.font, "CHOOSE A BIKE");
		title.setPosition(10 - title.getWidth() / 2, window.getY() + window.getHeight() - title.getHeight() - 20);
		addChild(title);

		closeBtn = new AVSprite(Assets.controls.getTextureRegion("close"));
		closeBtn.setPosition(window.getX() + window.getWidth() - closeBtn.getWidth() - 10,
				window.getY() + window.getHeight() - closeBtn.getHeight() - 10);
		addChild(closeBtn);

		for (int i = 0; i < bikes.length; i++) {
			bikes[i] = new AVSprite(Assets.controls.getTextureRegion("select" + i));
			// Five in a row, 20 apart, centred on the window.
			bikes[i].setPosition(10 - (bikes.length * (bikes[i].getWidth() + 20) - 20) / 2 + i * (bikes[i].getWidth() + 20),
					window.getY() + 70);

			if (i == Settings.currentBike.ordinal()) {
				AVSprite selected = new AVSprite(Assets.controls.getTextureRegion("selected"));
				selected.setPosition(bikes[i].getX() + bikes[i].getWidth() / 2 - selected.getWidth() / 2,
						bikes[i].getY() + bikes[i].getHeight() / 2 - selected.getHeight() / 2);
				addChild(selected);
			}
			addChild(bikes[i]);

			if (!Settings.bikesUnlocked[i]) {
				AVSprite locked = new AVSprite(Assets.controls.getTextureRegion("locked"));
				locked.setPosition(bikes[i].getX(), bikes[i].getY());
				addChild(locked);
			}
		}
	}

	/**
	 * A click at (x, y) in screen space; the selector's own position counts. A locked bike is
	 * not chosen.
	 */
	public void processInput(float x, float y) {
		x -= this.x;
		y -= this.y;

		if (closeBtn.contains(x, y)) {
			close();
			return;
		}
		for (int i = 0; i < bikes.length; i++) {
			if (bikes[i].contains(x, y) && Settings.bikesUnlocked[i]) {
				Settings.currentBike = Settings.Bike.values()[i];
				close();
			}
		}
	}

	private void close() {
		if (Settings.soundEnabled)
			game.getSoundPlayer().playSound(2);
		getParent().removeChild(this);
	}
}
