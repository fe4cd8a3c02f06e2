/*
 * The constructor builds every cell, label and medal once and adds them all to one holder entity,
 * which present hands to the renderer. cells and locked are parallel arrays indexed by level minus
 * one. update only reads touches: it keeps the unprojected point while a finger is down and acts
 * on it when the finger lifts.
 */
package com.sytera.levelselect;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.game.GameScreen;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.bmx.savedata.LevelData;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * The current pack's levels in rows of five: 15, or 10 in the third pack. Each cell shows its
 * number, its best score and its three medal slots; a locked level is greyed and ignores taps.
 * A tap on an open level starts it; the back arrow returns to the pack select screen.
 */
public class LevelScreen extends Screen {

	private static final int COLUMNS = 5;
	private static final int CELL_SPACING_X = 140;
	private static final int CELL_SPACING_Y = 110;

	private SpriteBatch batcher;
	private LevelRenderer renderer;
	private Entity holder;
	private AVSprite[] cells;
	private boolean[] locked;
	private AVSprite backBtn;
	private boolean touching = false;
	private Vector3 touchPoint;

	public LevelScreen(Game game) {
		super(game);

		touchPoint = new Vector3();
		batcher = new SpriteBatch(100);
		renderer = new LevelRenderer(batcher);
		holder = new Entity();

		// Pack index 2 is the third pack.
		int count = (Settings.currentPack == 2) ? 10 : 15;
		cells = new AVSprite[count];
		locked = new boolean[count];

		for (int i = 0; i < count; i++) {
			int level = i + 1;
			LevelData data = game.getSaveData().getLevel(Settings.currentPack, level);
			// Only the level number is passed here, not the pack.
			locked[i] = !Settings.unlockedLevel(level);

			AVSprite cell = new AVSprite(Assets.titleScreen.getTextureRegion(locked[i] ? "level locked" : "level"));
			// COLUMNS / 2 is integer 2, so columns 0 to 4 centre at -280, -140, 0, 140 and 280;
			// rows centre at 130, 20 and -90.
			float centreX = ((i % COLUMNS) - COLUMNS / 2) * CELL_SPACING_X;
			float centreY = 130 - (i / COLUMNS) * CELL_SPACING_Y;
			// An AVSprite is placed by its bottom-left corner, so half its size is taken off to
			// centre it.
			cell.setPosition(centreX - cell.getWidth() / 2, centreY - cell.getHeight() / 2);
			holder.addChild(cell);
			cells[i] = cell;

			AVTextObject number = new AVTextObject(Assets.font, "" + level);
			// The number sits 6 in from the cell's left edge and 4 below its top.
			number.setPosition(cell.getX() + 6, cell.getY() + cell.getHeight() - number.getHeight() - 4);
			holder.addChild(number);

			if (!locked[i]) {
				AVTextObject best = new AVTextObject(Assets.font, "" + data.bestScore);
				best.scaleX = best.scaleY = 0.7f;
				// getWidth already includes the 0.7 scale, so this centres the drawn width.
				best.setPosition(centreX - best.getWidth() / 2, cell.getY() + 28);
				holder.addChild(best);

				// The medal slots: no bail, score, collect, as the windows order them.
				String[] medals = { data.noBailAch ? "no bail" : "no medal", data.scoreAch ? "score" : "no medal",
						data.collectAch ? "collect" : "no medal" };
				for (int m = 0; m < medals.length; m++) {
					AVSprite medal = new AVSprite(Assets.controls.getTextureRegion(medals[m]));
					medal.setScale(0.25f, 0.25f);
					// The sprite scales from its bottom-left corner, so it draws a quarter of
					// getWidth wide, and subtracting getWidth / 8 centres it. The slots fall at
					// centreX - 25, centreX and centreX + 25.
					medal.setPosition(centreX + (m - 1) * 25 - medal.getWidth() / 8, cell.getY() + 4);
					holder.addChild(medal);
				}
			}
		}

		backBtn = new AVSprite(Assets.titleScreen.getTextureRegion("arrow"));
		// The screen's origin is its centre, so this puts the arrow 5 pixels in from the
		// bottom-left corner.
		backBtn.setPosition(-BMXGame.getScreenWidth() / 2 + 5, -BMXGame.getScreenHeight() / 2 + 5);
		holder.addChild(backBtn);
	}

	/**
	 * Acts on release, at the last point held, as the title screen does.
	 */
	@Override
	public void update(float deltaTime) {
		if (Gdx.input.isTouched()) {
			touching = true;
			// Converts screen pixels to the camera's world space. The point holds the last held
			// position for the release branch.
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		} else if (touching) {
			touching = false;

			// The back arrow is tested first, and the early return keeps one tap from also
			// starting a level.
			if (backBtn.contains(touchPoint.x, touchPoint.y)) {
				if (Settings.soundEnabled)
					game.getSoundPlayer().playSound(2);
				backPressed();
				return;
			}

			for (int i = 0; i < cells.length; i++) {
				// The holder sits at the origin untransformed, so world coordinates match the
				// cells' own positions.
				if (!locked[i] && cells[i].contains(touchPoint.x, touchPoint.y)) {
					if (Settings.soundEnabled)
						game.getSoundPlayer().playSound(2);

					// Level numbers are 1-based.
					Settings.currentLevel = i + 1;
					Settings.save();
					game.getBase().showLoading();
					game.setScreen(new GameScreen(game));
					return;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		renderer.render(holder);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		// The activity stops the music when it pauses; it starts again here.
		game.getSoundPlayer().resumeBgm();
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

	@Override
	public void backPressed() {
		PackScreen screen = new PackScreen(game);
		// Opens the pack list on the pack just left.
		screen.setGoToScroll(Settings.currentPack);
		game.setScreen(screen);
	}
}
