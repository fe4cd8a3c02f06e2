/*
 * Builds one entry of the pack scroll view: a centred pack image and, for packs 1 and 2, a lock
 * when the saved medal total is below that pack's threshold. A click on an unlocked item stores
 * its pack number in Settings and switches to the level screen.
 */
package com.sytera.bmx.packselect;

import com.sytera.bmx.Settings;
import com.sytera.bmx.game.GameSettings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVScrollViewItem;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextureRegion;
import com.sytera.levelselect.LevelScreen;

public class PackSelectItem extends AVScrollViewItem {

	/**
	 * This is the item that is held in the scroll view
	 */

	private AVSprite sprite;
	private boolean locked = false;
	private int pack;

	public PackSelectItem(AVTextureRegion texture, Game game, int pack) {
		
		this.pack = pack;

		sprite = new AVSprite(texture);
		sprite.setPosition(-sprite.getWidth() / 2, -sprite.getHeight() / 2);
		addChild(sprite);
		
		// Pack 0 never locks. Each locked pack shows how many more medals it needs: for example, 7
		// medals against a threshold of 10 shows 3. The text sits 110 units below the item's
		// centre.
		if(pack == 1){
			int medalCount = game.getSaveData().getMedalCount();
			if(medalCount < GameSettings.PACK_2_UNLOCK){
				locked = true;
				UnlockTxt unlockTxt = new UnlockTxt(GameSettings.PACK_2_UNLOCK - medalCount);
				addChild(unlockTxt);
				unlockTxt.setPosition(-unlockTxt.getWidth() / 2, -110);
			}
		}
		else if(pack == 2){
			int medalCount = game.getSaveData().getMedalCount();
			if(medalCount < GameSettings.PACK_3_UNLOCK){
				locked = true;
				UnlockTxt unlockTxt = new UnlockTxt(GameSettings.PACK_3_UNLOCK - medalCount);
				addChild(unlockTxt);
				unlockTxt.setPosition(-unlockTxt.getWidth() / 2, -110);
			}
		}
	}

	@Override
	public void setState(boolean selected) {

	}

	@Override
	protected void onMove(float pTouchAreaLocalX, float pTouchAreaLocalY) {

	}

	@Override
	protected void onPress(float pTouchAreaLocalX, float pTouchAreaLocalY) {

	}

	@Override
	protected void onRelease(float pTouchAreaLocalX, float pTouchAreaLocalY) {

	}

	@Override
	protected void onClick(float pTouchAreaLocalX, float pTouchAreaLocalY, Game game) {

		if (!locked) {

			Settings.currentPack = pack;
			// The pack is stored before the LevelScreen is constructed, and the click sound plays
			// after the switch.
			game.setScreen(new LevelScreen(game));
			
			if (Settings.soundEnabled)
				game.getSoundPlayer().playSound(2);
		}

	}

	@Override
	public float getWidth() {
		// The width covers only the pack image, not the unlock text below it.
		return sprite.getWidth();
	}

	@Override
	public void setTint(float r, float g, float b, float a) {
		sprite.setTint(r, g, b, a);
	}

}
