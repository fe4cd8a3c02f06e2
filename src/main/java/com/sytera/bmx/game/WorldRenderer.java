/*
 * Draws one frame of the game world and the on-screen controls with two sprite batches that share
 * one camera centred on the origin. render updates the camera and draws the pack background. It
 * then draws the level's meshes, sprites, collectables, danger zones, cars and art, offset so the
 * rider sits a quarter screen left of centre and 50 units down. Finally it restores the world
 * batch's transform and draws the controls with their own batch. The culling helpers scan each
 * list for the first entry reaching the left screen edge and draw onward from there.
 */
package com.sytera.bmx.game;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.gdxutils.AVMesh;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class WorldRenderer {
    /**
     * Read once when the class loads, so the camera and background span the screen size at that
     * moment.
     */
    static final float FRUSTUM_WIDTH = BMXGame.getScreenWidth();
    static final float FRUSTUM_HEIGHT = BMXGame.getScreenHeight();
    public OrthographicCamera cam;
    SpriteBatch batch;
    SpriteBatch controlBatch;
    TextureRegion background;
    private Matrix4 defaultTransform;
    private AVTextObject fps;
    private String frameString = "";

    public WorldRenderer() {
        this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        cam.position.set(0, 0, 0);
        batch = new SpriteBatch();
        controlBatch = new SpriteBatch();
        // Copy of the batch's starting transform; renderObjects translates that matrix in place,
        // so render puts this copy back each frame.
        defaultTransform = batch.getTransformMatrix().cpy();
        fps = new AVTextObject(Assets.font, frameString);
        fps.setPosition(-390, 90);
    }

    public void render(Level level, Entity controls) {
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        controlBatch.setProjectionMatrix(cam.combined);

        Gdx.gl10.glPushMatrix();
        renderBackground();
        renderObjects(level);
        // Without this restore, the 50-unit downward shift left over from renderObjects would add
        // up frame after frame.
        batch.setTransformMatrix(defaultTransform);

        Gdx.gl10.glPopMatrix();

        // Controls use their own batch, so none of the world translation applies to them.
        controlBatch.begin();
        controls.draw(controlBatch);
        controlBatch.end();
    }

    public void renderBackground() {
        batch.begin();
        TextureRegion back;
        // Packs 0 and 1 pick their own backgrounds; any other value falls back to the third pack.
        if (Settings.currentPack == 0)
            back = Assets.pack1Back.getTextureRegion("back");
        else if (Settings.currentPack == 1)
            back = Assets.pack2Back.getTextureRegion("back");
        else
            back = Assets.pack3Back.getTextureRegion("back");

        batch.draw(back, cam.position.x - FRUSTUM_WIDTH / 2, cam.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        batch.end();
    }


    public void renderObjects(Level level) {

        Gdx.gl10.glPushMatrix();

        // Shifting by minus the rider position and a quarter screen width puts the rider at x =
        // -W/4 on screen, which is -200 for an 800-wide screen, and 50 units below centre.
        Gdx.gl10.glTranslatef((float) -level.getRider().getXPos() - BMXGame.getScreenWidth()/4, ((float) -level.getRider().getYPos() - 50), 0);

        ArrayList<AVMesh> meshes = level.getMeshes();
        Gdx.gl.glActiveTexture(GL10.GL_TEXTURE0);
        Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);

        // The current pack's repeating texture is bound once and used by every mesh drawn below.
        if (Settings.currentPack == 0)
            Assets.pack1Repeat.bind();
        else if (Settings.currentPack == 1)
            Assets.pack2Repeat.bind();
        else
            Assets.pack3Repeat.bind();

        double shift = -level.getRider().getXPos();
        int size = meshes.size();
        for (int i = 0; i < size; i++) {
            double left = shift + meshes.get(i).getLeft();
            double right = shift + meshes.get(i).getRight();
            // Culls in rider-relative coordinates: on an 800-wide screen a mesh is drawn only if
            // its right end lies past riderX - 200 and its left end before riderX + 600. That is
            // the same span the quarter-width shift puts on screen.
            if (right > -(BMXGame.getScreenWidth()/2)+BMXGame.getScreenWidth()/4 && left < BMXGame.getScreenWidth() / 2 + BMXGame.getScreenWidth()/4) {
                meshes.get(i).render(GL10.GL_TRIANGLES);
            }
        }
        Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);
        Gdx.gl10.glPopMatrix();

        batch.begin();
        Matrix4 riderTransform = batch.getTransformMatrix();
        // getTransformMatrix hands back the batch's own matrix, so this translate changes the
        // batch's transform directly.
        riderTransform.translate((float) -(level.getRider().getXPos() + BMXGame.getScreenWidth()/4), ((float) -level.getRider().getYPos() - 50), 0);
        batch.setTransformMatrix(riderTransform);


        ArrayList<AVSprite> grounds = level.getGrounds();
        renderArrayOfAVSprites(grounds, level);

        ArrayList<Collectable> collectables = level.getCollectables();
        renderCollectables(collectables, level);

        ArrayList<Collectable> dangers = level.getDangerZones();
        renderCollectables(dangers, level);

        ArrayList<Car> cars = level.getCars();
        renderCars(cars, level);

        // Undoes the x shift and the rider's y, leaving only the 50-unit downward offset for the
        // level art.
        riderTransform.translate((float) (level.getRider().getXPos() + BMXGame.getScreenWidth()/4), (float) level.getRider().getYPos(), 0);
        batch.setTransformMatrix(riderTransform);
        level.getArt().draw(batch);

        batch.end();

    }


    private void renderArrayOfAVSprites(ArrayList<AVSprite> contents, Level level) {

        boolean rendered = false;
        boolean stillDrawing = true;
        double riderX = level.getRider().getXPos();

        // Passes the same screen x offset that drawIfOnScreen receives, so the scan and the
        // drawing agree on what is visible.
        int start = findFirstToRender(0, contents.size() - 1, contents, -riderX - BMXGame.getScreenWidth()/4);

        // Draws until the first entry that fails after at least one has drawn; entries before the
        // first drawn one are tried and skipped.
        for (int i = start; i < contents.size() && stillDrawing; i++) {
            if (!rendered) {
                rendered = contents.get(i).drawIfOnScreen(batch, -riderX - BMXGame.getScreenWidth()/4, -level.getRider().getYPos() - 50);
            } else {
                if (!contents.get(i).drawIfOnScreen(batch, -riderX - BMXGame.getScreenWidth()/4, -level.getRider().getYPos() - 50))
                    stillDrawing = false;

            }
        }
    }

    public int findFirstToRender(int l, int r, ArrayList<AVSprite> array, double screenX) {

        for (int i = 0; i < array.size(); i++) {
            // Linear scan for the first sprite whose right edge, shifted into screen space, lies
            // past the left screen edge; if none qualifies or the list is empty, it returns l.
            if (array.get(i).getRightX() + screenX > -(BMXGame.getScreenWidth() / 2)) {
                return i;
            }
        }
        return l;
    }

    public int findFirstCollectableToRender(int l, int r, ArrayList<Collectable> array, double screenX) {

        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getRightX() + screenX > -(BMXGame.getScreenWidth() / 2)) {
                return i;
            }
        }
        return l;
    }



    public int findFirstCarToRender(int l, int r, ArrayList<Car> array, double screenX) {

        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getRightX() + screenX > -(BMXGame.getScreenWidth() / 2)) {
                return i;
            }
        }
        return l;
    }

    private void renderCollectables(ArrayList<Collectable> contents, Level level) {

        boolean rendered = false;
        boolean stillDrawing = true;
        double riderX = level.getRider().getXPos();

        // Collectables and danger zones share this routine and its early stop, the same one
        // renderArrayOfAVSprites uses.
        int start = findFirstCollectableToRender(0, contents.size() - 1, contents, -riderX - BMXGame.getScreenWidth()/4);

        for (int i = start; i < contents.size() && stillDrawing; i++) {
            if (!rendered) {
                rendered = contents.get(i).drawIfOnScreen(batch, -level.getRider().getXPos() - BMXGame.getScreenWidth()/4, -level.getRider().getYPos() - 50);
            } else {
                if (!contents.get(i).drawIfOnScreen(batch, -level.getRider().getXPos() - BMXGame.getScreenWidth()/4, -level.getRider().getYPos() - 50))
                    stillDrawing = false;

            }
        }
    }

    private void renderCars(ArrayList<Car> contents, Level level) {

        boolean rendered = false;
        boolean stillDrawing = true;
        double riderX = level.getRider().getXPos();

        // Cars follow the same scan-then-draw pattern, stopping at the first car that fails after
        // one has drawn.
        int start = findFirstCarToRender(0, contents.size() - 1, contents, -riderX - BMXGame.getScreenWidth()/4);

        for (int i = start; i < contents.size() && stillDrawing; i++) {
            if (!rendered) {
                rendered = contents.get(i).drawIfOnScreen(batch, -level.getRider().getXPos() - BMXGame.getScreenWidth()/4, -level.getRider().getYPos() - 50);
            } else {
                if (!contents.get(i).drawIfOnScreen(batch, -level.getRider().getXPos() - BMXGame.getScreenWidth()/4, -level.getRider().getYPos() - 50))
                    stillDrawing = false;

            }
        }
    }


}
