/*
 * Lets the drag_view child be dragged around inside this layout, but only when a touch starts on
 * its ic_move handle. Both children are looked up after inflation. Each down event rebuilds the
 * handle's hit rectangle, and the layout intercepts the gesture when the touch point lies inside
 * it. Intercepted events then go to a ViewDragHelper whose callback captures only drag_view and
 * clamps its position within the layout.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;

public class DragLayout extends RelativeLayout
{
    public final ViewDragHelper viewDragHelper;
    public View icMove;
    public View dragView;
    public Rectangle rect;

    public DragLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        var callback = new DragHelperCallback();
        viewDragHelper = ViewDragHelper.create(this, 1f, callback);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        icMove = findViewById(R.id.ic_move);
        dragView = findViewById(R.id.drag_view);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Touch area of the move handle inside the draggable view
            var width = icMove.getWidth();
            var height = icMove.getHeight();
            var x = dragView.getLeft() + icMove.getLeft();
            var y = dragView.getTop();
            // The area starts at the drag view's top edge and is shifted right by the handle's
            // left. For example, a drag view left of 100 plus a handle left of 40, with width 48,
            // gives x from 140 to 188.
            rect = new Rectangle(x, y, width, height);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
        {
            viewDragHelper.cancel();
            // Up or cancel ends any drag in progress and leaves the touch to the children.
            return false;
        }

        // Returning true sends the rest of the gesture to onTouchEvent.
        return OverlapTester.pointInRectangle(rect, event.getX(), event.getY());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e)
    {
        try
        {
            viewDragHelper.processTouchEvent(e);
            return true;
        } catch (Exception ignored) {}
        return false;
    }

    /** ViewDragHelper's callback for this layout. */
    private final class DragHelperCallback extends ViewDragHelper.Callback
    {
        @Override
        public final boolean tryCaptureView(View child, int pointerId)
        {
            return child == dragView;
        }

        @Override
        public final int clampViewPositionVertical(View child, int top, int dy)
        {
            int minTop = getPaddingTop();
            int maxTop = getHeight() - dragView.getHeight();
            // Keeps top between the top padding and the height left below the view. For example,
            // in a layout 1000 tall with a view 200 tall, a top of 950 becomes 800.
            return Math.min(Math.max(top, minTop), maxTop);
        }

        @Override
        public final int clampViewPositionHorizontal(View child, int left, int dx)
        {
            int minLeft = getPaddingLeft();
            int maxLeft = getWidth() - dragView.getWidth();
            return Math.min(Math.max(left, minLeft), maxLeft);
        }
    }
}
