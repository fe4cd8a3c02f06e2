/*
 * Loads and holds every texture atlas, tiling texture and font the game draws with, as static
 * fields read from anywhere once load() has run. Each TextureManager pairs a PNG sheet with an XML
 * region description, and the three background sheets share one XML layout. The bike atlas is
 * chosen from Settings.currentBike, so settings must be loaded first for the saved bike to appear,
 * and switchBikeTexture swaps it later without touching the other assets. playSound gates libGDX
 * sounds on the sound setting.
 */
package com.sytera.bmx;

import com.sytera.gdxutils.AVFont;
import com.sytera.gdxutils.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public class Assets {

	public static TextureManager pack1GroundTextures;
	public static TextureManager pack2GroundTextures;
	public static TextureManager pack3GroundTextures;
	public static TextureManager pack1Textures;
	public static TextureManager pack2Textures;
	public static TextureManager pack3Textures;
	public static TextureManager pack1Back;
	public static TextureManager pack2Back;
	public static TextureManager pack3Back;
	public static TextureManager controls;
	public static TextureManager titleScreen;
	public static Texture pack1Repeat;
	public static Texture pack2Repeat;
	public static Texture pack3Repeat;
	
	public static TextureManager groundTextures;
	public static TextureManager levelTextures;
	public static TextureManager buyTexture;

	public static TextureManager bike;

	public static AVFont font;
	public static AVFont srg6Font;

	/**
	 * Plain texture from an internal asset path with libGDX's default filter and wrap; unlike the
	 * repeat textures in load(), nothing else is set on it.
	 */
	public static Texture loadTexture(String file) {

		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Must run, with a live GL context since textures are created here, before any field it
	 * assigns is read; those fields are null until then.
	 */
	public static void load() {

		pack1Back = new TextureManager(
				"data/graphics/png/pack1back.png",
				"data/graphics/xml/background.xml");

		pack2Back = new TextureManager(
				"data/graphics/png/pack2back.png",
				"data/graphics/xml/background.xml");

		pack3Back = new TextureManager(
				"data/graphics/png/pack3back.png",
				"data/graphics/xml/background.xml");

		pack1GroundTextures = new TextureManager(
				"data/graphics/png/pack1ground.png",
				"data/graphics/xml/pack1ground.xml");
		
		pack2GroundTextures = new TextureManager(
				"data/graphics/png/pack2ground.png",
				"data/graphics/xml/pack2ground.xml");
		
		pack3GroundTextures = new TextureManager(
				"data/graphics/png/pack3ground.png",
				"data/graphics/xml/pack3ground.xml");
		
		pack1Textures = new TextureManager(
				"data/graphics/png/pack1.png",
				"data/graphics/xml/pack1.xml");
		
		pack2Textures = new TextureManager(
				"data/graphics/png/pack2.png",
				"data/graphics/xml/pack2.xml");
		
		pack3Textures = new TextureManager(
				"data/graphics/png/pack3.png",
				"data/graphics/xml/pack3.xml");
		
		// Repeat wrap on both axes lets these textures tile when drawn with texture coordinates
		// beyond 0..1, and linear filtering smooths them when scaled.
		pack1Repeat = new Texture(Gdx.files.internal("data/graphics/png/pack1repeat.png"));
		pack1Repeat.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pack1Repeat.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		
		pack2Repeat = new Texture(Gdx.files.internal("data/graphics/png/pack2repeat.png"));
		pack2Repeat.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pack2Repeat.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		
		pack3Repeat = new Texture(Gdx.files.internal("data/graphics/png/pack3repeat.png"));
		pack3Repeat.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pack3Repeat.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

		titleScreen = new TextureManager("data/graphics/png/titlescreen.png", "data/graphics/xml/titlescreen.xml");

		// Each Bike value maps to its own PNG/XML pair; NORMAL and the default branch load the
		// same files.
		switch (Settings.currentBike) {

		case NORMAL:
			bike = new TextureManager("data/graphics/png/bike.png", "data/graphics/xml/bike.xml");
			
			break;
		case GIRLY:
			bike = new TextureManager("data/graphics/png/girlybike.png", "data/graphics/xml/girlybike.xml");
			
			
			break;
		case CLOWN:
			bike = new TextureManager("data/graphics/png/clownbike.png", "data/graphics/xml/clownbike.xml");
			
			break;
		case VIKING:
			bike = new TextureManager("data/graphics/png/vikingbike.png", "data/graphics/xml/vikingbike.xml");
			break;
		case BIKEMANIA:
			bike = new TextureManager("data/graphics/png/bikemania bike.png", "data/graphics/xml/bikemania bike.xml");
			break;
		default:
			
			bike = new TextureManager("data/graphics/png/bike.png", "data/graphics/xml/bike.xml");
			break;

		}
		controls = new TextureManager("data/graphics/png/controls.png",
				"data/graphics/xml/controls.xml");

		font = new AVFont("data/fonts/mob.png", "data/fonts/mob.xml", 3);

		srg6Font = new AVFont("data/fonts/srg6.png",
				"data/fonts/srg6.xml", 0);
	

	}

	/**
	 * Reloads the bike atlas after Settings.currentBike changes. It frees the old sheet's texture
	 * first, so load() must have run or bike is null and this throws, and anything still holding
	 * the old TextureManager or its texture must stop drawing with it.
	 */
	public static void switchBikeTexture() {
		bike.getTexture().dispose();
		switch (Settings.currentBike) {

		case NORMAL:
			bike = new TextureManager("data/graphics/png/bike.png", "data/graphics/xml/bike.xml");
			
			break;
		case GIRLY:
			bike = new TextureManager("data/graphics/png/girlybike.png", "data/graphics/xml/girlybike.xml");
			
			
			break;
		case CLOWN:
			bike = new TextureManager("data/graphics/png/clownbike.png", "data/graphics/xml/clownbike.xml");
			
			break;
		case VIKING:
			bike = new TextureManager("data/graphics/png/vikingbike.png", "data/graphics/xml/vikingbike.xml");
			break;
		case BIKEMANIA:
			bike = new TextureManager("data/graphics/png/bikemania bike.png", "data/graphics/xml/bikemania bike.xml");
			break;
		default:
			
			bike = new TextureManager("data/graphics/png/bike.png", "data/graphics/xml/bike.xml");
			break;

		}
		
	}
	
	
	/* SOUNDS */
	
	public static void playSound(Sound sound){
		
		// Plays at full volume only when sound is enabled, so a null sound throws only while sound
		// is on.
		if (Settings.soundEnabled)
			sound.play(1);
	}
	

}
