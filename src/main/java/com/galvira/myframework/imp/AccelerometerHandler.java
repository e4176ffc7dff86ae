/*
 * The constructor registers this listener with the first accelerometer that SensorManager lists,
 * at game rate. Each onSensorChanged then overwrites the three public fields, which callers read
 * directly rather than through getters.
 */
package com.galvira.myframework.imp;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the latest accelerometer reading; on a device without an accelerometer all three stay 0.
 */
public class AccelerometerHandler implements SensorEventListener {
	public float accelX;
	public float accelY;
	public float accelZ;

	public AccelerometerHandler(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// getSensorList is called twice: once to test for an empty list and once to take element
		// 0. A null manager also skips registration.
		if (manager != null && manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			Sensor accelerometer = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelX = event.values[0];
		accelY = event.values[1];
		accelZ = event.values[2];
	}
}
