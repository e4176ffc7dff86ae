package com.galvira.myframework.imp;

import android.content.Context;
import android.view.View;

import com.galvira.myframework.Input;

import java.util.List;

public class AndroidInput implements Input {
    public TouchHandler touchHandler;
    public KeyboardHandler keyHandler;

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        // The accelerometer handler is created but not kept in any field.
        new AccelerometerHandler(context);
        keyHandler = new KeyboardHandler(view);

        // Touch input goes to the multi-touch handler, which is given the scale factors.
        touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
    }

    /**
     * The touch events buffered since the last call; last call's events go back to the pool.
     */
    public List<Input.TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }

    /**
     * The key events buffered since the last call; last call's events go back to the pool.
     */
    public List<Input.KeyEvent> getKeyEvents() {
        return keyHandler.getKeyEvents();
    }
}
