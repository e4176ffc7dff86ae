package com.galvira.myframework.imp;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.room.util.StringUtil;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.File;
import java.io.IOException;

/**
 * Each constructor puts different types into the two Object fields. Only call methods that match
 * the constructor used, or their casts throw ClassCastException.
 */
public class AndroidAudio {
	// 생성자에 따라 AssetManager, 파일명 또는 EditText를 담는다.
	public Object  assets;
	// 생성자에 따라 SoundPool, FileStore 또는 EmojiEditTextHelper를 담는다.
	public Object soundPool;
	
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
			AssetFileDescriptor assetDescriptor = ((AssetManager) this.assets).openFd(fileName);
			// Loads with priority 0. SoundPool loads asynchronously, so the ID may not be playable
			// right away.
			int soundId = ((SoundPool) this.soundPool).load(assetDescriptor, 0);
			
			return new AndroidSound(((SoundPool) this.soundPool),soundId);
		} catch (IOException e) {
			// failed loading sound
			// 파일명을 함께 보여주어야 개발할 때 디버깅이 쉬워진다.
			throw new RuntimeException(
				"'" +fileName +"' 소리을 로드 할 수 없습니다."
					);
		}
	}
    
	public KeyListener getKeyListener( KeyListener input ){
		// A NumberKeyListener is returned as is; any other listener is handed to the emoji helper.
		if( input instanceof NumberKeyListener){
			return input;
		}
		return ((EmojiEditTextHelper) this.soundPool).mHelper.getKeyListener(input);
	}
	
	public void loadFromAttributes(AttributeSet attrs, int defStyleAttr)  {
		Context context = ((EditText) this.assets).getContext();
		// Index 14 is read only if the attribute is present; otherwise the helper stays enabled.
		TypedArray a = context.obtainStyledAttributes(attrs, StringUtil.AppCompatTextView, defStyleAttr, 0);
		boolean enabled= true;
		try{
			if(a.hasValue(14)){
				enabled=a.getBoolean(14,true);
			}
		}finally{
			 a.recycle();
		}
		this.setEnabled(enabled);
		
	}
	
	public void setEnabled(boolean enabled){
		((EmojiEditTextHelper) this.soundPool).mHelper.setEnabled(enabled);
	}
	
	public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo){
		// There is no connection to wrap, so null is passed straight back.
		if(inputConnection ==null ){
			return null;
		}
		
		return ((EmojiEditTextHelper) this.soundPool).mHelper.onCreateInputConnection(inputConnection, editorInfo);
	}
	public AndroidAudio(String fileName, FileStore fileStore) {
		this.assets = fileName;
		this.soundPool = fileStore; 
		//assets as file_name.
	}

	public AndroidAudio(EditText editText) {
		this.assets= editText; 
		//assets as EditText.
		this.soundPool = new EmojiEditTextHelper(editText, false); 
	}

	public File getMarkerFile() {
		// Needs the file-name constructor: assets is cast to String and soundPool to FileStore.
		return ((FileStore) this.soundPool).getCommonFile((String) this.assets);
	}
	public boolean create()  {
		
		boolean createdMarker = false;
		
		File marker= null;
		try {
			marker = this.getMarkerFile();
			// Returns false if the file already existed, and also when creating it threw
			// IOException.
			createdMarker =marker.createNewFile();
			
		} catch (IOException e) {
			Log.e("FirebaseCrashlytics", "Error creating marker: " + this.assets, e);
		}
		
		return createdMarker; 
	}
}
