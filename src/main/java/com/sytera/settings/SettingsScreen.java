/*
 * Runs the settings menu: update turns each finished touch into at most one settings change, and
 * present draws the Controls panel through SettingsRenderer. A touch acts on release, at the last
 * point seen while it was down. Changes go straight into the static Settings fields but are saved
 * only when leaving for the title screen by the back arrow or the device back key.
 */
package com.sytera.settings;

import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.bmx.title.TitleScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class SettingsScreen extends Screen {

    private SettingsRenderer renderer;
    private Controls controls;
    /**
     * Set while touched; the first untouched frame after it is the release that acts.
     */
    private boolean touching = false;
    private Vector3 touchPoint;
    private SpriteBatch batcher;

    public SettingsScreen(Game game) {
        super(game);
        game.getBase().removeAd();
        touchPoint = new Vector3();
        // Batch sized for 20 sprites, released in dispose.
        batcher = new SpriteBatch(20);
        renderer = new SettingsRenderer(batcher);
        controls = new Controls();
        if (Settings.basicControls) {
            controls.setToBasic();
        } else {
            controls.setToAdvanced();
        }


    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.isTouched()) {
            touching = true;

            // Unprojected through the renderer's camera so the point matches the sprite
            // coordinates in Controls. It is overwritten every held frame, so a drag acts where
            // the finger was last seen.
            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        } else if (touching) {
            touching = false;

            // Checked in the order back, sound, scream, control, basic, advanced; the first hit
            // wins, using coordinates truncated to int.
            if (controls.inArea(controls.getBackButton(), (int) touchPoint.x, (int) touchPoint.y)) {

                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(2);

                game.setScreen(new TitleScreen(game));
                Settings.save();
            } else if (controls.inArea(controls.getSoundSwitch(), (int) touchPoint.x, (int) touchPoint.y)) {

                // soundEnabled is read before toggleSound runs, so the click follows the value
                // from before this change.
                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(2);

                controls.getSoundSwitch().toggle();
                Settings.toggleSound(game.getSoundPlayer());
            } else if (controls.inArea(controls.getScreamSwitch(), (int) touchPoint.x, (int) touchPoint.y)) {

                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(2);

                controls.getScreamSwitch().toggle();
                // The setting copies the switch's new state after the toggle.
                Settings.screamOnBail = controls.getScreamSwitch().getOn();
            } else if (controls.inArea(controls.getControlSwitch(), (int) touchPoint.x, (int) touchPoint.y)) {

                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(2);

                controls.getControlSwitch().toggle();
                Settings.showControls = controls.getControlSwitch().getOn();
            } else if (controls.inArea(controls.getBasicButton(), (int) touchPoint.x, (int) touchPoint.y)) {

                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(2);

                // Tapping the already-selected scheme just sets the same value again.
                Settings.basicControls = true;
                controls.setToBasic();
            } else if (controls.inArea(controls.getAdvancedButton(), (int) touchPoint.x, (int) touchPoint.y)) {

                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(2);

                Settings.basicControls = false;
                controls.setToAdvanced();
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        GLCommon gl = Gdx.gl;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        renderer.render(controls);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        game.getSoundPlayer().resumeBgm();

    }

    @Override
    public void dispose() {
        batcher.dispose();
    }

    @Override
    public void backPressed() {
        game.setScreen(new TitleScreen(game));
        Settings.save();
    }
}
