package com.galvira.myframework.imp;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads sounds from the activity's assets into one SoundPool.
 */
public class AndroidAudio {
	// 사운드 파일을 읽을 AssetManager를 담는다.
	public AssetManager assets;
	// 로드한 사운드를 담는 SoundPool.
	public SoundPool soundPool;
	
	public AndroidAudio(Activity activity) {
		// While this activity is shown, the hardware volume keys adjust the music stream.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		
		// Up to 20 sounds can play at once, all on the music stream.
		this.soundPool = new SoundPool(20,AudioManager.STREAM_MUSIC,0);
	}
	
	
	public AndroidSound newSound(String fileName){
		try {
			// asset :사운드, 이미지 등의 파일 들어있는 폴더 중 하나
			AssetFileDescriptor assetDescriptor = this.assets.openFd(fileName);
			// Loads with priority 0. SoundPool loads asynchronously, so the ID may not be playable
			// right away.
			int soundId = this.soundPool.load(assetDescriptor, 0);
			
			return new AndroidSound(this.soundPool,soundId);
		} catch (IOException e) {
			// failed loading sound
			// 파일명을 함께 보여주어야 개발할 때 디버깅이 쉬워진다.
			throw new RuntimeException(
				"'" +fileName +"' 소리을 로드 할 수 없습니다."
					);
		}
	}
}
