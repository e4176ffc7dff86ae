/*
 * Wraps one sound playback in a Runnable. run reads sound and volume only when it executes, so
 * both can be changed between runs.
 */
package com.zalnetix.Solitaire.Klondike;

import com.galvira.myframework.imp.AndroidSound;

/**
 * Plays one sound from the SoundPool held in sound.soundPool, using sound.soundId as the sound id.
 */
public final class SoundRunnable implements Runnable {
    public float volume;
    public AndroidSound sound;
    public final int classId;

    public SoundRunnable(final int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            default: {
                final AndroidSound sound = this.sound;
                // With no sound assigned, run does nothing.
                if (sound != null) {
                    // Uses the same volume for the left and right channels, priority 0, no looping
                    // (0) and normal speed (1.0).
                    sound.soundPool.play(sound.soundId, this.volume, this.volume, 0, 0, 1.0f);
                    break;
                }
                break;
            }
            case 0: {
                final AndroidSound sound = this.sound;
                if (sound != null) {
                    sound.soundPool.play(sound.soundId, this.volume, this.volume, 0, 0, 1.0f);
                    break;
                }
                break;
            }
        }
    }
}
