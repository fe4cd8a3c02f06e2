/*
 * Shows the pack selection menu: three pack items in a horizontal scroll view, a row of dots
 * marking the item nearest the centre, a window backdrop and a back arrow. Each update converts
 * touches to camera coordinates and feeds them to the scroll view as down, move and up events. It
 * then copies the scroll view's nearest index into the dots for the renderer to draw.
 */
package com.sytera.bmx.packselect;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.bmx.title.TitleScreen;
import com.sytera.gdxutils.AVScrollView;
import com.sytera.gdxutils.AVSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class PackScreen extends Screen {

	private int touchX, touchY;
	private boolean touching = false;
	private Vector3 touchPoint;

	private SpriteBatch batcher;
	private PackRenderer renderer;

	private AVSprite window;

	private AVScrollView scrollView;

	private AVSprite backBtn;
	
	private SelectItems selectItems;

	public PackScreen(Game game) {
		super(game);
		
		game.getBase().showAdAtBase();

		touchPoint = new Vector3();
		batcher = new SpriteBatch(20);
		renderer = new PackRenderer(batcher);

		window = new AVSprite(Assets.controls.getTextureRegion("pause window"));
		// Centres the window horizontally with its top 10 units below the screen top, in a camera
		// space whose origin is the screen centre.
		window.setPosition(-window.getWidth() / 2, BMXGame.getScreenHeight() / 2 - 10 - window.getHeight());

		PackSelectItem item1 = new PackSelectItem(Assets.pack2GroundTextures.getTextureRegion("pack1"), game, 0);
		PackSelectItem item2 = new PackSelectItem(Assets.pack2GroundTextures.getTextureRegion("pack3"), game, 1);
		PackSelectItem item3 = new PackSelectItem(Assets.pack2GroundTextures.getTextureRegion("pack2"), game, 2);

		scrollView = new AVScrollView((int) item1.getWidth(), BMXGame.getScreenWidth());
		scrollView.addPackSelectItem(item1);
		scrollView.addPackSelectItem(item2);
		scrollView.addPackSelectItem(item3);
		
		backBtn = new AVSprite(Assets.titleScreen.getTextureRegion("arrow"));
		backBtn.setPosition(-BMXGame.getScreenWidth() / 2 + 5, -BMXGame.getScreenHeight() / 2 + 5);
		
		// The dot count comes from the scroll view's child count, so each added item adds a dot.
		selectItems = new SelectItems(scrollView.getNumChildren());
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {

			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			touching = true;

			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			touchX = (int) touchPoint.x;
			touchY = (int) touchPoint.y;
			scrollView.onAreaTouched(AVScrollView.TouchEvent.ACTION_DOWN, touchX, touchY, game);

		} else if (Gdx.input.isTouched()) {
			renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			touchX = (int) touchPoint.x;
			touchY = (int) touchPoint.y;
			scrollView.onAreaTouched(AVScrollView.TouchEvent.ACTION_MOVE, touchX, touchY, game);
		} else if (touching) {

			// Runs on the first untouched frame after a press, when touchPoint still holds the
			// last held position. If that point lies left of the arrow's right edge and below its
			// top edge, the title screen opens; otherwise the scroll view gets an up event at that
			// point.
			if (touchPoint.x < backBtn.getX() + backBtn.getWidth() && touchPoint.y < backBtn.getY() + backBtn.getHeight()) {
				
				if (Settings.soundEnabled)
					game.getSoundPlayer().playSound(2);
				
				game.setScreen(new TitleScreen(game));
			} else {
				touching = false;
				scrollView.onAreaTouched(AVScrollView.TouchEvent.ACTION_UP, touchX, touchY, game);
			}
		}

		// Updating after input lets the nearest index reflect this frame's drag before the dots
		// copy it.
		scrollView.update(deltaTime);
		selectItems.setCurrent(scrollView.getNearest());
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		renderer.render(scrollView, window, backBtn, selectItems);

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
	}

	/**
	 * Moves the scroll view's nearest item to the given index, and the dots follow on the next
	 * update.
	 */
	public void setGoToScroll(int toScroll) {
		scrollView.setNearest(toScroll);
	}

}
