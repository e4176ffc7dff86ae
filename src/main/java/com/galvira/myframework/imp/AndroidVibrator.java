/*
 * Looks up the platform vibrator service from the activity and keeps it in a field; the class adds
 * no methods of its own.
 */
package com.galvira.myframework.imp;

import android.app.Activity;
import android.content.Context;

import com.galvira.myframework.Vibrator;

public class AndroidVibrator implements Vibrator {
	public android.os.Vibrator vibrator;
	
	public AndroidVibrator(Activity activity) {
		vibrator = (android.os.Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

}
