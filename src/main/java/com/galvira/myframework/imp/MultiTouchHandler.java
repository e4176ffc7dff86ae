/*
 * Turns Android touch callbacks into pooled, scaled touch events that a game reads in batches.
 * onTouch records each pointer's last position and touched state by pointer id and appends new
 * events to a buffer. getTouchEvents returns the previous batch's events to the pool, then moves
 * the buffered events into the returned list. Both methods lock on this object, so the buffer, the
 * pool and the per-pointer arrays only change under that lock.
 */
package com.galvira.myframework.imp;

import android.view.MotionEvent;
import android.view.View;

import com.galvira.myframework.Input;
import com.galvira.myframework.Pool;

import java.util.ArrayList;
import java.util.List;

public final class MultiTouchHandler implements TouchHandler {

	public boolean[] isTouched;
	public float[] touchX;
	public float[] touchY;
	public ArrayList<Input.TouchEvent> touchEvents;
	public ArrayList<Input.TouchEvent> touchEventsBuffer;
	public Pool<Input.TouchEvent> touchEventPool;

	public float scaleX;
	public float scaleY;

	/**
	 * Tracks up to 20 pointers, keeps at most 100 spare events, and becomes the view's touch
	 * listener.
	 */
	public MultiTouchHandler(View view, float scaleX, float scaleY) {
		isTouched = new boolean[20];
		touchX = new float[20];
		touchY = new float[20];
		touchEvents = new ArrayList<Input.TouchEvent>();
		touchEventsBuffer = new ArrayList<Input.TouchEvent>();
		touchEventPool = new Pool<Input.TouchEvent>(new Pool.PoolObjectFactory<Input.TouchEvent>() {
			@Override
			public Input.TouchEvent createObject() {
				return new Input.TouchEvent();
			}
		}, 100);
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		synchronized (this) {
			Input.TouchEvent touchEvent;
			// The low byte of getAction holds the action and the next byte holds the pointer
			// index. For example, a second finger going down gives 0x0105, which splits into
			// action 5 (ACTION_POINTER_DOWN) and index 1.
			int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
			int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
					>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerId = motionEvent.getPointerId(pointerIndex);
			
			// Pointer ids of 20 or more would overrun the arrays, so those events are dropped but
			// still reported as handled.
			if (pointerId < 20) {
				switch (action) {
					// Down for the first pointer or any further pointer; queued as type 0.
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_POINTER_DOWN:
						touchEvent = touchEventPool.newObject();
						touchEvent.type = 0;
						// View pixels are scaled into game units; with scaleX 0.5, a touch at x
						// 200 becomes 100. The result is also kept as that pointer's last
						// position.
						touchEvent.x = touchX[pointerId] = motionEvent.getX(pointerIndex) * scaleX;
						touchEvent.y = touchY[pointerId] = motionEvent.getY(pointerIndex) * scaleY;
						isTouched[pointerId] = true;
						touchEventsBuffer.add(touchEvent);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					// Lifting, cancelling and a secondary pointer going up all produce the same
					// type 1 event.
					case MotionEvent.ACTION_POINTER_UP:
						touchEvent = touchEventPool.newObject();
						touchEvent.type = 1;
						touchEvent.x = touchX[pointerId] = motionEvent.getX(pointerIndex) * scaleX;
						touchEvent.y = touchY[pointerId] = motionEvent.getY(pointerIndex) * scaleY;
						isTouched[pointerId] = false;
						touchEventsBuffer.add(touchEvent);
						break;
					case MotionEvent.ACTION_MOVE:
						// A move event carries every active pointer, so each pointer gets one type
						// 2 event, read by loop index i rather than by the action's pointer index.
						int pointerCount = motionEvent.getPointerCount();
						for (int i = 0; i < pointerCount; i++) {
							pointerId = motionEvent.getPointerId(i);
							touchEvent = touchEventPool.newObject();
							touchEvent.type = 2;
							touchEvent.x = (touchX[pointerId] = motionEvent.getX(i) * scaleX);
							touchEvent.y = (touchY[pointerId] = motionEvent.getY(i) * scaleY);
							isTouched[pointerId] = true;
							touchEventsBuffer.add(touchEvent);
						}
						break;
				}
			}
			// Returning true consumes the gesture, so Android keeps sending its later move and up
			// events to this listener.
			return true;
		}
	}

	/**
	 * Last call's events go back to the pool before the buffered ones are swapped in; the list is
	 * read after the lock is released and stays as it is until the next call.
	 */
	@Override
	public List<Input.TouchEvent> getTouchEvents() {
		synchronized (this) {
			// The events handed out by the previous call are recycled here, so callers must not
			// keep them after calling again.
			int size = touchEvents.size();
			for (int i = 0; i < size; i++) {
				touchEventPool.free(touchEvents.get(i));
			}
			touchEvents.clear();
			touchEvents.addAll(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}
}
