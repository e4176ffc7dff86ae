package com.galvira.myframework.imp;

import android.view.MotionEvent;
import android.view.View;

import com.galvira.myframework.Input$TouchEvent;

import io.grpc.Attributes$Builder;

import java.util.ArrayList;

/**
 * Turns touches into pooled events in touchEventsBuffer, with coordinates multiplied by scaleX and
 * scaleY.
 */
public final class MultiTouchHandler implements View.OnTouchListener {

	public boolean[] isTouched;
	public float[] touchX;
	public float[] touchY;
	public ArrayList touchEvents;
	public ArrayList touchEventsBuffer;
	public Attributes$Builder touchEventPool;

	public float scaleX;
	public float scaleY;

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Other code that locks on this handler never sees a half-recorded event.
		synchronized (this) {
			Input$TouchEvent touchEvent;
			// Low byte is the action, second byte the pointer index; e.g. 0x0105 is action 5 for
			// pointer index 1.
			int action = motionEvent.getAction() & 0xFF;
			int pointerIndex = (motionEvent.getAction() & 0xFF00) >> 8;
			int pointerId = motionEvent.getPointerId(pointerIndex);
			
			// Pointer ids of 20 or more are dropped, yet the event is still reported as consumed.
			if (pointerId < 20) {
				switch (action) {
					// Down for the first pointer (0) or any further pointer (5); queued as type 0.
					case 0:
					case 5:
						touchEvent = (Input$TouchEvent) touchEventPool.newObject();
						touchEvent.type = 0;
						touchEvent.x = touchX[pointerId] = motionEvent.getX(pointerIndex) * scaleX;
						touchEvent.y = touchY[pointerId] = motionEvent.getY(pointerIndex) * scaleY;
						isTouched[pointerId] = true;
						touchEventsBuffer.add(touchEvent);
						break;
					// Up, cancel and pointer-up all become type 1.
					case 1:
					case 3:
					case 6:
						touchEvent = (Input$TouchEvent) touchEventPool.newObject();
						touchEvent.type = 1;
						touchEvent.x = touchX[pointerId] = motionEvent.getX(pointerIndex) * scaleX;
						touchEvent.y = touchY[pointerId] = motionEvent.getY(pointerIndex) * scaleY;
						isTouched[pointerId] = true;
						touchEventsBuffer.add(touchEvent);
						break;
					// A move carries every active pointer, so one type-2 event is queued per
					// pointer.
					case 2:
						int pointerCount = motionEvent.getPointerCount();
						for (int i = 0; i < pointerCount; i++) {
							pointerId = motionEvent.getPointerId(i);
							touchEvent = (Input$TouchEvent) touchEventPool.newObject();
							touchEvent.type = 2;
							touchEvent.x = (touchX[pointerId] = motionEvent.getX(i) * scaleX);
							touchEvent.y = (touchY[pointerId] = motionEvent.getY(i) * scaleY);
							isTouched[pointerId] = true;
							touchEventsBuffer.add(touchEvent);
						}
						break;
				}
			}
			// Returning true keeps later events of this gesture coming to this listener.
			return true;
		}
	}
}
