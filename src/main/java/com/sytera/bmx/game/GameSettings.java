/*
 * Fixed tuning values for gameplay, kept as public static constants: scoring, speeds and
 * slow-down, starting lives, maximum speed, and the thresholds that unlock packs 2 and 3. No
 * instance state.
 */
package com.sytera.bmx.game;

public class GameSettings {

    public static final int STAR_VALUE = 100;
    public static final float SLOW_DOWN_RATE = 4;
    public static final double JUMP_VALUE = 500;
    public static final float AIR_TURN_SPEED = 50;
    public static final double GRADIENT_VALUE = 30;
    public static final float FAST_MULTIPLYER = 3;
    public static final int START_LIVES = 5;
    public static final float MAX_SLOW_DOWN = 5;
    public static final float RAIL_VALUE = 30;
    public static final int TOUCH_SPEED = 10;
    public static final int PACK_2_UNLOCK = 15;
    public static final int PACK_3_UNLOCK = 40;
    public static final int MAX_SPEED = 60;
    public GameSettings() {

    }

}
