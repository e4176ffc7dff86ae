/*
 * Plays the set sound once, equally on left and right, when run; skips when sound is null.
 */
package com.zalnetix.Solitaire;

import com.galvira.myframework.imp.AndroidSound;

public class SoundRunnable implements Runnable {
    public AndroidSound sound;
    public float volume;

    @Override
    public void run() {
        if (sound != null)
            sound.soundPool.play(sound.soundId, volume, volume, 0, 0, 1.0f);
    }

}
