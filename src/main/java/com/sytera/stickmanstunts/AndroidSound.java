/*
 * Plays short effects through a SoundPool and the looping background track through a MediaPlayer,
 * both set up by loadSounds. Until it runs, every other call here does nothing. Sounds are
 * addressed by slot numbers 0 to 10, and every playback error is swallowed.
 */
package com.sytera.stickmanstunts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sytera.bmx.Settings;
import com.sytera.bmx.SoundPlayer;

public class AndroidSound implements SoundPlayer {
    private Context context;
    private SoundPool soundPool;
    private int[] sounds;
    /**
     * Holds the last stream id started for each slot, so stopSound stops only the most recent
     * playback of that sound.
     */
    private int[] streams = new int[11];
    private MediaPlayer bgm;

    public AndroidSound(Context c) {
        context = c;
    }

    @Override
    public void loadSounds() {
        sounds = new int[11];
        // At most 5 effects play at once, on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        sounds[1] = soundPool.load(context, R.raw.token, 1);
        sounds[10] = soundPool.load(context, R.raw.arrow, 1);
        sounds[6] = soundPool.load(context, R.raw.coin, 1);
        sounds[7] = soundPool.load(context, R.raw.rail, 1);
        sounds[8] = soundPool.load(context, R.raw.scream, 1);
        sounds[9] = soundPool.load(context, R.raw.bell, 1);
        sounds[0] = soundPool.load(context, R.raw.rock, 1);
        sounds[2] = soundPool.load(context, R.raw.click, 1);
        sounds[3] = soundPool.load(context, R.raw.ready, 1);
        sounds[4] = soundPool.load(context, R.raw.go, 1);
        sounds[5] = soundPool.load(context, R.raw.sword, 1);


        // create returns null on failure; the try below then turns the failed setup into a silent
        // no-op.
        bgm = MediaPlayer.create(context, R.raw.bgm);
        try {
            bgm.setVolume(0.3f, 0.3f);
            bgm.setLooping(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void playSound(int soundID) {
        try {
            // Plays at full volume on both sides, without looping, at normal rate. An out-of-range
            // slot or a call before loadSounds is ignored through the catch.
            streams[soundID] = soundPool.play(sounds[soundID], 1, 1, 1, 0, 1.0f);
        } catch (Exception e) {
        }
    }

    @Override
    public void startBGM() {
        try {
            bgm.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void endBGM() {
        try {
            if (bgm.isPlaying()) {
                // Pauses rather than stops, so a later startBGM resumes where it left off.
                bgm.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void stopSound(int i) {
        try {
            soundPool.stop(streams[i]);
        } catch (Exception e) {
        }
    }

    @Override
    public void resumeBgm() {
        if (Settings.soundEnabled) {
            startBGM();
        }
    }
}
