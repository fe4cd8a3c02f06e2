/*
 * Draws a two-state toggle by keeping only the sprite for the current on flag attached as a child.
 */
package com.sytera.settings;

import com.sytera.bmx.Assets;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class Switch extends Entity {

    private AVSprite onSprite, offSprite;
    private boolean on;

    public Switch(boolean isOn) {
        on = isOn;
        onSprite = new AVSprite(Assets.pack3Textures.getTextureRegion("on switch"));
        offSprite = new AVSprite(Assets.pack3Textures.getTextureRegion("off switch"));
        if (on) {
            addChild(onSprite);
        } else {
            addChild(offSprite);
        }

    }

    public void setOn(boolean isOn) {
        on = isOn;
        if (on) {
            removeChild(offSprite);
            addChild(onSprite);
        } else {
            removeChild(onSprite);
            addChild(offSprite);
        }
    }

    public boolean getOn() {
        return on;
    }

    /**
     * Size comes from the on sprite in both states, so hit tests don't change with the switch
     * state.
     */
    public float getHeight() {
        return onSprite.getHeight();
    }

    public float getWidth() {
        return onSprite.getWidth();
    }

    /**
     * Flips through setOn, so the child sprites swap too.
     */
    public void toggle() {
        setOn(!on);
    }
}
