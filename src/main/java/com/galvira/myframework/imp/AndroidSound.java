/*
 * Pairs a SoundPool with the id its load call returned for one sound.
 */
package com.galvira.myframework.imp;

import android.media.SoundPool;

public class AndroidSound {
	public int soundId;
	public SoundPool soundPool;
	
	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
		
	}
}
