/*
 * Builds the in-game pause panel as one Entity whose child sprites hold the frame, title, three
 * action buttons, a mute toggle and three medal slots, and answers hit tests against those
 * buttons. The caller moves the panel, passes a touch point to inResumeArea, inLevelArea,
 * inRetryArea or inMuteArea, and changes the visuals with the set*Pressed methods, clearBtns and
 * toggleMuteBtn. The LevelData passed in is kept so setAchievements can later add medals earned
 * after the panel was built.
 */
package com.sytera.bmx.game.windows;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.savedata.LevelData;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class PauseWindow extends Entity {

    /**
     * Read in the constructor to pick each medal slot's texture, and read again by
     * setAchievements.
     */
    private LevelData data;
    /**
     * Horizontal distance of the side medal slots from the centre slot, so the slot centres sit at
     * x = -140, 0 and 140.
     */
    private static final int MEDAL_OFFSET = 140;
    /**
     * Shared y of all three medal slots.
     */
    private static final float MEDAL_POS = -90;

    /**
     * These stay null until setAchievements creates them; the null test there keeps each earned
     * medal from being added twice.
     */
    private AVSprite collect = null;
    private AVSprite target = null;
    private AVSprite noBails = null;
    /**
     * Each pressed sprite shares its plain button's position, and only one sprite of each pair is
     * visible at a time.
     */
    private AVSprite levelBtn, resumeBtn, muteBtn, unmuteBtn, retryBtn,
            resumeBtnPressed, retryBtnPressed, levelBtnPressed, title,
            achWindow;

    public PauseWindow(final LevelData data) {
        this.data = data;

        AVSprite window = new AVSprite(Assets.controls.getTextureRegion("pause window"));
        // Centres the frame on x = 0 with its top edge 80 units below half the screen height: y =
        // H/2 - 80 - height.
        window.setPosition(-window.getWidth() / 2, BMXGame.getScreenHeight() / 2 - 80 - window.getHeight());
        this.addChild(window);

        levelBtn = new AVSprite(Assets.controls.getTextureRegion("levelBtn"));
        muteBtn = new AVSprite(Assets.controls.getTextureRegion("muteBtn"));
        unmuteBtn = new AVSprite(Assets.controls.getTextureRegion("muteBtn2"));
        resumeBtn = new AVSprite(Assets.controls.getTextureRegion("resumeBtn"));
        retryBtn = new AVSprite(Assets.controls.getTextureRegion("retryBtn"));
        achWindow = new AVSprite(Assets.controls.getTextureRegion("achWindow"));
        resumeBtnPressed = new AVSprite(Assets.controls.getTextureRegion("resumeBtnPressed"));
        levelBtnPressed = new AVSprite(Assets.controls.getTextureRegion("levelBtnPressed"));
        retryBtnPressed = new AVSprite(Assets.controls.getTextureRegion("retryBtnPressed"));


        resumeBtnPressed.visible = false;
        levelBtnPressed.visible = false;
        retryBtnPressed.visible = false;

        // With equal button widths w, resume spans -1.6w to -0.6w, level spans -0.5w to 0.5w and
        // retry spans 0.6w to 1.6w, leaving a gap of 0.1w on each side of the centre button; for w
        // = 100 the gaps run from -60 to -50 and from 50 to 60.
        resumeBtn.setPosition(-resumeBtn.getWidth() * 1.6f, -190);
        levelBtn.setPosition(-levelBtn.getWidth() / 2, -190);
        retryBtn.setPosition(retryBtn.getWidth() * .6f, -190);

        // The pressed copies take their x from the plain buttons' widths, so each pair lines up
        // even if the pressed texture has a different width.
        resumeBtnPressed.setPosition(-resumeBtn.getWidth() * 1.6f, -190);
        levelBtnPressed.setPosition(-levelBtn.getWidth() / 2, -190);
        retryBtnPressed.setPosition(retryBtn.getWidth() * .6f, -190);


        muteBtn.setPosition(290, 90);
        unmuteBtn.setPosition(290, 90);
        // Exactly one mute sprite shows: muteBtn while sound is on, unmuteBtn while it is off;
        // toggleMuteBtn keeps the same rule.
        muteBtn.visible = Settings.soundEnabled;
        unmuteBtn.visible = !Settings.soundEnabled;

        achWindow.setPosition(-achWindow.getWidth()/2, -120);

        this.addChild(levelBtn);
        this.addChild(muteBtn);
        this.addChild(unmuteBtn);
        this.addChild(resumeBtn);
        this.addChild(retryBtn);
        this.addChild(achWindow);
        this.addChild(levelBtnPressed);
        this.addChild(resumeBtnPressed);
        this.addChild(retryBtnPressed);


        title = new AVSprite(Assets.controls.getTextureRegion("paused"));
        // The title's top edge sits 15 units below the frame's top edge.
        title.setPosition(-title.getWidth() / 2, window.getY() + window.getHeight() - title.getHeight() - 15);
        this.addChild(title);

        // Each slot shows the earned medal texture if its flag is set and the shared "no medal"
        // texture otherwise: no-bail on the left, score in the centre, collect on the right, each
        // centred on its slot.
        if (data.noBailAch) {
            AVSprite s = new AVSprite(Assets.controls.getTextureRegion("no bail"));
            this.addChild(s);
            s.setPosition(-MEDAL_OFFSET - s.getWidth() / 2, MEDAL_POS);
        } else {
            AVSprite s = new AVSprite(Assets.controls.getTextureRegion("no medal"));
            this.addChild(s);
            s.setPosition(-MEDAL_OFFSET - s.getWidth() / 2, MEDAL_POS);
        }

        if (data.scoreAch) {
            AVSprite s = new AVSprite(Assets.controls.getTextureRegion("score"));
            this.addChild(s);
            s.setPosition(-s.getWidth() / 2, MEDAL_POS);
        } else {
            AVSprite s = new AVSprite(Assets.controls.getTextureRegion("no medal"));
            this.addChild(s);
            s.setPosition(-s.getWidth() / 2, MEDAL_POS);
        }

        if (data.collectAch) {
            AVSprite s = new AVSprite(Assets.controls.getTextureRegion("collect"));
            this.addChild(s);
            s.setPosition(MEDAL_OFFSET - s.getWidth() / 2, MEDAL_POS);
        } else {
            AVSprite s = new AVSprite(Assets.controls.getTextureRegion("no medal"));
            this.addChild(s);
            s.setPosition(MEDAL_OFFSET - s.getWidth() / 2, MEDAL_POS);
        }


    }

    /**
     * Converts the button's local rectangle to screen space by adding the panel's position times
     * its scale, while the button's own offset and size stay unscaled. The bounds are strict, so a
     * touch exactly on an edge misses. The other three hit tests follow the same steps for their
     * own button.
     */
    public boolean inResumeArea(int x, int y) {
        float left = resumeBtn.getX() + this.x * this.scaleX;
        float right = resumeBtn.getWidth() + resumeBtn.getX() + this.x * this.scaleX;
        float top = resumeBtn.getY() + resumeBtn.getHeight() + this.y * this.scaleY;
        float base = resumeBtn.getY() + this.y * this.scaleY;

        if (x > left && x < right && y > base && y < top) {
            return true;
        }
        return false;
    }

    public boolean inLevelArea(int x, int y) {
        float left = levelBtn.getX() + this.x * this.scaleX;
        float right = levelBtn.getWidth() + levelBtn.getX() + this.x * this.scaleX;
        float top = levelBtn.getY() + levelBtn.getHeight() + this.y * this.scaleY;
        float base = levelBtn.getY() + this.y * this.scaleY;

        if (x > left && x < right && y > base && y < top) {
            return true;
        }
        return false;
    }

    /**
     * Tests against muteBtn's rectangle whichever mute sprite is showing, since unmuteBtn sits at
     * the same position.
     */
    public boolean inMuteArea(int x, int y) {
        float left = muteBtn.getX() + this.x * this.scaleX;
        float right = muteBtn.getWidth() + muteBtn.getX() + this.x * this.scaleX;
        float top = muteBtn.getY() + muteBtn.getHeight() + this.y * this.scaleY;
        float base = muteBtn.getY() + this.y * this.scaleY;

        if (x > left && x < right && y > base && y < top) {
            return true;
        }
        return false;
    }

    public boolean inRetryArea(int x, int y) {
        float left = retryBtn.getX() + this.x * this.scaleX;
        float right = retryBtn.getWidth() + retryBtn.getX() + this.x * this.scaleX;
        float top = retryBtn.getY() + retryBtn.getHeight() + this.y * this.scaleY;
        float base = retryBtn.getY() + this.y * this.scaleY;

        if (x > left && x < right && y > base && y < top) {
            return true;
        }
        return false;
    }


    /**
     * For each flag now set in data, adds a medal sprite in its slot, creating it at most once per
     * flag across calls. Flags that are still false add nothing, and nothing is removed. A flag
     * that was already true in the constructor gets a second sprite in the same slot.
     */
    public void setAchievements() {
        if (data.noBailAch && noBails == null) {
            noBails = new AVSprite(Assets.controls.getTextureRegion("no bail"));
            this.addChild(noBails);
            noBails.setPosition(-MEDAL_OFFSET - noBails.getWidth() / 2, MEDAL_POS);
        }

        if (data.scoreAch && target == null) {
            target = new AVSprite(Assets.controls.getTextureRegion("score"));
            this.addChild(target);
            target.setPosition(-target.getWidth() / 2, MEDAL_POS);
        }

        if (data.collectAch && collect == null) {
            collect = new AVSprite(Assets.controls.getTextureRegion("collect"));
            this.addChild(collect);
            collect.setPosition(MEDAL_OFFSET - collect.getWidth() / 2, MEDAL_POS);
        }
    }

    /**
     * b = true shows the pressed look and hides the plain button, and false restores the plain
     * button; the level and retry setters work the same way.
     */
    public void setResumePressed(boolean b) {
        resumeBtn.visible = !b;
        resumeBtnPressed.visible = b;

    }

    public void setLevelPressed(boolean b) {
        levelBtn.visible = !b;
        levelBtnPressed.visible = b;
    }

    public void setRetryPressed(boolean b) {
        retryBtn.visible = !b;
        retryBtnPressed.visible = b;
    }


    /**
     * Returns all three buttons to the unpressed look at once, which matches their state after
     * construction.
     */
    public void clearBtns() {
        resumeBtn.visible = true;
        resumeBtnPressed.visible = false;
        levelBtn.visible = true;
        levelBtnPressed.visible = false;
        retryBtn.visible = true;
        retryBtnPressed.visible = false;
    }

    /**
     * active = true shows muteBtn, the same sprite the constructor shows while sound is enabled.
     */
    public void toggleMuteBtn(boolean active) {
        muteBtn.visible = active;
        unmuteBtn.visible = !active;
    }
}
