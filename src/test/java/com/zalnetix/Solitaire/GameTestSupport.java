package com.zalnetix.Solitaire;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.MultiTouchHandler;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a person and the device would: opens a game from the launcher's menu, plays
 * the render thread's part (update and present), and touches the board in frame-buffer
 * coordinates.
 */
public final class GameTestSupport {
    private GameTestSupport() {
    }

    /** Opens the launcher, expands the game at row gameRow (0 or 1) and taps its mode (0-3). */
    public static Intent launch(int gameRow, int mode) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        click(list, gameRow);
        click(list, gameRow + 1 + mode);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that the intent names and lets its first layout run init(). */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs n frames of the render thread's loop. */
    public static void frames(Screen screen, int n, float deltaTime) {
        assertNotNull(screen);
        for (int i = 0; i < n; i++) {
            screen.update(deltaTime);
            screen.present();
        }
    }

    /** Touches the render view at frame-buffer point (x, y) with a down, the moves and an up. */
    public static void touch(View renderView, MultiTouchHandler handler, float... points) {
        long time = SystemClock.uptimeMillis();
        int last = points.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            send(renderView, handler, time, action, points[i], points[i + 1]);
        }
        send(renderView, handler, time, MotionEvent.ACTION_UP, points[last], points[last + 1]);
    }

    private static void send(View view, MultiTouchHandler handler, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x / handler.scaleX, y / handler.scaleY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
