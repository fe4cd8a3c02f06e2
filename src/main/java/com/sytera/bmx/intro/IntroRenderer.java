/*
 * Draws one entity tree per frame through a SpriteBatch under an orthographic camera that is sized
 * to the screen and centred on the origin, clearing the colour buffer first.
 */
package com.sytera.bmx.intro;

import com.sytera.bmx.BMXGame;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class IntroRenderer {

    /**
     * Read once when the class loads, so the camera uses the screen size from that moment.
     */
    static final float FRUSTUM_WIDTH = BMXGame.getScreenWidth();
    static final float FRUSTUM_HEIGHT = BMXGame.getScreenHeight();

    public OrthographicCamera cam;
    SpriteBatch batch;

    public IntroRenderer() {
        cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        cam.position.set(0, 0, 0);


        batch = new SpriteBatch();
    }

    public void render(Entity controls) {
        Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);

        cam.update();
        batch.setProjectionMatrix(cam.combined);

        batch.begin();
        controls.draw(batch);
        batch.end();
    }
}
