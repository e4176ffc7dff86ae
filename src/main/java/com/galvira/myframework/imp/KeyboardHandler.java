package com.galvira.myframework.imp;

import android.view.View;

import com.galvira.myframework.Input;
import com.galvira.myframework.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's key presses and releases as pooled events, the way MultiTouchHandler buffers
 * touches.
 */
public class KeyboardHandler implements View.OnKeyListener {
	public ArrayList<Input.KeyEvent> keyEvents = new ArrayList<Input.KeyEvent>();
	public ArrayList<Input.KeyEvent> keyEventsBuffer = new ArrayList<Input.KeyEvent>();
	public Pool<Input.KeyEvent> keyEventPool;

	public KeyboardHandler(View view) {
		keyEventPool = new Pool<Input.KeyEvent>(new Pool.PoolObjectFactory<Input.KeyEvent>() {
			@Override
			public Input.KeyEvent createObject() {
				return new Input.KeyEvent();
			}
		}, 100);
		view.setOnKeyListener(this);
		// The view must hold focus to receive key events.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// Repeated-key batches are not recorded.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE) {
			return false;
		}
		synchronized (this) {
			Input.KeyEvent keyEvent = keyEventPool.newObject();
			keyEvent.keyCode = keyCode;
			keyEvent.keyChar = (char) event.getUnicodeChar();
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? 0 : 1;
			keyEventsBuffer.add(keyEvent);
		}
		// Not consumed, so the activity still gets the key (the back key among them).
		return false;
	}

	/**
	 * Last call's events go back to the pool before the buffered ones are swapped in.
	 */
	public List<Input.KeyEvent> getKeyEvents() {
		synchronized (this) {
			int size = keyEvents.size();
			for (int i = 0; i < size; i++) {
				keyEventPool.free(keyEvents.get(i));
			}
			keyEvents.clear();
			keyEvents.addAll(keyEventsBuffer);
			keyEventsBuffer.clear();
			return keyEvents;
		}
	}
}
