package com.galvira.myframework.imp;

import android.view.View;

import com.galvira.myframework.Input;

import java.util.List;

/**
 * A view's touch listener that records pointer state and buffers touch events for the game loop.
 */
public interface TouchHandler extends View.OnTouchListener {

	public boolean isTouchDown(int pointer);

	public float getTouchX(int pointer);

	public float getTouchY(int pointer);

	/**
	 * Events buffered since the last call; the list is reused by the next call.
	 */
	public List<Input.TouchEvent> getTouchEvents();
}
