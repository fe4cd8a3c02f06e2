package com.sytera.bmx.game;

import java.io.IOException;
import java.util.ArrayList;

import com.sytera.bmx.Assets;
import com.sytera.bmx.Levels;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVMesh;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.math.Point;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * The level Levels.getLevelFile() names, read from an xml file of the form
 * <pre>
 * &lt;level finish="3000"&gt;
 *   &lt;ground points="-400,0 600,0 800,80 900,80 ..."/&gt;
 *   &lt;token x="700" y="60"/&gt;
 *   &lt;danger x="1200"/&gt;
 *   &lt;car x="2400"/&gt;
 * &lt;/level&gt;
 * </pre>
 * ground is the surface line, x,y pairs from left to right; the rider starts at x 0 and finishes
 * when he reaches x finish. A token floats y above the ground at x; a danger zone and a car stand on
 * the ground from x. Tokens, dangers and cars are each listed from left to right. The art comes
 * from the current pack's atlases (Assets.levelTextures, Assets.groundTextures).
 */
public class Level {

	private Rider rider;
	private float finishX;

	private ArrayList<AVMesh> meshes = new ArrayList<AVMesh>();
	private ArrayList<AVSprite> grounds = new ArrayList<AVSprite>();
	private ArrayList<Collectable> allCollectables = new ArrayList<Collectable>();
	private ArrayList<Collectable> collectables = new ArrayList<Collectable>();
	private ArrayList<Collectable> dangerZones = new ArrayList<Collectable>();
	private ArrayList<Car> cars = new ArrayList<Car>();

	public Level() {
		Element level;
		try {
			level = new XmlReader().parse(Gdx.files.internal(Levels.getLevelFile()));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read level " + Levels.getLevelFile(), e);
		}
		finishX = level.getFloatAttribute("finish");

		String[] pairs = level.getChildByName("ground").getAttribute("points").trim().split("\\s+");
		Point[] ground = new Point[pairs.length];
		float bottom = 0;
		for (int i = 0; i < pairs.length; i++) {
			String[] xy = pairs[i].split(",");
			ground[i] = new Point(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
			bottom = Math.min(bottom, (float) ground[i].y);
		}
		rider = new Rider(ground);

		// The body reaches well under the lowest point, below any view the rider gives.
		bottom -= 400;
		TextureRegion top = Assets.groundTextures.getTextureRegion("top");
		AVSprite finish = new AVSprite(Assets.groundTextures.getTextureRegion("finish"));
		finish.setPosition(finishX, (float) rider.groundY(finishX));
		for (int i = 1; i < ground.length; i++) {
			// The repeat textures are 256 x 128.
			meshes.add(new AVMesh(ground[i - 1], ground[i], bottom, 256, 128));

			// A strip of surface art along the segment, hanging from its top-left corner.
			AVSprite strip = new AVSprite(top);
			strip.setScaleCenter(0, strip.getHeight());
			strip.setRotationCenter(0, strip.getHeight());
			double dx = ground[i].x - ground[i - 1].x;
			double dy = ground[i].y - ground[i - 1].y;
			strip.setScale((float) (Math.sqrt(dx * dx + dy * dy) / strip.getWidth()), 1);
			strip.setRotation((float) Math.toDegrees(Math.atan2(dy, dx)));
			strip.setPosition((float) ground[i - 1].x, (float) ground[i - 1].y - strip.getHeight());
			grounds.add(strip);
		}
		// The finish post goes among the strips, keeping them in left-to-right order.
		int at = 0;
		while (at < grounds.size() && grounds.get(at).getX() <= finishX)
			at++;
		grounds.add(at, finish);

		for (Element e : level.getChildrenByName("token")) {
			Collectable token = new Collectable(Assets.levelTextures.getTextureRegion("token_0001"), new Animator(
					"data/animations/token.xml", Assets.levelTextures));
			float x = e.getFloatAttribute("x");
			token.setPosition(x, (float) rider.groundY(x) + e.getFloatAttribute("y"));
			allCollectables.add(token);
		}
		for (Element e : level.getChildrenByName("danger")) {
			Collectable danger = new Collectable(Assets.levelTextures.getTextureRegion("danger"), null);
			float x = e.getFloatAttribute("x");
			danger.setPosition(x, (float) rider.groundY(x));
			dangerZones.add(danger);
		}
		for (Element e : level.getChildrenByName("car")) {
			Car car = new Car(Assets.levelTextures.getTextureRegion("car"));
			float x = e.getFloatAttribute("x");
			car.setPosition(x, (float) rider.groundY(x));
			cars.add(car);
		}
		fullReset();
	}

	/**
	 * One step of play: the rider moves, then tokens are collected, a danger zone or a car makes the
	 * rider bail, and the finish line finishes him.
	 */
	public void update(float delta, Controls controls, Game game) {
		rider.update(delta, game);

		if (rider.getState() == Rider.State.DEAD || rider.getFinished())
			return;

		for (int i = collectables.size() - 1; i >= 0; i--) {
			if (hits(collectables.get(i))) {
				collectables.remove(i);
				rider.addScore(GameSettings.STAR_VALUE);
				if (Settings.soundEnabled)
					game.getSoundPlayer().playSound(1);
				controls.setCollectables(getCollectablesCollected(), getCollectableCount());
			}
		}
		for (Collectable danger : dangerZones) {
			if (hits(danger))
				rider.bail(game);
		}
		for (Car car : cars) {
			if (rider.getState() != Rider.State.DEAD && hits(car))
				rider.bail(game);
		}
		if (rider.getState() != Rider.State.DEAD && rider.getXPos() >= finishX)
			rider.finish(game);
	}

	/**
	 * Whether the rider's box, from his back wheel to his front wheel and 100 high, overlaps the
	 * sprite.
	 */
	private boolean hits(AVSprite sprite) {
		double x = rider.getXPos();
		double y = rider.getYPos();
		return x + 70 > sprite.getX() && x - 15 < sprite.getRightX() && y + 100 > sprite.getY()
				&& y < sprite.getY() + sprite.getHeight();
	}

	/**
	 * After a bail with lives left: the rider is back on his bike where he fell, moved on past any
	 * danger zone or car there; score, lives and tokens stay.
	 */
	public void reset() {
		double x = rider.getXPos();
		ArrayList<AVSprite> obstacles = new ArrayList<AVSprite>(dangerZones);
		obstacles.addAll(cars);
		for (AVSprite obstacle : obstacles) {
			if (x + 70 > obstacle.getX() && x - 15 < obstacle.getRightX())
				x = obstacle.getRightX() + 16;
		}
		rider.reset(x);
	}

	/**
	 * The level as new: every token back, the rider at the start with all lives.
	 */
	public void fullReset() {
		collectables.clear();
		collectables.addAll(allCollectables);
		rider.fullReset();
	}

	public void dispose() {
		for (AVMesh mesh : meshes)
			mesh.dispose();
	}

	public Rider getRider() {
		return rider;
	}

	public int getTarget() {
		return Levels.getTarget();
	}

	public int getCollectablesCollected() {
		return allCollectables.size() - collectables.size();
	}

	public int getCollectableCount() {
		return allCollectables.size();
	}

	public ArrayList<AVMesh> getMeshes() {
		return meshes;
	}

	public ArrayList<AVSprite> getGrounds() {
		return grounds;
	}

	public ArrayList<Collectable> getCollectables() {
		return collectables;
	}

	public ArrayList<Collectable> getDangerZones() {
		return dangerZones;
	}

	public ArrayList<Car> getCars() {
		return cars;
	}

	public Entity getArt() {
		return rider.getArt();
	}
}
