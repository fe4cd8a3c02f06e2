/*
 * Builds the settings panel as a tree of sprites centred on the origin: a window backdrop, a back
 * arrow in the lower-left corner, three on/off switches, and basic and advanced scheme images,
 * each with a lit and an unlit version. Callers pick the scheme display with setToBasic or
 * setToAdvanced, hit-test parts with the inArea overloads and reach each part through its getter.
 * Switches take their first state from Settings when built.
 */
package com.sytera.settings;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class Controls extends Entity {

    private AVSprite window = new AVSprite(Assets.pack3Textures.getTextureRegion("window"));
    private AVSprite backBtn;
    private Switch soundSwitch;
    private Switch controlSwitch;
    private Switch screamSwitch;
    private AVSprite basicControl;
    private AVSprite advancedControl;
    private AVSprite basicControlOff;
    private AVSprite advancedControlOff;

    public Controls() {

        window.setPosition(
                -window.getWidth() / 2,
                -window.getHeight() / 2);
        addChild(window);

        backBtn = new AVSprite(Assets.pack3Textures.getTextureRegion("arrow"));
        // Five units in from the left and bottom edges of a screen centred on the origin; an
        // 800x480 screen puts it at (-395,-235).
        backBtn.setPosition(-BMXGame.getScreenWidth() / 2 + 5, -BMXGame.getScreenHeight() / 2 + 5);
        addChild(backBtn);

        // Each switch reads its setting only here; afterwards it changes only through its own
        // setOn or toggle.
        soundSwitch = new Switch(Settings.soundEnabled);
        soundSwitch.setPosition(100, 50);
        controlSwitch = new Switch(Settings.showControls);
        controlSwitch.setPosition(100, 0);
        screamSwitch = new Switch(Settings.screamOnBail);
        screamSwitch.setPosition(100, -50);
        addChild(soundSwitch);
        addChild(controlSwitch);
        addChild(screamSwitch);

        basicControl = new AVSprite(Assets.pack3Textures.getTextureRegion("basic"));
        // The scheme images are centred on x=-130 and x=130 at y=-180. The unlit ones reuse the
        // lit widths, so each pair overlaps.
        basicControl.setPosition(
                -130 - basicControl.getWidth() / 2,
                -180);
        advancedControl = new AVSprite(Assets.pack3Textures.getTextureRegion("advanced"));
        advancedControl.setPosition(
                130 - advancedControl.getWidth() / 2,
                -180);

        basicControlOff = new AVSprite(Assets.pack3Textures.getTextureRegion("basic off"));
        basicControlOff.setPosition(
                -130 - basicControl.getWidth() / 2,
                -180);
        advancedControlOff = new AVSprite(Assets.pack3Textures.getTextureRegion("advanced off"));
        advancedControlOff.setPosition(
                130 - advancedControl.getWidth() / 2,
                -180);

        // All four images stay visible until setToBasic or setToAdvanced is called.
        addChild(basicControl);
        addChild(advancedControl);

        addChild(basicControlOff);
        addChild(advancedControlOff);

    }

    /**
     * setToAdvanced mirrors this, so after either call one image of each pair is showing.
     */
    public void setToBasic() {
        basicControl.visible = true;
        basicControlOff.visible = false;
        advancedControl.visible = false;
        advancedControlOff.visible = true;
    }

    public void setToAdvanced() {
        basicControl.visible = false;
        basicControlOff.visible = true;
        advancedControl.visible = true;
        advancedControlOff.visible = false;
    }

    /**
     * Strict comparisons make edge touches miss: a sprite at (10,20) sized 50x30 is hit at (11,21)
     * but not at (10,21).
     */
    public boolean inArea(AVSprite sprite, int touchX, int touchY) {
        float left = sprite.getX();
        float right = sprite.getX() + sprite.getWidth();
        float top = sprite.getY() + sprite.getHeight();
        float bottom = sprite.getY();
        if (touchX > left && touchX < right && touchY > bottom && touchY < top) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same test for a switch, using its x and y fields and its on-sprite size.
     */
    public boolean inArea(Switch sprite, int touchX, int touchY) {
        float left = sprite.x;
        float right = sprite.x + sprite.getWidth();
        float top = sprite.y + sprite.getHeight();
        float bottom = sprite.y;
        if (touchX > left && touchX < right && touchY > bottom && touchY < top) {
            return true;
        } else {
            return false;
        }
    }

    public AVSprite getBackButton() {
        return backBtn;
    }

    public AVSprite getBasicButton() {
        return basicControl;
    }

    public AVSprite getAdvancedButton() {
        return advancedControl;
    }

    public Switch getSoundSwitch() {
        return soundSwitch;
    }

    public Switch getScreamSwitch() {
        return screamSwitch;
    }

    public Switch getControlSwitch() {
        return controlSwitch;
    }
}
