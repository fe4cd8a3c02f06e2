/*
 * Lays out a one-line message from sprites, left to right: the collect label, the remaining count
 * as one or two digit images, a medal and the to-unlock label. Each sprite is spaced 5 units from
 * the one before it.
 */
package com.sytera.bmx.packselect;

import com.sytera.bmx.Assets;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class UnlockTxt extends Entity {
	
	private AVSprite toUnlock;

	public UnlockTxt(int remaining){
		
		AVSprite collect = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("collect"));
		AVSprite medal = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("medal"));
		toUnlock = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("to unlock"));
		
		// Splits the count into digits, so 23 gives the images 2 and 3. With 7, tens is 0, so only
		// the units digit is added and it takes the tens slot.
		int tens = remaining/10;
		int units = remaining%10;
		
		AVSprite sTens = new AVSprite(Assets.pack2GroundTextures.getTextureRegion(tens + ""));
		AVSprite sUnits = new AVSprite(Assets.pack2GroundTextures.getTextureRegion(units + ""));
		
		addChild(collect);
		if(tens>0)
			addChild(sTens);
		addChild(sUnits);
		addChild(medal);
		addChild(toUnlock);
		
		if(tens>0){
			sTens.setPosition(collect.getX() + collect.getWidth() + 5, collect.getY());
			sUnits.setPosition(sTens.getX() + sTens.getWidth() + 2, collect.getY());
		}
		else
			sUnits.setPosition(collect.getX() + collect.getWidth() + 5, collect.getY());
		
		medal.setPosition(sUnits.getX() + sUnits.getWidth() + 5, collect.getY() - 5);
		toUnlock.setPosition(medal.getX() + medal.getWidth() + 5, collect.getY());
		
		
		
	}
	
	public float getWidth(){
		
		// Width runs from the local origin to the right edge of the last label, and PackSelectItem
		// halves it to centre the line.
		return toUnlock.getX() + toUnlock.getWidth();
	}
	
}
