package com.zalnetix.Solitaire;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment$5$$ExternalSyntheticOutline0;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import kotlin.time.DurationKt;

/**
 * One callback serves three owners, selected by classId; owner must be of the matching type, or
 * the casts throw ClassCastException.
 */
public final class DragLayout$DragHelperCallback extends DurationKt
{
    // 0: DragLayout, 1: BottomSheetBehavior, 2: SideSheetBehavior
    public final int classId;
    public final Object owner;

    public DragLayout$DragHelperCallback(Object owner, int classId)
    {
        super();
        this.classId = classId;
        this.owner = owner;
    }

    public final boolean tryCaptureView(View child, int pointerId)
    {
        switch (classId)
        {
            case 0:
                // Only dragView can be captured, never other children.
                return child == ((DragLayout) owner).dragView;
            case 1:
            {
                var behavior = (BottomSheetBehavior) owner;
                int state = behavior.state;
                // State 1 is dragging: no new capture while a drag runs or while a nested
                // scrolling child is being touched.
                if (state != 1 && !behavior.touchingScrollingChild)
                {
                    // Fully expanded (3) with the same pointer: a nested child that can still
                    // scroll up keeps the gesture, so the sheet is not captured.
                    if (state == 3 && behavior.activePointerId == pointerId)
                    {
                        Reference scrollingChildRef = behavior.nestedScrollingChildRef;
                        View scrollingChild;
                        if (scrollingChildRef != null)
                        {
                            scrollingChild = (View) scrollingChildRef.get();
                        } else
                        {
                            scrollingChild = null;
                        }
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1))
                        {
                            return false;
                        }
                    }
                    SystemClock.uptimeMillis();
                    Reference viewRef = behavior.viewRef;
                    // Capture only the sheet view itself, and only while its weak reference still
                    // holds it.
                    return viewRef != null && viewRef.get() == child;
                }
                return false;
            }
            default:
            {
                var behavior = (SideSheetBehavior) owner;
                // The side sheet refuses capture while dragging, or when its view is gone or is a
                // different view.
                if (behavior.state == 1 || behavior.viewRef == null || behavior.viewRef.get() != child)
                {
                    return false;
                }
                return true;
            }
        }
    }

    public final int clampViewPositionVertical(View child, int top)
    {
        switch (classId)
        {
            case 0:
                var dragLayout = (DragLayout) owner;
                int minTop = dragLayout.getPaddingTop();
                int maxTop = dragLayout.getHeight() - dragLayout.dragView.getHeight();
                // Keeps dragView inside the layout: for a layout 1000 high and a view 300 high,
                // top stays between paddingTop and 700. Bottom padding is not subtracted.
                return Math.min(Math.max(top, minTop), maxTop);
            case 1:
            {
                var behavior = (BottomSheetBehavior) owner;
                // The sheet moves between the expanded offset and the vertical drag range.
                return DurationKt.clamp(top, behavior.getExpandedOffset(), getViewVerticalDragRange());
            }
            default:
                // The side sheet never moves vertically.
                return child.getTop();
        }
    }

    public final int clampViewPositionHorizontal(View child, int left)
    {
        switch (classId)
        {
            case 0:
                var dragLayout = (DragLayout) owner;
                int minLeft = dragLayout.getPaddingLeft();
                int maxLeft = dragLayout.getWidth() - dragLayout.dragView.getWidth();
                return Math.min(Math.max(left, minLeft), maxLeft);
            case 1:
                // The bottom sheet never moves horizontally.
                return child.getLeft();
            default:
                var sideSheetBehavior = (SideSheetBehavior) owner;
                // Horizontal limits for the side sheet come from sheetDelegate.
                return DurationKt.clamp(
                        left,
                        sideSheetBehavior.sheetDelegate.getMinViewPositionHorizontal(),
                        sideSheetBehavior.sheetDelegate.getMaxViewPositionHorizontal()
                );
        }
    }

    public int getViewVerticalDragRange()
    {
        switch (classId)
        {
            case 1:
                var behavior = (BottomSheetBehavior) owner;
                // A hideable sheet can be dragged down to the parent height, off screen; otherwise
                // it stops at the collapsed offset.
                if (behavior.hideable)
                {
                    return behavior.parentHeight;
                } else
                {
                    return behavior.collapsedOffset;
                }
            default:
                return super.getViewVerticalDragRange();
        }
    }

    public int getViewHorizontalDragRange(View child)
    {
        switch (classId)
        {
            case 2:
                var sideSheetBehavior = (SideSheetBehavior) owner;
                // Drag range covers the sheet width plus its inner margin.
                return sideSheetBehavior.innerMargin + sideSheetBehavior.childWidth;
            default:
                return super.getViewHorizontalDragRange(child);
        }
    }

    public void onViewDragStateChanged(int state)
    {
        switch (classId)
        {
            case 1:
                // When ViewDragHelper starts dragging (1), the sheet enters its own dragging
                // state, but only if it is draggable.
                if (state == 1)
                {
                    var behavior = (BottomSheetBehavior) owner;
                    if (behavior.draggable)
                    {
                        behavior.setStateInternal(1);
                    }
                }
                break;
            case 2:
                if (state == 1)
                {
                    var behavior = (SideSheetBehavior) owner;
                    if (behavior.draggable)
                    {
                        behavior.setStateInternal(1);
                    }
                }
        }

    }

    public void onViewPositionChanged(View changedView, int left, int top)
    {
        switch (classId)
        {
            case 1:
                ((BottomSheetBehavior) owner).dispatchOnSlide(top);
                break;
            case 2:
            {
                var behavior = (SideSheetBehavior) owner;
                Reference siblingRef = behavior.coplanarSiblingViewRef;
                View sibling;
                if (siblingRef != null)
                {
                    sibling = (View) siblingRef.get();
                } else
                {
                    sibling = null;
                }

                if (sibling != null)
                {
                    // A coplanar sibling's margins follow the sheet's left and right edges;
                    // setting the params again applies the change.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sibling.getLayoutParams();
                    if (layoutParams != null)
                    {
                        behavior.sheetDelegate.updateCoplanarSiblingLayoutParams(layoutParams, changedView.getLeft(), changedView.getRight());
                        sibling.setLayoutParams(layoutParams);
                    }
                }

                Set callbacks = behavior.callbacks;
                if (!callbacks.isEmpty())
                {
                    behavior.sheetDelegate.calculateSlideOffset(left);
                    Iterator iterator = callbacks.iterator();

                    if (iterator.hasNext())
                    {
                        throw Fragment$5$$ExternalSyntheticOutline0.m(iterator);
                    }
                }
            }
        }

    }

    // Target states: 3 expanded, 4 collapsed, 5 hidden, 6 half expanded
    public void onViewReleased(View releasedChild, float xvel, float yvel)
    {
        switch (classId)
        {
            case 1:
                var behavior1 = (BottomSheetBehavior) owner;
                int currentStableState = 4;
                // Upward fling: fitToContents expands fully; otherwise expand only if already at
                // or above the half-expanded offset, else half expand.
                if (yvel < 0.0f)
                {
                    if (behavior1.fitToContents)
                    {
                        currentStableState = 3;
                    }
                    else
                    {
                        int currentTop = releasedChild.getTop();
                        SystemClock.uptimeMillis();
                        if (currentTop <= behavior1.halfExpandedOffset)
                        {
                            currentStableState = 3;
                        }
                        else
                        {
                            currentStableState = 6;
                        }
                    }
                }
                else if (behavior1.hideable && behavior1.shouldHide(releasedChild, yvel))
                {
                    // A mostly vertical downward fling beyond the threshold hides the sheet.
                    if ((Math.abs(xvel) < Math.abs(yvel) && yvel > behavior1.significantVelocityThreshold))
                    {
                        currentStableState = 5;
                    }
                    else
                    {
                        int currentTop = releasedChild.getTop();
                        int collapsedOffset = behavior1.parentHeight;
                        // Otherwise hide only below the midpoint: with parentHeight 2000 and
                        // expanded offset 0, top 1200 hides and top 800 stays open.
                        if (currentTop <= ((collapsedOffset + behavior1.getExpandedOffset()) / 2))
                        {
                            if (behavior1.fitToContents || (Math.abs(releasedChild.getTop() - behavior1.getExpandedOffset()) < Math.abs(releasedChild.getTop() - behavior1.halfExpandedOffset)))
                            {
                                currentStableState = 3;
                            }
                            else
                            {
                                currentStableState = 6;
                            }
                        }
                        else
                        {
                            currentStableState = 5;
                        }
                    }
                }
                else if (yvel == 0.0f || (Math.abs(xvel) > Math.abs(yvel)))
                {
                    int currentTop = releasedChild.getTop();
                    if (behavior1.fitToContents)
                    {
                        if (Math.abs(currentTop - behavior1.fitToContentsOffset) < Math.abs(currentTop - behavior1.collapsedOffset))
                        {
                            currentStableState = 3;
                        }
                        else
                        {
                            currentStableState = 4;
                        }
                    }
                    else
                    {
                        int offset = behavior1.halfExpandedOffset;
                        if (currentTop < offset)
                        {
                            // Compares currentTop itself, not its distance from the expanded
                            // offset, with the distance to the collapsed offset.
                            if (currentTop < Math.abs(currentTop - behavior1.collapsedOffset))
                            {
                                currentStableState = 3;
                            }
                            else
                            {
                                currentStableState = 6;
                            }
                        }
                        else if (Math.abs(currentTop - offset) < Math.abs(currentTop - behavior1.collapsedOffset))
                        {
                            currentStableState = 6;
                        }
                        else
                        {
                            currentStableState = 4;
                        }
                    }
                }
                else
                {
                    // Remaining case is a downward fling that does not hide; equal distances go to
                    // collapsed.
                    if (behavior1.fitToContents)
                    {
                        currentStableState = 4;
                    }
                    else
                    {
                        int currentTop = releasedChild.getTop();
                        if (Math.abs(currentTop - behavior1.halfExpandedOffset) >= Math.abs(currentTop - behavior1.collapsedOffset))
                        {
                            currentStableState = 4;
                        }
                        else
                        {
                            currentStableState = 6;
                        }
                    }
                }

                // Animates to the chosen state.
                behavior1.startSettling(releasedChild, true, currentStableState);
                break;
            case 2:
                var behavior2 = (SideSheetBehavior) owner;
                int targetState;
                // A fling in the expanding direction always opens the sheet.
                if (behavior2.sheetDelegate.isExpandingOutwards(xvel))
                {
                    targetState = 3;
                }
                else if (behavior2.sheetDelegate.shouldHide(releasedChild, xvel))
                {
                    // Hide only on a significant swipe or a release near the inner edge; otherwise
                    // snap back open.
                    if (behavior2.sheetDelegate.isSwipeSignificant(xvel, yvel) || behavior2.sheetDelegate.isReleasedCloseToInnerEdge(releasedChild))
                    {
                        targetState = 5;
                    }
                    else
                    {
                        targetState = 3;
                    }
                }
                else if ((xvel == 0.0f) || !(Math.abs(xvel) > Math.abs(yvel)))
                {
                    int currentLeft = releasedChild.getLeft();
                    if ((Math.abs(currentLeft - behavior2.sheetDelegate.getExpandedOffset()) < Math.abs(currentLeft - behavior2.sheetDelegate.getHiddenOffset())))
                    {
                        targetState = 3;
                    }
                    else
                    {
                        targetState = 5;
                    }
                }
                else
                {
                    // A mostly horizontal fling that is neither expanding nor hiding still hides.
                    targetState = 5;
                }

                behavior2.startSettling$1(releasedChild, true, targetState);
                break;
        }

    }
}
