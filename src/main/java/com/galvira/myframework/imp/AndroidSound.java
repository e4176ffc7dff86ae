package com.galvira.myframework.imp;

import android.media.SoundPool;

public class AndroidSound {
	public int soundId;
	public SoundPool soundPool;
	
	/**
	 * Pairs a loaded sound ID with the SoundPool it was loaded into.
	 */
	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
		
	}

	/**
	 * Plays once at normal rate and priority 0, with volume (0 to 1) on both sides.
	 */
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
