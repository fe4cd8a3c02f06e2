/*
 * Builds a static instructions scene in its constructor and keeps no state: a centred background,
 * tiled fill and ground, the two control buttons in the lower corners, a heading, an animated
 * token with a medal hint, a rider whose head depends on Settings.currentBike, and speech bubbles
 * labelling each button. Most elements are placed relative to the screen size or an element built
 * before them, so construction order matters.
 */
package com.sytera.bmx.game.windows;

import com.sytera.bmx.Assets;
import com.sytera.bmx.BMXGame;
import com.sytera.bmx.Settings;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.AVTextObject;
import com.sytera.gdxutils.Entity;
import com.sytera.gdxutils.animator.Animator;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class InstructionsScreen extends Entity {
	public InstructionsScreen() {
		AVSprite back = new AVSprite(Assets.pack1Back.getTextureRegion("back"));
		back.setPosition(-back.getWidth() / 2, -back.getHeight() / 2);
		addChild(back);

		AVSprite tile;
		// Four columns of repeat tiles from the screen's left edge, each two tiles tall, with the
		// upper tile's top edge at y -70.
		for (int i = 0; i < 4; i++) {
			tile = new AVSprite(new TextureRegion(Assets.pack1Repeat));
			tile.setPosition(-BMXGame.getScreenWidth() / 2 + (i * tile.getWidth()), -70
					- tile.getHeight());
			addChild(tile);

			// second row sits directly below the first tile
			AVSprite tile2 = new AVSprite(new TextureRegion(Assets.pack1Repeat));
			tile2.setPosition(-BMXGame.getScreenWidth() / 2 + (i * tile.getWidth()), tile.getY()
					- tile.getHeight());
			addChild(tile2);
		}

		for (int i = 0; i < 3; i++) {
			AVSprite ground = new AVSprite(Assets.pack1GroundTextures.getTextureRegion("ground8"));
			// Each ground piece starts 30 before the previous one ends, so neighbours overlap by
			// 30; the first starts 50 left of the screen edge.
			ground.setPosition((-50 - BMXGame.getScreenWidth() / 2) + i
					* (ground.getWidth() - 30), -100);
			addChild(ground);
		}

		AVSprite leftBtn = new AVSprite(Assets.controls.getTextureRegion("go"));
		leftBtn.setPosition(-BMXGame.getScreenWidth() / 2 + 10, -BMXGame.getScreenHeight() / 2 + 10);
		addChild(leftBtn);

		AVSprite rightBtn = new AVSprite(Assets.controls.getTextureRegion("basic"));
		rightBtn.setPosition(BMXGame.getScreenWidth() / 2 - (rightBtn.getWidth() + 10),
				-BMXGame.getScreenHeight() / 2 + 10);
		addChild(rightBtn);

		AVTextObject instructs = new AVTextObject(Assets.font, "INSTRUCTIONS");
		instructs.setColor(0.9453125f, 0.81640625f, 0, 1);
		instructs.setPosition(-BMXGame.getScreenWidth() / 2 + 10,
				BMXGame.getScreenHeight() / 2 - instructs.getHeight() - 10);
		addChild(instructs);

		Animator token = new Animator("data/animations/token.xml", Assets.pack1Textures);
		// Token sits 80 left of the right edge and 10 below the heading.
		token.setPosition(BMXGame.getScreenWidth() / 2 - 80, instructs.getY() - token.getHeight()
				- 10);
		addChild(token);

		AVTextObject medals = new AVTextObject(Assets.font, "Collect all tokens to earn a medal");
		// Hint text ends 50 left of the token's x, its middle level with the token's y.
		medals.setPosition(token.x - medals.getWidth() - 50, token.y - medals.getHeight() / 2);
		addChild(medals);

		AVSprite biker = new AVSprite(Assets.bike.getTextureRegion("Stunts_0022"));
		biker.setPosition(-BMXGame.getScreenWidth() / 4 - biker.getWidth() / 2, -30);
		addChild(biker);

		AVSprite head;
		// Only NORMAL and the default case use the plain head at x -8; the others use head_0000
		// with their own offset, and VIKING also adds a cape, attached before the head.
		switch (Settings.currentBike) {
		case NORMAL:
			head = new AVSprite(Assets.bike.getTextureRegion("head"));
			head.setPosition(biker.getX() - 8, biker.getY() + 74);
			break;

		case CLOWN:
			head = new AVSprite(Assets.bike.getTextureRegion("head_0000"));
			head.setPosition(biker.getX() + 35, biker.getY() + 74);
			break;

		case GIRLY:
			head = new AVSprite(Assets.bike.getTextureRegion("head_0000"));
			head.setPosition(biker.getX() + 45, biker.getY() + 74);
			break;

		case VIKING:
			head = new AVSprite(Assets.bike.getTextureRegion("head_0000"));
			head.setPosition(biker.getX() + 32, biker.getY() + 74);

			AVSprite cape = new AVSprite(Assets.bike.getTextureRegion("cape_0001"));
			cape.setPosition(biker.getX() - 25, biker.getY() + 74);
			addChild(cape);

			break;

		case BIKEMANIA:
			head = new AVSprite(Assets.bike.getTextureRegion("head_0000"));
			head.setPosition(biker.getX() + 45, biker.getY() + 74);
			break;
		default:
			head = new AVSprite(Assets.bike.getTextureRegion("head"));
			head.setPosition(biker.getX() - 8, biker.getY() + 74);
			break;

		}

		addChild(head);

		AVSprite bubble1 = new AVSprite(Assets.titleScreen.getTextureRegion("bubble1"));
		// Starts 1 right of the left button and a third of the way up it.
		bubble1.setPosition(leftBtn.getX() + leftBtn.getWidth() + 1, leftBtn.getY()
				+ leftBtn.getHeight() / 3);
		addChild(bubble1);

		AVTextObject push = new AVTextObject(Assets.font, "press to");
		// Both lines are centred on the bubble and nudged 15 right; the first sits 20 below
		// two-thirds of its height, the second 5 below the first.
		push.setPosition(
				bubble1.getX() + bubble1.getWidth() / 2 - push.getWidth() / 2 + 15,
				bubble1.getY() + (bubble1.getHeight() / 3) * 2 - 20);

		AVTextObject pedal = new AVTextObject(Assets.font, "pedal");
		pedal.setPosition(
				bubble1.getX() + bubble1.getWidth() / 2 - pedal.getWidth() / 2 + 15,
				push.getY() - pedal.getHeight() - 5);
		addChild(push);
		addChild(pedal);

		AVSprite bubble2 = new AVSprite(Assets.titleScreen.getTextureRegion("bubble2"));
		// Ends 60 left of the screen's right edge and sits 10 above the right button.
		bubble2.setPosition(BMXGame.getScreenWidth() / 2 - bubble2.getWidth() - 60, rightBtn.getY()
				+ rightBtn.getHeight() + 10);
		addChild(bubble2);

		AVTextObject tap = new AVTextObject(Assets.font, "tap to");
		// Three lines centred on the bubble, the first 20 below its top and each next one 5 below
		// the last.
		tap.setPosition(bubble2.getX() + bubble2.getWidth() / 2 - tap.getWidth() / 2,
				bubble2.getY() + bubble2.getHeight() - tap.getHeight() - 20);

		AVTextObject perform = new AVTextObject(Assets.font, "perform");
		perform.setPosition(bubble2.getX() + bubble2.getWidth() / 2 - perform.getWidth() / 2,
				tap.getY() - perform.getHeight() - 5);

		AVTextObject tricks = new AVTextObject(Assets.font, "tricks");
		tricks.setPosition(bubble2.getX() + bubble2.getWidth() / 2 - tricks.getWidth() / 2,
				perform.getY() - tricks.getHeight() - 5);

		addChild(tap);
		addChild(perform);
		addChild(tricks);
	}
}
