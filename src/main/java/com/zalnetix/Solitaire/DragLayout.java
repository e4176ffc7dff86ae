package com.zalnetix.Solitaire;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;

/**
 * Layout that moves the child with id drag_view through ViewDragHelper, but only when the gesture
 * starts on the ic_move handle.
 */
public class DragLayout extends RelativeLayout
{
    public final ViewDragHelper viewDragHelper;
    public View icMove;
    public View dragView;
    public Rectangle rect;

    public DragLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        var callback = new DragLayout$DragHelperCallback(this, 0);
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
        // The handle rectangle is rebuilt on every down so it follows dragView after earlier
        // drags. x adds icMove's left offset, but y is dragView's top alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Touch area of the move handle inside the draggable view
            var width = icMove.getWidth();
            var height = icMove.getHeight();
            var x = dragView.getLeft() + icMove.getLeft();
            var y = dragView.getTop();
            rect = new Rectangle(x, y, width, height);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
        {
            // Releasing or cancelling ends any drag in progress and hands later events back to the
            // children.
            viewDragHelper.cancel();
            return false;
        }

        return OverlapTester.pointInRectangle(rect, event.getX(), event.getY());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e)
    {
        try
        {
            // Returning true keeps the rest of the gesture coming to this layout while
            // ViewDragHelper tracks it.
            viewDragHelper.processTouchEvent(e);
            return true;
        } catch (Exception ignored) {}
        return false;
    }
}
