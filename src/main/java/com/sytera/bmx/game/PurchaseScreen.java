package com.sytera.bmx.game;

import com.sytera.gdxutils.Entity;

/**
 * The overlay GameScreen would draw while offering a purchase. Nothing shows it yet, so it holds
 * nothing.
 */
public class PurchaseScreen extends Entity {
}
