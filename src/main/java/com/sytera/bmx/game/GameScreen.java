/*
 * Runs one level: each frame, update() advances a state machine covering instructions, play,
 * pause, bike selection, failure and completion, and present() draws the level with the overlay
 * that belongs to the current state. The state is held in boolean flags (showingInstructions,
 * finished, levelFailed, paused, selectingBike). Both update and present check them in the same
 * priority order, and they must keep agreeing. Touch handlers share the touching flag and
 * touchPoint: while a finger is held they highlight buttons, and they act when it is released. Any
 * route out of the level disposes the Level before giving the game a new screen.
 */
package com.sytera.bmx.game;

import com.sytera.bmx.Assets;
import com.sytera.bmx.Settings;
import com.sytera.bmx.game.windows.CompleteWindow;
import com.sytera.bmx.game.windows.FailedWindow;
import com.sytera.bmx.game.windows.InstructionsScreen;
import com.sytera.bmx.game.windows.PauseWindow;
import com.sytera.bmx.libgdxparts.Game;
import com.sytera.bmx.libgdxparts.Screen;
import com.sytera.bmx.packselect.PackScreen;
import com.sytera.bmx.savedata.LevelData;
import com.sytera.gdxutils.Entity;
import com.sytera.levelselect.LevelScreen;
import com.sytera.math.AVMathFunctions;
import com.sytera.math.Point;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.math.Vector3;

public class GameScreen extends Screen {
    private WorldRenderer renderer;
    private Level level;

    private Controls controls;
    private ReadyGo readyGo;

    private PauseWindow pauseWindow;
    private FailedWindow failedWindow;
    private CompleteWindow completeWindow;
    /**
     * Latch for the desktop space key, so that holding space sends only one rider input per press.
     */
    private boolean pressed = false;
    private boolean paused = false;
    private boolean showingBuyScreen = false;
    private boolean levelFailed = false;
    private PurchaseScreen purchaseScreen;
    private int score = 0;
    /**
     * Seconds since the rider died, using the clamped delta. Zero marks the first frame after a
     * death, so the POW effect starts only once. It is set back to 0 whenever the death is
     * resolved or the level is reset.
     */
    private float deadTime = 0;
    /**
     * Set once the rider has been finished for more than 1.5 seconds. From then on, update and
     * present handle the completion window or the bike picker instead of gameplay.
     */
    private boolean finished;
    /**
     * Reused vector holding the most recent touch in camera coordinates after unproject.
     * testPauseBtn reads the value left from the last held frame rather than unprojecting again on
     * release.
     */
    private Vector3 touchPoint;
    /**
     * Shared by every touch handler: set while a finger is down and cleared when its release is
     * handled. testPauseBtn runs after the state handler every frame, so the two see the same
     * flag.
     */
    private boolean touching = false;
    /**
     * Makes sure the loading indicator is removed on the first present call only.
     */
    private boolean removedLoader = false;
    private LevelData levelData;
    /**
     * Latch for the desktop P key, so that holding P toggles pause once and not on every frame.
     */
    private boolean pPressed;
    /**
     * Seconds, of clamped delta, since the rider reported finishing. The level is completed after
     * 1.5.
     */
    private double finishedTime = 0;

    private InstructionsScreen instructionScreen;
    private boolean showingInstructions = false;

    /**
     * Bike that was active when this screen was built. Once the picker closes, it is compared with
     * Settings.currentBike to decide whether textures and the screen must be rebuilt.
     */
    private Settings.Bike currentBike = Settings.currentBike;
    private BikeSelect bikeSelect;
    private boolean selectingBike = false;
    /**
     * Parent of bikeSelect. Attaching bikeSelect here opens the picker, and the handlers treat a
     * null parent on bikeSelect as the picker having closed.
     */
    private Entity selectHolder;
    /**
     * Pointer index of the finger that began a swipe in the arrow area, so the release of that
     * finger can be detected.
     */
    private int arrowTouch;
    /**
     * True while a swipe from the arrow area is being tracked. While it is set, no new swipe can
     * start.
     */
    private boolean arrowTouched;
    /**
     * Swipe start and latest position, in raw screen coordinates rather than unprojected ones. The
     * swipe direction is taken from these two points.
     */
    private Point arrowStart = new Point();
    private Point arrowEnd = new Point();

    public GameScreen(Game game) {
        super(game);

        game.getBase().showAdAtTopRight();

        // Packs 0, 1 and 2 pick their own level and ground textures; any other pack value keeps
        // the textures already in Assets. The instructions screen is shown only on pack 0, level
        // 1.
        if (Settings.currentPack == 0) {
            Assets.levelTextures = Assets.pack1Textures;
            Assets.groundTextures = Assets.pack1GroundTextures;
            if (Settings.currentLevel == 1) {
                instructionScreen = new InstructionsScreen();
                showingInstructions = true;
            }
        } else if (Settings.currentPack == 1) {
            Assets.levelTextures = Assets.pack2Textures;
            Assets.groundTextures = Assets.pack2GroundTextures;
        } else if (Settings.currentPack == 2) {
            Assets.levelTextures = Assets.pack3Textures;
            Assets.groundTextures = Assets.pack3GroundTextures;
        }

        touchPoint = new Vector3();

        renderer = new WorldRenderer();

        // Saved record for this pack and level. Completion updates its best score and achievements
        // and saves it back, and the pause and failed windows read it.
        levelData = game.getSaveData().getLevel(Settings.currentPack, Settings.currentLevel);

        level = new Level();
        controls = new Controls(game, level, Settings.advanced);
        pauseWindow = new PauseWindow(levelData);
        failedWindow = new FailedWindow(game);
        completeWindow = new CompleteWindow(game);
        // The loading indicator is removed here, and present() removes it once more on the first
        // frame.
        game.getBase().removeLoading();

        readyGo = new ReadyGo();
        // Making readyGo a child of controls draws the ready/go countdown as part of the HUD.
        controls.addChild(readyGo);

        bikeSelect = new BikeSelect(game);
        // y of -48 is the placement used when the picker opens from pause; after completion it is
        // moved to y 20.
        bikeSelect.setPosition(-10, -48f);
        selectHolder = new Entity();
        selectHolder.addChild(bikeSelect);
    }

    @Override
    public void update(float delta) {

        // Controls are updated before the clamp, so the HUD gets the real frame time even when the
        // game step is limited.
        controls.update(delta);

        // Caps the step at 0.1 s, so a long stall does not push physics and timers forward by a
        // large jump. For example, a 0.5 s frame advances the level by only 0.1 s.
        if (delta > 0.1f) {
            delta = 0.1f;
        }

        // While instructions are shown, nothing else is updated, and any new tap dismisses them.
        if (showingInstructions) {

            if (Gdx.input.justTouched()) {
                showingInstructions = false;
            }

        } else {

            // Priority: completion first, then failure, then pause (including the bike picker),
            // and active play last.
            if (finished) {

                if (!selectingBike) {
                    completeWindow.update(delta);

                    testFinishedInput();

                } else {
                    testFinishedBikeSelectInput();

                }
            } else {
                if (!levelFailed) {
                    if (!paused) {

                        readyGo.update(delta, game);

                        level.update(delta, controls, game);

                        testGameInput();

                        // The score text is rebuilt only when the rider's score changes, not on
                        // every frame.
                        if (score != level.getRider().getScore()) {
                            score = level.getRider().getScore();
                            controls.setScoreTxt(score);
                        }

                        if (level.getRider().getFinished()) {

                            finishedTime += delta;

                            // Completion waits until 1.5 s have passed after finishing; at 60 fps
                            // that is roughly 90 frames.
                            if (finishedTime > 1.5d) {

                                long time = System.currentTimeMillis();

                                // A promo ad is shown only outside advanced mode, and only when
                                // getPromoTime() milliseconds have passed since
                                // Settings.lastPromo.
                                if (!Settings.advanced) {
                                    if (time > Settings.lastPromo + game.getBase().getPromoTime()) {
                                        Settings.lastPromo = time;
                                        game.getBase().showPromoAd("completeslot", 0.85f, 0.4f);
                                    }
                                }
                                finishedTime = 0;

                                finished = true;
                                completeWindow.clearBtns();
                                game.getBase().showAdAtBase();
                                completeWindow.switchAdvert();
                                boolean show = false;

                                // Settings.showAd counts completions, and every third one opens
                                // the bike picker by itself: the count goes 1, 2, then 3, which is
                                // reset to 0 and sets show.
                                Settings.showAd++;
                                if (Settings.showAd >= 3) {
                                    Settings.showAd = 0;
                                    show = true;
                                }


                                if (show) {
                                    bikeSelect.setPosition(-10, 20f);
                                    selectHolder.addChild(bikeSelect);
                                    selectingBike = true;
                                }
                                // The best score only ever rises, to the higher of the saved value
                                // and this run.
                                if (level.getRider().getScore() > levelData.bestScore) {
                                    levelData.bestScore = level.getRider().getScore();
                                }


                                // Achievement flags in levelData are only ever set to true here,
                                // so an achievement earned once stays earned even if a later run
                                // misses it.
                                if (level.getRider().getScore() >= level.getTarget()) {
                                    completeWindow.setTargetMet(true);
                                    levelData.scoreAch = true;
                                } else {
                                    completeWindow.setTargetMet(false);
                                }

                                if (level.getRider().getBailCount() == 0) {
                                    completeWindow.setNoBails(true);
                                    levelData.noBailAch = true;
                                } else {
                                    completeWindow.setNoBails(false);
                                }

                                if (level.getCollectablesCollected() >= level.getCollectableCount()) {
                                    completeWindow.setCollectables(true);
                                    levelData.collectAch = true;
                                } else {
                                    completeWindow.setCollectables(false);
                                }

                                // The level record is saved on every completion, whether or not
                                // anything changed.
                                game.getSaveData().saveLevel(levelData);
                            }
                        } else {
                            // Death sequence: the POW effect starts on the first dead frame, and
                            // after 2 s the level either fails or resets the rider.
                            if (level.getRider().getState() == Rider.State.DEAD) {
                                if (deadTime == 0) {
                                    controls.startPOW();
                                }
                                deadTime += delta;
                                if (deadTime > 2f) {
                                    // Failure needs lives to be below zero, so with 0 lives left
                                    // the rider still gets one more reset.
                                    if (level.getRider().getLivesLeft() < 0) {
                                        levelFailed = true;
                                        game.getBase().showAdAtBase();
                                        failedWindow.clearBtns();
                                        failedWindow.toggleMuteBtn(Settings.soundEnabled);
                                        failedWindow.setAchievements(levelData);
                                        deadTime = 0;
                                    } else {
                                        controls.endPOW();
                                        controls.setLivesTxt("" + level.getRider().getLivesLeft());
                                        level.reset();
                                        deadTime = 0;
                                        resetControls();
                                    }
                                }
                            }
                        }

                    } else {
                        // The paused state also hosts the bike picker opened from the HUD select
                        // button.
                        if (!selectingBike) {
                            testPausedInput();
                        } else {

                            testBikeSelectInput();
                        }
                    }
                } else {
                    testFailedInput();
                }
            }
        }
        // Runs in every state, including instructions and completion, after that state's handler,
        // so it sees the touching flag that handler left.
        testPauseBtn();

    }

    /**
     * Bike picker shown after completion. A held touch records the point, and the release passes
     * it to bikeSelect while bikeSelect is still attached. Once bikeSelect has been detached and
     * no touch is pending, a changed bike reloads the bike texture and returns to the level list;
     * an unchanged bike goes back to the completion window.
     */
    private void testFinishedBikeSelectInput() {
        if (Gdx.input.isTouched()) {

            touching = true;

            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

        } else {

            if (touching) {
                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                touching = false;

                if (bikeSelect.getParent() != null && bikeSelect.getParent() == selectHolder) {
                    touching = false;
                    bikeSelect.processInput(touchPoint.x, touchPoint.y);
                }
            } else {

                // This test reduces to bikeSelect having no parent, meaning the picker has closed
                // itself.
                if (bikeSelect.getParent() == null && bikeSelect.getParent() != selectHolder) {

                    if (Settings.currentBike != currentBike) {

                        game.getBase().showLoading();
                        Assets.switchBikeTexture();
                        level.dispose();
                        game.setScreen(new LevelScreen(game));
                        // Persists the newly chosen bike in Settings.
                        Settings.save();
                    } else {
                        selectingBike = false;
                    }
                }
            }
        }
    }

    /**
     * Failed window: while the finger is held, buttons are highlighted; on release, the action is
     * taken at the release point.
     */
    private void testFailedInput() {
        if (Gdx.input.isTouched()) {

            touching = true;

            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


            int x = (int) touchPoint.x;
            int y = (int) touchPoint.y;

            // Pressed states are recomputed on every held frame, so sliding off a button removes
            // its highlight.
            failedWindow.setLevelPressed(failedWindow.inBtnArea(failedWindow.levelBtn, x, y));
            failedWindow.setRetryPressed(failedWindow.inBtnArea(failedWindow.retryBtn, x, y));
        } else {

            if (touching) {
                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


                int x = (int) touchPoint.x;
                int y = (int) touchPoint.y;

                if (failedWindow.inBtnArea(failedWindow.levelBtn, x, y)) {
                    level.dispose();
                    game.setScreen(new LevelScreen(game));
                } else if (failedWindow.inBtnArea(failedWindow.muteBtn, x, y)) {
                    // Sound is toggled first and the mute icon then follows the new
                    // Settings.soundEnabled value.
                    Settings.toggleSound(game.getSoundPlayer());


                    failedWindow.toggleMuteBtn(Settings.soundEnabled);
                } else if (failedWindow.inBtnArea(failedWindow.retryBtn, x, y)) {
                    // Retry resets the level and the countdown, ends POW, leaves the failed state
                    // and reloads the HUD values from the reset level.
                    game.getBase().showAdAtTopRight();
                    level.fullReset();
                    readyGo.reset();
                    controls.endPOW();
                    levelFailed = false;
                    paused = false;
                    controls.setLivesTxt("" + level.getRider().getLivesLeft());
                    resetControls();
                }
            }
        }

    }

    private void testFinishedInput() {

        // While a promo ad is showing, completion input is ignored altogether.
        if (!game.getBase().getShowingPromo()) {
            if (Gdx.input.isTouched()) {

                touching = true;

                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


                int x = (int) touchPoint.x;
                int y = (int) touchPoint.y;

                completeWindow.setNextPressed(completeWindow.inBtnArea(completeWindow.getNextBtn(), x, y));
                completeWindow.setRetryPressed(completeWindow.inBtnArea(completeWindow.getRetryBtn(), x, y));
                completeWindow.setLevelPressed(completeWindow.inBtnArea(completeWindow.getLevelBtn(), x, y));


            } else {

                if (touching) {
                    // Cleared straight away so each release is handled only once.
                    touching = false;

                    renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


                    int x = (int) touchPoint.x;
                    int y = (int) touchPoint.y;

                    // This check is not part of the else-if chain below, so the checks after it
                    // still run for the same release.
                    if (completeWindow.inBtnArea(completeWindow.getLevelBtn(), x, y)) {
                        level.dispose();
                        game.setScreen(new LevelScreen(game));
                    }

                    if (completeWindow.inBtnArea(completeWindow.getAdvertBtn(), x, y)) {


                        completeWindow.processAdvertPress(game);
                    } else if (completeWindow.inBtnArea(completeWindow.getRetryBtn(), x, y)) {
                        game.getBase().showAdAtTopRight();
                        level.fullReset();
                        readyGo.reset();
                        controls.endPOW();
                        finished = false;
                        paused = false;
                        // The pause window reloads its achievement display, since this completion
                        // may have set new ones.
                        pauseWindow.setAchievements();
                        resetControls();
                    } else if (completeWindow.inBtnArea(completeWindow.getNextBtn(), x, y)) {
                        // Level 15 ends a pack, and so does level 10 in pack index 2. After those,
                        // the pack screen opens, scrolled to the next pack; otherwise the next
                        // level loads. For example, pack 0 level 15 opens the pack screen at 1,
                        // while pack 0 level 3 loads level 4.
                        if (Settings.currentLevel == 15 || (Settings.currentPack == 2 && Settings.currentLevel == 10)) {

                            PackScreen screen = new PackScreen(game);
                            screen.setGoToScroll(Settings.currentPack + 1);
                            level.dispose();
                            game.setScreen(screen);
                        } else {
                            Settings.currentLevel++;
                            game.getBase().showLoading();
                            level.dispose();
                            game.setScreen(new GameScreen(game));
                        }
                    } else if (completeWindow.inBtnArea(completeWindow.getBikeSelect(), x, y)) {
                        // Opens the picker in its completion layout at y 20.
                        bikeSelect.setPosition(-10, 20f);
                        selectHolder.addChild(bikeSelect);
                        selectingBike = true;
                    }
                }
            }

        }
    }

    /**
     * Pause window: it works the same way as the failed window, highlighting while held and acting
     * on release.
     */
    private void testPausedInput() {
        if (Gdx.input.isTouched()) {

            touching = true;

            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));


            pauseWindow.setResumePressed(pauseWindow.inResumeArea((int) touchPoint.x, (int) touchPoint.y));
            pauseWindow.setLevelPressed(pauseWindow.inLevelArea((int) touchPoint.x, (int) touchPoint.y));
            pauseWindow.setRetryPressed(pauseWindow.inRetryArea((int) touchPoint.x, (int) touchPoint.y));
        } else {
            if (touching) {

                touching = false;

                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

                // paused is always true here, so this toggle resumes play.
                if (pauseWindow.inResumeArea((int) touchPoint.x, (int) touchPoint.y)) {
                    if (paused) {
                        paused = false;
                    } else {
                        paused = true;
                    }
                } else if (pauseWindow.inLevelArea((int) touchPoint.x, (int) touchPoint.y)) {
                    level.dispose();
                    game.setScreen(new LevelScreen(game));
                } else if (pauseWindow.inMuteArea((int) touchPoint.x, (int) touchPoint.y)) {
                    Settings.toggleSound(game.getSoundPlayer());
                    pauseWindow.toggleMuteBtn(Settings.soundEnabled);
                } else if (pauseWindow.inRetryArea((int) touchPoint.x, (int) touchPoint.y)) {
                    // Retry also sets deadTime to zero, so a death in progress does not carry over
                    // into the new run.
                    level.fullReset();
                    readyGo.reset();
                    controls.endPOW();
                    paused = false;
                    deadTime = 0;
                    resetControls();
                }
            }
        }

    }

    /**
     * Bike picker opened from pause. A changed bike saves the setting and rebuilds this
     * GameScreen, which restarts the level. An unchanged bike just closes the picker.
     */
    private void testBikeSelectInput() {
        if (Gdx.input.isTouched()) {

            touching = true;

            renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

        } else {

            if (touching) {
                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                touching = false;

                if (bikeSelect.getParent() != null && bikeSelect.getParent() == selectHolder) {
                    touching = false;
                    bikeSelect.processInput(touchPoint.x, touchPoint.y);
                }
            } else {

                if (bikeSelect.getParent() == null && bikeSelect.getParent() != selectHolder) {

                    if (Settings.currentBike != currentBike) {

                        game.getBase().showLoading();
                        Assets.switchBikeTexture();
                        Settings.save();
                        level.dispose();
                        game.setScreen(new GameScreen(game));
                    } else {
                        selectingBike = false;
                    }
                    // In either case play resumes as soon as the picker has closed.
                    paused = false;
                }
            }
        }
    }


    /**
     * Reloads the HUD collectables, lives and score from the level, after a reset or a retry.
     */
    private void resetControls() {

        controls.setCollectables(level.getCollectablesCollected(), level.getCollectableCount());
        controls.setLivesTxt("" + level.getRider().getLivesLeft());
        controls.setScoreTxt(level.getRider().getScore());

    }


    /**
     * Only runs during unpaused states. On release it uses the touchPoint from the last held
     * frame, and it checks both the pause and select areas separately. Since paused is false here,
     * both toggles set it to true.
     */
    private void testPauseBtn() {
        if (!paused) {
            if (Gdx.input.isTouched()) {

                touching = true;

                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            } else {
                if (touching) {
                    touching = false;

                    if (controls.inPauseArea((int) touchPoint.x, (int) touchPoint.y)) {
                        if (paused) {
                            paused = false;
                        } else {
                            paused = true;
                        }
                        pauseWindow.clearBtns();
                    }

                    if (controls.inSelectArea((int) touchPoint.x, (int) touchPoint.y)) {
                        // The select button opens the picker in its pause layout at y -48 and
                        // pauses the game.
                        bikeSelect.setPosition(-10, -48f);
                        selectHolder.addChild(bikeSelect);
                        if (paused) {
                            paused = false;
                        } else {
                            paused = true;
                        }
                        selectingBike = true;
                    }
                }
            }
        }
    }

    private void testGameInput() {
        // Checks up to ten pointers, so a swipe and a Go tap can happen at once.
        for (int i = 0; i < 10; i++) {

            if (Gdx.input.isTouched(i)) {
                renderer.cam.unproject(touchPoint.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

                // justTouched applies to any pointer, so a new touch anywhere this frame counts as
                // a tap for whichever held pointer is inside the Go area.
                if (readyGo.canGo() && Gdx.input.justTouched() && (controls.inGoArea((int) touchPoint.x, (int) touchPoint.y))) {
                    level.getRider().processInput();
                }


                // In basic control mode, touching the arrow area starts trick -1 straight away;
                // otherwise the first such pointer starts a swipe.
                if (!arrowTouched && controls.inArrowArea((int) touchPoint.x, (int) touchPoint.y)) {

                    if (Settings.basicControls) {
                        startTrick(-1);
                    } else {
                        arrowStart.x = Gdx.input.getX(i);
                        arrowStart.y = Gdx.input.getY(i);
                        arrowTouch = i;
                        arrowTouched = true;
                    }
                }
            }
        }


        // Desktop keyboard controls: the arrow keys choose tricks 1, 3, 5 and 7, R restarts unless
        // the rider has finished, P toggles pause, and 1 to 3 switch bikes and rebuild the screen.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {

            // Space is edge-triggered through the pressed latch, and it only acts after the
            // countdown allows going.
            if (Gdx.input.isKeyPressed(Input.Keys.SPACE)) {
                if (!pressed && readyGo.canGo()) {
                    level.getRider().processInput();
                    pressed = true;
                }
            } else {
                pressed = false;
            }

            if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
                startTrick(1);
            } else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                startTrick(3);
            } else if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) {
                startTrick(5);
            } else if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                startTrick(7);
            } else if (Gdx.input.isKeyPressed(Input.Keys.R) && !level.getRider().getFinished()) {
                controls.endPOW();
                level.fullReset();
                readyGo.reset();
                deadTime = 0;
                resetControls();
            } else if (Gdx.input.isKeyPressed(Input.Keys.P)) {
                if (!pPressed) {
                    if (paused) {
                        paused = false;
                    } else {
                        paused = true;
                    }
                    pPressed = true;
                    pauseWindow.clearBtns();
                }
            } else if (Gdx.input.isKeyPressed(Input.Keys.NUM_1)) {
                Settings.currentBike = Settings.Bike.NORMAL;
                Assets.switchBikeTexture();
                level.dispose();
                game.setScreen(new GameScreen(game));
            } else if (Gdx.input.isKeyPressed(Input.Keys.NUM_2)) {
                Settings.currentBike = Settings.Bike.GIRLY;
                Assets.switchBikeTexture();
                level.dispose();
                game.setScreen(new GameScreen(game));
            } else if (Gdx.input.isKeyPressed(Input.Keys.NUM_3)) {
                Settings.currentBike = Settings.Bike.CLOWN;
                Assets.switchBikeTexture();
                level.dispose();
                game.setScreen(new GameScreen(game));
            }

            // The P latch is released only once the key is up, and this is kept outside the
            // else-if chain so that other keys cannot block the release.
            if (!Gdx.input.isKeyPressed(Input.Keys.P)) {
                pPressed = false;
            }

        }

        if (arrowTouched) {
            if (Settings.basicControls) {
                startTrick(-1);
            } else if (!Gdx.input.isTouched(arrowTouch)) {
                double angle = AVMathFunctions.angleBetweenTwoPoints(arrowStart, arrowEnd);

                // The net shift is -67.5 degrees. The 22.5 puts each 45-degree zone's boundary
                // half a zone off the rotated axis.
                angle -= 90;
                angle += 22.5;

                angle = AVMathFunctions.limitAngleTo360(angle);
                int zone = 1;
                if (Settings.unlockedTricks) {
                    // Unlocked tricks use eight 45-degree zones: zone is the first value with
                    // angle < zone * 45. For example, a shifted angle of 32.5 gives zone 1, and
                    // 92.5 gives zone 3.
                    for (; zone <= 8; zone++) {
                        if (angle < zone * 45) {
                            //can do trick here
                            break;
                        }
                    }
                    startTrick(zone);
                } else {
                    // Locked tricks use four 90-degree zones and map them to the even tricks 2, 4,
                    // 6 and 8. For example, 32.5 gives zone 1 and trick 2, and 200 gives zone 3
                    // and trick 6.
                    for (; zone <= 4; zone++) {
                        if (angle < zone * 90) {
                            //can do trick here
                            break;
                        }
                    }
                    startTrick(zone * 2);
                }
                arrowTouched = false;
            } else {
                // While the finger stays down, the latest position is tracked, and the release
                // uses it.
                arrowEnd.x = Gdx.input.getX(arrowTouch);
                arrowEnd.y = Gdx.input.getY(arrowTouch);
            }
        }

    }

    private void startTrick(int trick) {
        // Trick text is shown only when the rider actually starts the jump and the trick scored
        // more than zero.
        if (level.getRider().startJump(trick, Settings.unlockedTricks, game)) {
            if (level.getRider().getLastTrickScore() > 0) {
                controls.setTrickText(level.getRider().getLastTrick() + " +" + level.getRider().getLastTrickScore());
            }
        }
    }

    @Override
    public void present(float delta) {
        // Clears the screen and draws the level with one overlay, chosen in the same priority
        // order as update.
        GLCommon gl = Gdx.gl;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);

        if (showingInstructions) {
            renderer.render(level, instructionScreen);
        } else if (showingBuyScreen) {
            renderer.render(level, purchaseScreen);
        } else {
            if (finished) {
                if (!selectingBike) {
                    renderer.render(level, completeWindow);
                } else {
                    renderer.render(level, bikeSelect);
                }
            } else {
                if (levelFailed) {
                    renderer.render(level, failedWindow);
                } else if (!paused) {
                    renderer.render(level, controls);
                } else {
                    if (!selectingBike) {
                        renderer.render(level, pauseWindow);
                    } else {
                        renderer.render(level, bikeSelect);
                    }
                }
            }
        }

        if (!removedLoader) {
            game.getBase().removeLoading();
            removedLoader = true;
        }


    }

    @Override
    public void pause() {

        // The system pause only pauses active play; instructions, completion, failure and states
        // that are already paused are left as they are.
        if (!showingInstructions) {
            if (!showingBuyScreen) {
                if (!finished) {
                    if (!levelFailed) {
                        if (!paused) {
                            paused = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void resume() {
        // Only the background music restarts; the game stays paused until the player resumes it.
        game.getSoundPlayer().resumeBgm();
    }

    @Override
    public void dispose() {
        // Releases the renderer's two sprite batches. The Level is disposed separately by each
        // handler before it switches screens.
        renderer.batch.dispose();
        renderer.controlBatch.dispose();
    }

    @Override
    public void backPressed() {
        // The back key toggles pause in any state, clears the bike picker flag and resets the
        // pause window's button highlights.
        if (paused) {
            paused = false;
        } else {
            paused = true;
        }
        selectingBike = false;
        pauseWindow.clearBtns();

    }
}
