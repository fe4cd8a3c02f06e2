package com.sytera.bmx.game;

import java.util.ArrayList;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.sytera.gdxutils.animator.InternalAnimator;
import com.sytera.math.Point;

/**
 * The rider on a level's ground line. (xPos, yPos) is where the back wheel meets the ground; the
 * front wheel is 55 ahead. The bike moves right at speed * SPEED_SCALE units a second, follows the
 * ground, and flies off it where the ground falls away faster than gravity pulls; a jump starts a
 * trick, which scores when the rider lands it and is a bail when he lands first.
 */
public class Rider {

	public static enum State {
		RIDING, JUMPING, DEAD
	}

	/**
	 * Units a second for each point of speed.
	 */
	private static final float SPEED_SCALE = 6;
	private static final float GRAVITY = 1000;
	private static final float WHEEL_BASE = 55;

	/**
	 * Tricks 1 to 8; the odd ones need Settings.unlockedTricks. A trick takes 0.5 s plus 0.05 s for
	 * each step of its number, all shorter than a jump from flat ground (1 s).
	 */
	private static final String[] TRICK_NAMES = { "BACKFLIP", "TAIL WHIP", "SUPERMAN", "NO HANDER", "FRONTFLIP",
			"CAN CAN", "DOUBLE FLIP", "BAR SPIN" };
	private static final int[] TRICK_SCORES = { 900, 500, 1000, 600, 1100, 700, 1300, 800 };

	private Point[] ground;

	private double xPos, yPos;
	private double vy;
	private float speed;
	private float angle;
	private State state = State.RIDING;

	private int score;
	private int livesLeft;
	private int bailCount;
	private boolean finished;

	/**
	 * The trick in the air, 0 for none.
	 */
	private int trick;
	private float trickTime;
	private String lastTrick = "";
	private int lastTrickScore;
	/**
	 * The basic trick button's last trick; it goes through the even tricks in turn.
	 */
	private int basicTrick = 0;

	private Entity art;
	private Entity bikeHolder;
	private Animator bike;

	/**
	 * ground: the surface line, left to right. The rider starts at x 0.
	 */
	public Rider(Point[] ground) {
		this.ground = ground;

		AVSprite backWheel = new AVSprite(Assets.bike.getTextureRegion("wheel"));
		backWheel.setPosition(-backWheel.getWidth() / 2, 0);
		AVSprite frontWheel = new AVSprite(Assets.bike.getTextureRegion("wheel"));
		frontWheel.setPosition(WHEEL_BASE - frontWheel.getWidth() / 2, 0);

		// The head and ride animations of each bike, as the intro puts them together.
		String[] heads = { "head", "girly head", "clown head", "viking head", "bikemania head" };
		String[] rides = { "biker animation", "girly ride animation", "clown ride animation", "clown ride animation",
				"clown ride animation" };

		Animator headTurn = new Animator("data/animations/head turn.xml", Assets.bike);
		headTurn.stop();
		Animator head = new Animator("data/animations/" + heads[Settings.currentBike.ordinal()] + ".xml", Assets.bike,
				internal("heead", headTurn));
		head.stop();
		bike = new Animator("data/animations/" + rides[Settings.currentBike.ordinal()] + ".xml", Assets.bike,
				internal("head", head));
		// The ride animation is anchored at the back wheel's centre.
		bike.setPosition(0, backWheel.getHeight() / 2);

		bikeHolder = new Entity();
		bikeHolder.addChild(backWheel);
		bikeHolder.addChild(frontWheel);
		bikeHolder.addChild(bike);
		// Where WorldRenderer puts the rider on screen, in the art's own space.
		bikeHolder.setPosition(-BMXGame.getScreenWidth() / 4, 0);

		art = new Entity();
		art.addChild(bikeHolder);

		fullReset();
	}

	/**
	 * The animator as the one internal part of that name, for the animator around it.
	 */
	private static ArrayList<InternalAnimator> internal(String name, Animator child) {
		InternalAnimator internal = new InternalAnimator();
		internal.name = name;
		internal.child = child;
		ArrayList<InternalAnimator> internals = new ArrayList<InternalAnimator>(1);
		internals.add(internal);
		return internals;
	}

	/**
	 * One step: speed falls off and slopes change it, then the bike rides along the ground or
	 * flies. Landing scores a finished trick and bails an unfinished one.
	 */
	public void update(float delta, Game game) {
		if (state != State.DEAD) {
			speed -= GameSettings.SLOW_DOWN_RATE * delta;
			if (state == State.RIDING)
				speed -= GameSettings.GRADIENT_VALUE * Math.sin(Math.toRadians(angle)) * delta;
			speed = Math.max(0, Math.min(speed, GameSettings.MAX_SPEED));

			double vx = speed * SPEED_SCALE;
			xPos += vx * delta;

			if (state == State.RIDING) {
				double groundY = groundY(xPos);
				if (groundY < yPos + vy * delta - GRAVITY * delta * delta) {
					// The ground fell away under a bike still rising or falling slower: it flies.
					state = State.JUMPING;
					yPos += vy * delta;
				} else {
					yPos = groundY;
					vy = vx * slope(xPos);
					angle = (float) Math.toDegrees(Math.atan2(groundY(xPos + WHEEL_BASE) - yPos, WHEEL_BASE));
				}
			} else {
				vy -= GRAVITY * delta;
				yPos += vy * delta;
				trickTime += delta;
				// In the air the bike levels out.
				if (angle > 0)
					angle = Math.max(0, angle - GameSettings.AIR_TURN_SPEED * delta);
				else
					angle = Math.min(0, angle + GameSettings.AIR_TURN_SPEED * delta);

				if (yPos <= groundY(xPos))
					land(game);
			}
		}
		updateArt();
	}

	private void land(Game game) {
		yPos = groundY(xPos);
		vy = speed * SPEED_SCALE * slope(xPos);
		state = State.RIDING;
		if (trick != 0) {
			if (trickTime < trickDuration(trick)) {
				bail(game);
			} else {
				score += TRICK_SCORES[trick - 1];
			}
			trick = 0;
		}
	}

	private static float trickDuration(int trick) {
		return 0.5f + 0.05f * trick;
	}

	private void updateArt() {
		float spin = 0;
		if (trick != 0) {
			// One whole turn over the trick, backwards for odd tricks and forwards for even.
			spin = 360 * Math.min(1, trickTime / trickDuration(trick)) * (trick % 2 == 1 ? 1 : -1);
		}
		if (state == State.DEAD)
			spin = 120;
		bikeHolder.rotation = angle + spin;
	}

	/**
	 * Pedalling: TOUCH_SPEED more speed, up to MAX_SPEED.
	 */
	public void processInput() {
		// The cap is kept by update.
		if (state != State.DEAD && !finished)
			speed += GameSettings.TOUCH_SPEED;
	}

	/**
	 * Jumps from the ground and starts trick 1 to 8, or -1 for the basic button's next trick. An
	 * odd trick without unlockedTricks is a plain jump that scores 0. Says whether the rider
	 * jumped.
	 */
	public boolean startJump(int trick, boolean unlockedTricks, Game game) {
		if (state != State.RIDING || finished)
			return false;

		if (trick == -1) {
			basicTrick = basicTrick % 8 + 2;
			trick = basicTrick;
		}
		if (trick % 2 == 1 && !unlockedTricks) {
			this.trick = 0;
			lastTrick = "JUMP";
			lastTrickScore = 0;
		} else {
			this.trick = trick;
			lastTrick = TRICK_NAMES[trick - 1];
			lastTrickScore = TRICK_SCORES[trick - 1];
		}
		trickTime = 0;
		state = State.JUMPING;
		vy = GameSettings.JUMP_VALUE;

		if (Settings.soundEnabled)
			game.getSoundPlayer().playSound(10);
		return true;
	}

	/**
	 * A crash: the rider stops, loses a life and screams when Settings.screamOnBail.
	 */
	void bail(Game game) {
		state = State.DEAD;
		livesLeft--;
		bailCount++;
		trick = 0;
		speed = 0;
		vy = 0;
		if (Settings.soundEnabled && Settings.screamOnBail)
			game.getSoundPlayer().playSound(8);
	}

	void finish(Game game) {
		finished = true;
		if (Settings.soundEnabled)
			game.getSoundPlayer().playSound(9);
	}

	/**
	 * Back on the bike at x, standing, ready to ride on.
	 */
	void reset(double x) {
		xPos = x;
		yPos = groundY(x);
		vy = 0;
		speed = 0;
		trick = 0;
		state = State.RIDING;
		angle = (float) Math.toDegrees(Math.atan2(groundY(xPos + WHEEL_BASE) - yPos, WHEEL_BASE));
		updateArt();
	}

	/**
	 * At the start with all lives and nothing scored.
	 */
	public void fullReset() {
		score = 0;
		livesLeft = GameSettings.START_LIVES;
		bailCount = 0;
		finished = false;
		basicTrick = 0;
		reset(0);
	}

	void addScore(int points) {
		score += points;
	}

	/**
	 * The ground's height at x; level with the ends beyond them.
	 */
	double groundY(double x) {
		int i = segment(x);
		if (x <= ground[0].x)
			return ground[0].y;
		if (x >= ground[ground.length - 1].x)
			return ground[ground.length - 1].y;
		return ground[i].y + slope(x) * (x - ground[i].x);
	}

	private double slope(double x) {
		int i = segment(x);
		if (x <= ground[0].x || x >= ground[ground.length - 1].x)
			return 0;
		return (ground[i + 1].y - ground[i].y) / (ground[i + 1].x - ground[i].x);
	}

	/**
	 * The segment from point i to point i + 1 that holds x.
	 */
	private int segment(double x) {
		int i = 0;
		while (i < ground.length - 2 && ground[i + 1].x < x)
			i++;
		return i;
	}

	public Entity getArt() {
		return art;
	}

	public double getXPos() {
		return xPos;
	}

	public double getYPos() {
		return yPos;
	}

	public int getScore() {
		return score;
	}

	public int getLivesLeft() {
		return livesLeft;
	}

	public int getBailCount() {
		return bailCount;
	}

	public boolean getFinished() {
		return finished;
	}

	public State getState() {
		return state;
	}

	public String getLastTrick() {
		return lastTrick;
	}

	public int getLastTrickScore() {
		return lastTrickScore;
	}
}
