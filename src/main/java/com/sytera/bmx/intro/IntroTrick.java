/*
 * Builds and plays an intro scene: a backdrop, a title flanked by two text pieces, four mirrored
 * hill sprites, a strip of textured ground meshes, a black cover sprite and a rider assembled from
 * nested animators. The constructor lays everything out and parks the rider off screen to the
 * right. draw expects the batch to be begun, ends it to render the meshes with raw GL, then
 * restarts it. update runs in two stages: FADE raises the title and fades the cover, then RIDE
 * moves both wheels along a fixed polyline and raises finished near the end. dispose releases the
 * meshes.
 */
package com.sytera.bmx.intro;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.gdxutils.animator.InternalAnimator;
import com.sytera.math.AVMathFunctions;
import com.sytera.math.Line;
import com.sytera.math.Point;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class IntroTrick extends Entity {

    /**
     * Starts in FADE; update moves to RIDE once the cover's alpha reaches zero and never goes
     * back.
     */
    private Stage stage = Stage.FADE;

    /**
     * Set true by update once the back wheel is on the path's last segment; nothing here resets
     * it.
     */
    public boolean finished = false;

    private Entity text = new Entity();

    private AVSprite back;

    private AVSprite hill1;
    private AVSprite hill2;
    private AVSprite hill3;
    private AVSprite hill4;

    /**
     * One quad per ground column, built in the constructor and released by dispose.
     */
    public ArrayList<Mesh> meshes;

    private Entity bikeHolder;
    private AVSprite backWheel;
    private AVSprite frontWheel;
    private Animator bike;

    /**
     * Polyline the wheels ride along; currentDist is the back wheel's distance travelled along it.
     */
    private Point[] points;
    private float currentDist;

    /**
     * Black sprite that draw renders last, so it hides the scene until its alpha fades.
     */
    private AVSprite fill;

    public IntroTrick() {

        AVTextObject t1 = new AVTextObject(Assets.srg6Font, "IT'S ");
        AVTextObject t2 = new AVTextObject(Assets.srg6Font, " TIME");

        AVSprite title = new AVSprite(Assets.titleScreen.getTextureRegion("title"));
        text.addChild(title);
        text.addChild(t1);
        text.addChild(t2);

        // Starts half a screen down; the FADE stage slides it up to a quarter screen down.
        text.y = -BMXGame.getScreenHeight() / 2;

        // Title is centred horizontally, with t1 placed right of its left edge's outside and t2
        // right of its right edge, both centred vertically on the title.
        title.setPosition(-title.getWidth() / 2, -BMXGame.getScreenHeight() / 2 + title.getHeight());
        t1.setPosition(title.getX() - t1.getWidth(), title.getY() + title.getHeight() / 2 - t1.getHeight() / 2);
        t2.setPosition(title.getX() + title.getWidth(), title.getY() + title.getHeight() / 2 - t2.getHeight() / 2);

        back = new AVSprite(Assets.titleScreen.getTextureRegion("back"));
        back.setPosition(-back.getWidth() / 2, -back.getHeight() / 2);

        addChild(back);
        addChild(text);

        hill1 = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("ground5"));
        hill2 = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("ground3"));
        hill3 = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("ground3"));
        hill4 = new AVSprite(Assets.pack2GroundTextures.getTextureRegion("ground5"));

        float scale = 0.6f;

        // Scaling about the 0,0 corner keeps width * scale equal to the drawn width, so the
        // positions below line up edge to edge.
        hill1.setScaleCenter(0, 0);
        hill2.setScaleCenter(0, 0);
        hill1.setScale(scale, scale);
        hill2.setScale(scale, scale);

        hill3.setScaleCenter(0, 0);
        hill4.setScaleCenter(0, 0);
        // A negative x scale mirrors the right-hand pair of hills.
        hill3.setScale(-scale, scale);
        hill4.setScale(-scale, scale);

        // hill2's scaled right edge meets x = 0 and hill1 sits directly left of it; for a width w,
        // hill2.x = -0.6w and hill1.x = -0.6w - 0.6w1.
        hill2.setPosition(-hill2.getWidth() * scale, -100);
        hill1.setPosition(hill2.getX() - hill1.getWidth() * scale, -138);

        hill3.setPosition(hill3.getWidth() * scale, -100);
        hill4.setPosition(hill3.getX() + hill3.getWidth() * scale, -138);

        addChild(hill1);
        addChild(hill2);
        addChild(hill3);
        addChild(hill4);

        float[] vertices;

        // Heights of the ground's top edge at 21 columns, symmetric about the middle; entries 9 to
        // 11 keep Java's default 0 and form the flat crest.
        int[] meshPoints = new int[21];

        meshPoints[0] = -110;
        meshPoints[1] = -120;
        meshPoints[2] = -125;
        meshPoints[3] = -120;
        meshPoints[4] = -100;
        meshPoints[5] = -80;
        meshPoints[6] = -50;
        meshPoints[7] = -30;
        meshPoints[8] = -15;

        meshPoints[12] = -15;
        meshPoints[13] = -30;
        meshPoints[14] = -50;
        meshPoints[15] = -80;
        meshPoints[16] = -100;
        meshPoints[17] = -120;
        meshPoints[18] = -125;
        meshPoints[19] = -120;
        meshPoints[20] = -110;

        meshes = new ArrayList<Mesh>();

        // Texture coordinates are the positions divided by these sizes, so the repeating texture
        // tiles in world units.
        float tWidth = 256;
        float tHeight = 128;


        // Each pass builds a quad from column i-1 to column i, 40 units wide starting at x = -400,
        // extending down to the screen's bottom edge; for example, i = 1 spans x from -400 to -360
        // with a top edge from -110 to -120.
        for (int i = 1; i < meshPoints.length; i++) {
            vertices = new float[]{(i - 1) * 40 - 400, meshPoints[i - 1], 0, ((i - 1) * 40 - 400) / tWidth, meshPoints[i - 1] / tHeight,
                    i * 40 - 400, meshPoints[i], 0, (i * 40 - 400) / tWidth, meshPoints[i] / tHeight, i * 40 - 400, -BMXGame.getScreenHeight() / 2, 0, (i * 40 - 400) / tWidth, (-BMXGame.getScreenHeight() / 2) / tHeight, (i - 1) * 40 - 400, -BMXGame.getScreenHeight() / 2, 0, ((i - 1) * 40 - 400) / tWidth, (-BMXGame.getScreenHeight() / 2) / tHeight,};

            // three position floats, then two texture coordinates
            VertexAttribute[] attributes = new VertexAttribute[]{new VertexAttribute(Usage.Position, 3, "a_position"), new VertexAttribute(Usage.TextureCoordinates, 2, "attr_texCoords")};
            // Static mesh holding four vertices and six indices.
            Mesh mesh = new Mesh(true, 4, 6, attributes);
            mesh.setVertices(vertices);

            // Vertices run top-left, top-right, bottom-right, bottom-left, so triangles 0-1-2 and
            // 0-2-3 cover the quad.
            short[] indices = new short[6];
            indices[0] = 0;
            indices[1] = 1;
            indices[2] = 2;
            indices[3] = 0;
            indices[4] = 2;
            indices[5] = 3;
            mesh.setIndices(indices);

            meshes.add(mesh);

            fill = new AVSprite(Assets.pack3GroundTextures.getTextureRegion("black"));
            fill.setScale(BMXGame.getScreenWidth() / 8, BMXGame.getScreenHeight() / 8);
            // Offsets by half the scaled size so the sprite is centred on the origin.
            fill.setPosition(-fill.getWidth() * fill.getScaleX() / 2, -fill.getHeight() * fill.getScaleY() / 2);

            addChild(fill);
        }

        bikeHolder = new Entity();
        backWheel = new AVSprite(Assets.bike.getTextureRegion("wheel"));
        // Wheel centres sit 27.5 units on each side of the holder's centre, 55 apart, the same gap
        // update keeps along the path.
        backWheel.setPosition(-backWheel.getWidth() / 2 - 27.5f, -backWheel.getHeight() / 2);
        frontWheel = new AVSprite(Assets.bike.getTextureRegion("wheel"));
        frontWheel.setPosition(backWheel.getX() + 27.5f * 2, backWheel.getY());


        //load bike
        Animator headAnim = new Animator("data/animations/head turn.xml", Assets.bike);
        // The head-turn animation is stopped and nested inside the head animator under the given
        // name.
        headAnim.stop();

        InternalAnimator headTurnInternal = new InternalAnimator();
        headTurnInternal.child = headAnim;
        headTurnInternal.name = "heead";

        ArrayList<InternalAnimator> headInternals = new ArrayList<InternalAnimator>(0);
        headInternals.add(headTurnInternal);

        Animator head;
        // The head animation is picked from the selected bike; the default case loads the same
        // file as NORMAL.
        switch (Settings.currentBike) {
            case NORMAL:
                head = new Animator("data/animations/head.xml", Assets.bike, headInternals);
                break;
            case GIRLY:
                head = new Animator("data/animations/girly head.xml", Assets.bike, headInternals);
                break;
            case CLOWN:
                head = new Animator("data/animations/clown head.xml", Assets.bike, headInternals);
                break;
            case VIKING:
                head = new Animator("data/animations/viking head.xml", Assets.bike, headInternals);
                break;
            case BIKEMANIA:
                head = new Animator("data/animations/bikemania head.xml", Assets.bike, headInternals);
                break;
            default:
                head = new Animator("data/animations/head.xml", Assets.bike, headInternals);
                break;

        }


        head.stop();

        InternalAnimator headInternal = new InternalAnimator();
        headInternal.child = head;
        headInternal.name = "head";

        ArrayList<InternalAnimator> internals = new ArrayList<InternalAnimator>(0);
        internals.add(headInternal);

        // The body animation nests the head; VIKING and BIKEMANIA load the same ride file as
        // CLOWN.
        switch (Settings.currentBike) {
            case NORMAL:
                bike = new Animator("data/animations/biker animation.xml", Assets.bike, internals);
                break;
            case GIRLY:
                bike = new Animator("data/animations/girly ride animation.xml", Assets.bike, internals);
                break;
            case CLOWN:
                bike = new Animator("data/animations/clown ride animation.xml", Assets.bike, internals);
                break;
            case VIKING:
                bike = new Animator("data/animations/clown ride animation.xml", Assets.bike, internals);
                break;
            case BIKEMANIA:
                bike = new Animator("data/animations/clown ride animation.xml", Assets.bike, internals);
                break;
            default:
                bike = new Animator("data/animations/biker animation.xml", Assets.bike, internals);
                break;

        }

        bikeHolder.addChild(backWheel);
        bikeHolder.addChild(frontWheel);
        bikeHolder.addChild(bike);

        // Path points running from x = -441 to 509, roughly tracing the ground meshes' top edge.
        points = new Point[20];
        points[0] = new Point(-441, -80);
        points[1] = new Point(-404, -88);
        points[2] = new Point(-361, -101);
        points[3] = new Point(-320, -104);
        points[4] = new Point(-274, -91);
        points[5] = new Point(-209, -54);
        points[6] = new Point(-132, -13);
        points[7] = new Point(-76, 9);
        points[8] = new Point(-31, 20);
        points[9] = new Point(10, 20);
        points[10] = new Point(54, 16);
        points[11] = new Point(102, 2);
        points[12] = new Point(147, -18);
        points[13] = new Point(194, -45);
        points[14] = new Point(234, -68);
        points[15] = new Point(279, -91);
        points[16] = new Point(320, -100);
        points[17] = new Point(364, -97);
        points[18] = new Point(409, -79);
        points[19] = new Point(509, -30);


        // Starting one screen width to the right keeps the rider off view until RIDE sets real
        // positions.
        backWheel.setPosition(BMXGame.getScreenWidth(), 0);
        frontWheel.setPosition(BMXGame.getScreenWidth(), 0);
        bike.setPosition(BMXGame.getScreenWidth(), 0);

        currentDist = 0;
    }

    @Override
    public void draw(SpriteBatch batch) {

        // Draw order: backdrop, meshes, hills, text, rider, then the cover on top of everything.
        back.draw(batch);

        // The batch has to be ended before raw GL mesh rendering and begun again afterwards, so
        // the caller's own end call still matches.
        batch.end();

        Gdx.gl.glActiveTexture(GL10.GL_TEXTURE0);
        Gdx.gl.glEnable(GL10.GL_TEXTURE_2D);

        // One repeating texture bound to unit 0 serves every mesh.
        Assets.pack2Repeat.bind();

        for (int i = 0; i < meshes.size(); i++) {
            meshes.get(i).render(GL10.GL_TRIANGLES);
        }

        Gdx.gl.glDisable(GL10.GL_TEXTURE_2D);

        batch.begin();

        hill1.draw(batch);
        hill2.draw(batch);
        hill3.draw(batch);
        hill4.draw(batch);

        text.draw(batch);

        backWheel.draw(batch);
        frontWheel.draw(batch);
        bike.draw(batch);

        fill.draw(batch);

    }

    /**
     * Only the meshes are released here.
     */
    public void dispose() {

        for (int i = 0; i < meshes.size(); i++) {
            meshes.get(i).dispose();
        }
    }

    public void update(float deltaTime) {

        if (stage == Stage.FADE) {
            // The text rises 200 units per second until it passes a quarter screen down, so it can
            // overshoot by one frame's step.
            if (text.y < -BMXGame.getScreenHeight() / 4) {
                text.y += 200 * deltaTime;
            }

            // Alpha drops 1 per second and is clamped at 0; starting from 1, the fade lasts about
            // one second.
            fill.setAlpha(fill.getAlpha() - deltaTime > 0 ? fill.getAlpha() - deltaTime : 0);

            if (fill.getAlpha() <= 0) {
                fill.visible = false;
                stage = Stage.RIDE;
            }


        } else if (stage == Stage.RIDE) {

            // The back wheel advances 400 units per second along the path.
            currentDist += 400 * deltaTime;
            int i = -1;
            float dist = 0;
            // Adds segment lengths until the total reaches currentDist, leaving i at the segment
            // that holds the point and dist at the path length to that segment's end; with
            // currentDist 20, the first segment (about 37.9 long) gives i = 0 and dist ≈ 37.9.
            while (dist < currentDist && (i < points.length - 1)) {
                i++;
                dist += AVMathFunctions.distanceBetweenPoints(points[i], points[i + 1]);
            }
            // i + 1 equals the last index only on the final segment, i = 18.
            if (i + 1 == points.length - 1) {
                finished = true;
            }

            Line line = new Line(points[i], points[i + 1]);

            // The offset into the segment is its length minus the overshoot; in the example, 37.9
            // - (37.9 - 20) = 20.
            Point p = line.getLineProgressPoint(line.getLength() - (dist - currentDist));

            backWheel.setPosition((float) p.x - backWheel.getWidth() / 2, (float) p.y - backWheel.getHeight() / 2);

            // The front wheel is placed 55 units further along the same path, using the same walk.
            float frontPos = currentDist + 55;

            i = -1;
            dist = 0;
            while (dist < frontPos && (i < points.length - 1)) {
                i++;
                dist += AVMathFunctions.distanceBetweenPoints(points[i], points[i + 1]);
            }

            line = new Line(points[i], points[i + 1]);

            p = line.getLineProgressPoint(line.getLength() - (dist - frontPos));
            frontWheel.setPosition((float) p.x - frontWheel.getWidth() / 2, (float) p.y - frontWheel.getHeight() / 2);

            // The rider tilts to the slope between the two wheels, plus 180 degrees.
            double angle = AVMathFunctions.angleBetweenTwoPoints(new Point(backWheel.getX(), backWheel.getY()), new Point(frontWheel.getX(), frontWheel.getY()));
            bike.rotation = (float) angle + 180;

            // The rider is anchored at the back wheel's centre.
            bike.setPosition(backWheel.getX() + backWheel.getWidth() / 2, backWheel.getY() + backWheel.getHeight() / 2);
        }
    }

    private static enum Stage {
        FADE, RIDE
    }
}
