/*
 * Plays the opening sequence as a seven-stage state machine that advances once per update: lines
 * of text slide in, pose sprites sweep diagonally across them, and an IntroTrick animation runs
 * last. All the parts are children of one holder entity, which present hands to IntroRenderer each
 * frame. Once the preloader is gone, a touch or the end of the trick disposes the trick, shows the
 * rate prompt and the big advert, and switches to TitleScreen.
 */
package com.sytera.bmx.intro;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.bmx.title.TitleScreen;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.Gdx;

public class IntroScreen extends Screen {

    /**
     * Stages run in declaration order, and each branch in update moves only its own objects before
     * setting the next stage.
     */
    private enum Stage {TEXT1, SLICE1, TEXT2, SLICE2, TEXT3, TEXT4, TRICK}

    /**
     * Units per second along each axis, so a slice moves about 1.41 times this speed diagonally.
     */
    private static final float NINJA_SPEED = 1200f;
    private final int TEXT_SPEED = 150;

    private Stage stage;
    private AVTextObject text1, text2, text3, text4;
    private AVSprite slice1, slice2;

    private IntroTrick introTrick;
    private IntroRenderer renderer;
    private Entity holder;

    public IntroScreen(Game game) {
        super(game);

        // text1, text2 and text4 start with their left edge at the right screen edge, and text3
        // starts entirely past the left edge; all of them slide horizontally.
        text1 = new AVTextObject(Assets.srg6Font, "Sammy knows a 1000 ways to kill");
        text1.setPosition(BMXGame.getScreenWidth() / 2, BMXGame.getScreenHeight() / 2 - text1.getHeight() * 2);

        text2 = new AVTextObject(Assets.srg6Font, "he could be behind you right now");
        text2.setPosition(BMXGame.getScreenWidth() / 2, -BMXGame.getScreenHeight() / 2 + text2.getHeight());

        text3 = new AVTextObject(Assets.srg6Font, "count yourself lucky");
        text3.setPosition(-BMXGame.getScreenWidth() / 2 - text3.getWidth(), BMXGame.getScreenHeight() / 2 - text3.getHeight() * 2);

        text4 = new AVTextObject(Assets.srg6Font, "for today is not killing time");
        text4.setPosition(BMXGame.getScreenWidth() / 2, -BMXGame.getScreenHeight() / 2 + text4.getHeight());

        slice1 = new AVSprite(Assets.pack3GroundTextures.getTextureRegion("pose"));
        // Mirrored around its centre so the first pose faces the opposite way from slice2; both
        // poses start just below the bottom edge.
        slice1.setScaleCenter(slice1.getWidth() / 2, slice1.getHeight() / 2);
        slice1.setScale(-1, 1);
        slice1.setPosition(-BMXGame.getScreenWidth() / 2 - slice1.getWidth() / 2, -BMXGame.getScreenHeight() / 2 - slice1.getHeight());

        slice2 = new AVSprite(Assets.pack3GroundTextures.getTextureRegion("pose"));
        slice2.setPosition(BMXGame.getScreenWidth() / 2 + slice2.getWidth() / 2, -BMXGame.getScreenHeight() / 2 - slice2.getHeight());

        introTrick = new IntroTrick();
        holder = new Entity();

        holder.addChild(introTrick);
        holder.addChild(text1);
        holder.addChild(text2);
        holder.addChild(text3);
        holder.addChild(text4);
        holder.addChild(slice1);
        holder.addChild(slice2);

        stage = Stage.TEXT1;

        renderer = new IntroRenderer();
    }

    @Override
    public void update(float delta) {

        // Caps a frame step at 0.05 s, so after a long stall a slice moves at most 60 units per
        // axis and text at most 7.5 units in one update.
        if (delta > .05)
            delta = .05f;

        // Nothing advances, and touches are ignored, while the platform preloader is showing.
        if (!game.getBase().showingPreloader()) {
            if (Gdx.input.justTouched()) {
                introTrick.dispose();
                testForRate();
                game.setScreen(new TitleScreen(game));
                // The return stops the stage code from running on a screen that has just been
                // replaced.
                return;
            }

            if (stage == Stage.TEXT1) {
                if (text1.getX() + text1.getWidth() < BMXGame.getScreenWidth() / 2 - 10) {
                    stage = Stage.SLICE1;
                    if (Settings.soundEnabled)
                        game.getSoundPlayer().playSound(5);
                } else {
                    text1.setPosition(text1.getX() - delta * TEXT_SPEED, text1.getY());
                }
            } else if (stage == Stage.SLICE1) {

                // Moves up and right at 1200 units per axis per second until its y passes the top
                // edge at H/2.
                slice1.setPosition(slice1.getX() + delta * NINJA_SPEED, slice1.getY() + delta * NINJA_SPEED);

                if (text1.getAlpha() > 0) {
                    // Fades by 2 alpha per second, clamped at 0, so starting from an alpha of 1
                    // the fade takes 0.5 s.
                    text1.setAlpha((text1.getAlpha() - delta * 2 > 0) ? text1.getAlpha() - delta * 2 : 0);
                } else {
                    text1.visible = false;
                }

                if (slice1.getY() > BMXGame.getScreenHeight() / 2) {
                    stage = Stage.TEXT2;
                    // Hidden here as well in case the slice clears the screen before the fade
                    // reaches 0.
                    text1.visible = false;
                }
            } else if (stage == Stage.TEXT2) {
                if (text2.getX() + text2.getWidth() < BMXGame.getScreenWidth() / 2 - 10) {
                    stage = Stage.SLICE2;
                    if (Settings.soundEnabled)
                        game.getSoundPlayer().playSound(5);
                } else {
                    text2.setPosition(text2.getX() - delta * TEXT_SPEED, text2.getY());
                }
            } else if (stage == Stage.SLICE2) {
                // Mirrors SLICE1 but moves up and to the left.
                slice2.setPosition(slice2.getX() - delta * NINJA_SPEED, slice2.getY() + delta * NINJA_SPEED);

                if (text2.getAlpha() > 0) {
                    text2.setAlpha((text2.getAlpha() - delta * 2 > 0) ? text2.getAlpha() - delta * 2 : 0);
                } else {
                    text2.visible = false;
                }

                if (slice2.getY() > BMXGame.getScreenHeight() / 2) {
                    stage = Stage.TEXT3;
                    text2.visible = false;
                }

            } else if (stage == Stage.TEXT3) {
                // text3 enters from the left, and the stage ends once its centre is more than 10
                // units right of the left screen edge.
                if (text3.getX() + text3.getWidth() / 2 > -BMXGame.getScreenWidth() / 2 + 10) {
                    stage = Stage.TEXT4;
                } else {
                    text3.setPosition(text3.getX() + delta * TEXT_SPEED, text3.getY());
                }
            } else if (stage == Stage.TEXT4) {

                // Keeps text3 sliding until its left edge is 10 units inside the left screen edge,
                // while text4 slides in from the right the same way text1 did.
                if (text3.getX() < -BMXGame.getScreenWidth() / 2 + 10) {
                    text3.setPosition(text3.getX() + delta * TEXT_SPEED, text3.getY());
                }

                if (text4.getX() + text4.getWidth() < BMXGame.getScreenWidth() / 2 - 10) {
                    // Both lines are hidden as soon as text4 finishes, before TRICK starts.
                    text4.visible = false;
                    text3.visible = false;
                    stage = Stage.TRICK;
                } else {

                    text4.setPosition(text4.getX() - delta * TEXT_SPEED, text4.getY());
                }

            } else if (stage == Stage.TRICK) {
                // text4's alpha is copied from text3's on each step, and this fade is not clamped
                // at 0.
                if (text3.getAlpha() > 0) {
                    text3.setAlpha(text3.getAlpha() - delta * 2);
                    text4.setAlpha(text3.getAlpha());
                } else {
                    text3.visible = false;
                    text4.visible = false;
                }


                // The trick animation advances only in this stage, and its finished flag triggers
                // the same exit as a touch.
                introTrick.update(delta);
                if (introTrick.finished) {
                    introTrick.dispose();
                    testForRate();
                    game.setScreen(new TitleScreen(game));
                }
            }
        }
    }

    /**
     * Called on both exits: asks the platform layer for a rating prompt with the app title and
     * package id, then the big advert.
     */
    private void testForRate() {
        game.getBase().showRateQuestion("Stickman Stunts", "com.sytera.stickmanstunts");
        game.getBase().showBigAdvert();
    }

    @Override
    public void present(float delta) {
        renderer.render(holder);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Only restarts the background music; pause does nothing.
        game.getSoundPlayer().resumeBgm();
    }

    @Override
    public void dispose() {
        // Frees only the renderer's batch, because introTrick is disposed on each exit path
        // instead.
        renderer.batch.dispose();
    }

    @Override
    public void backPressed() {

    }
}
