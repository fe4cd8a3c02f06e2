package com.sytera.settings;

import com.sytera.bmx.title.TitleRenderer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the backdrop and then the settings panel, as the title does.
 */
public class SettingsRenderer extends TitleRenderer {

	public SettingsRenderer(SpriteBatch batch) {
		super(batch);
	}
}
