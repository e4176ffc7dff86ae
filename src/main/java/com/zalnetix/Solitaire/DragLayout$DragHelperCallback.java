package com.zalnetix.Solitaire;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * DragLayout's ViewDragHelper callback; owner must be the DragLayout, or the casts throw
 * ClassCastException.
 */
public final class DragLayout$DragHelperCallback extends ViewDragHelper.Callback
{
    // 0: DragLayout
    public final int classId;
    public final Object owner;

    public DragLayout$DragHelperCallback(Object owner, int classId)
    {
        super();
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId)
    {
        // Only dragView can be captured, never other children.
        return child == ((DragLayout) owner).dragView;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy)
    {
        var dragLayout = (DragLayout) owner;
        int minTop = dragLayout.getPaddingTop();
        int maxTop = dragLayout.getHeight() - dragLayout.dragView.getHeight();
        // Keeps dragView inside the layout: for a layout 1000 high and a view 300 high,
        // top stays between paddingTop and 700. Bottom padding is not subtracted.
        return Math.min(Math.max(top, minTop), maxTop);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx)
    {
        var dragLayout = (DragLayout) owner;
        int minLeft = dragLayout.getPaddingLeft();
        int maxLeft = dragLayout.getWidth() - dragLayout.dragView.getWidth();
        return Math.min(Math.max(left, minLeft), maxLeft);
    }
}
