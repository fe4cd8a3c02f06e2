/*
 * Plays a start countdown as a state machine advanced by update: after 0.3 s it shows the ready
 * sprite and plays sound 3, shrinks and fades it, waits another 0.3 s, then shows the go sprite
 * with sound 4 and hides everything 0.4 s later. canGo reports whether the go step has been
 * reached, and reset rewinds the sequence so it can run again.
 */
package com.sytera.bmx.game;

import com.sytera.bmx.Assets;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;

public class ReadyGo extends Entity {

    private double waitTime = 0;
    private AVSprite ready;
    private AVSprite go;

    private State state;

    public ReadyGo() {

        ready = new AVSprite(Assets.titleScreen.getTextureRegion("ready"));
        ready.setScaleCenter(ready.getWidth() / 2, ready.getHeight() / 2);
        ready.setPosition(-ready.getWidth() / 2, -ready.getHeight() / 2);

        go = new AVSprite(Assets.titleScreen.getTextureRegion("go"));
        go.setPosition(-go.getWidth() / 2, -go.getHeight() / 2);

        state = State.START;
    }

    public boolean canGo() {
        // Stays true after the go sprite is removed, so callers see the start as given from GO
        // onward.
        return (state == State.GO) || (state == State.DONE);
    }

    public void reset() {
        state = State.START;
        waitTime = 0;
        ready.setScale(1, 1);
        ready.setAlpha(1);
        removeChild(ready);
        removeChild(go);
        visible = true;
    }

    public void update(float deltaTime, Game game) {
        if (state == State.START) {
            waitTime += deltaTime;
            if (waitTime > 0.3) {
                waitTime = 0;
                addChild(ready);
                state = State.READY;
                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(3);
            }
        } else if (state == State.READY) {
            // Both axes take the X scale, so the shrink stays uniform; at 1.3 per second the scale
            // falls from 1 to 0.5 in about 0.38 s.
            ready.setScale(ready.getScaleX() - deltaTime * 1.3f, ready.getScaleX() - deltaTime * 1.3f);
            if (ready.getScaleX() < 0.5f) {
                // Below half size, alpha follows twice the scale, so scale 0.25 gives alpha 0.5
                // and the word fades out as it shrinks.
                ready.setAlpha(ready.getScaleX() * 2);
                if (ready.getScaleX() < 0.01)
                    state = State.WAIT;
            }
        } else if (state == State.WAIT) {
            waitTime += deltaTime;
            if (waitTime > 0.3) {
                waitTime = 0;
                addChild(go);
                state = State.GO;
                if (Settings.soundEnabled)
                    game.getSoundPlayer().playSound(4);
            }
        } else if (state == State.GO) {
            waitTime += deltaTime;
            if (waitTime > 0.4) {
                waitTime = 0;
                removeChild(go);
                state = State.DONE;
                visible = false;
            }
        }

    }

    private enum State {
        START, READY, WAIT, GO, DONE
    }

}
