package com.zalnetix.Solitaire.Klondike;

import android.media.SoundPool;

import io.grpc.okhttp.internal.framed.Settings;

/**
 * Plays one sound from the SoundPool held in sound.values, using sound.set as the sound id.
 */
public final class SoundRunnable implements Runnable {
    public float volume;
    public Settings sound;
    public final int classId;

    public SoundRunnable(final int classId) {
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            default: {
                final Settings sound = this.sound;
                // A null sound is skipped. Otherwise it plays once at normal rate, priority 0,
                // with equal left and right volume.
                if (sound != null) {
                    ((SoundPool) sound.values).play(sound.set, this.volume, this.volume, 0, 0, 1.0f);
                    break;
                }
                break;
            }
            case 0: {
                final Settings sound = this.sound;
                if (sound != null) {
                    ((SoundPool) sound.values).play(sound.set, this.volume, this.volume, 0, 0, 1.0f);
                    break;
                }
                break;
            }
        }
    }
}
