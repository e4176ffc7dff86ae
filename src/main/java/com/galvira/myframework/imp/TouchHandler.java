package com.galvira.myframework.imp;

import android.view.View;

import com.galvira.myframework.Input;

import java.util.List;

/**
 * A view's touch listener that buffers touch events for the game loop.
 */
public interface TouchHandler extends View.OnTouchListener {

	/**
	 * Events buffered since the last call; the list is reused by the next call.
	 */
	public List<Input.TouchEvent> getTouchEvents();
}
