/*
 * Keeps a list of non-overlapping rectangles that together form the still-uncovered part of a
 * starting rectangle. Each overlay passed to a(View, Rect) is clipped against the entries; every
 * entry it touches is split into up to four pieces outside the overlap, the last piece taking the
 * entry's slot and the rest appended. a() sums the pieces' areas to give the uncovered area. Two
 * scratch rects are reused across calls, so one instance must not process two overlays at once.
 */
package com.kakao.adfit.kuid;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Tracks the parts of a rectangle that are not yet covered by overlays.
final class s extends m0.a {
    /**
     * b holds the overlay clipped to the current entry, c the piece being built; both are reused
     * to avoid allocating per call.
     */
    private final Rect b = new Rect();
    private final Rect c = new Rect();
    /**
     * Starts as a copy of the whole rectangle, so later changes to the caller's Rect do not affect
     * it.
     */
    private final List a = new ArrayList();

    public s(Rect rect) {
        this.a.add(new Rect(rect));
    }

    @Override // m0.a
    public void a(View view, Rect overlay) {
        Rect area = this.b;
        area.set(overlay);
        List list = this.a;
        // Only entries present before this call are visited; pieces appended during it lie outside
        // the overlay and need no check.
        int lastIndex = list.size() - 1;
        // Overlay area still to match; once it is used up no other entry can overlap the overlay,
        // so the loop stops early.
        int remaining = area.width() * area.height();
        for (int i = 0; i <= lastIndex; i++) {
            Rect entry = (Rect) list.get(i);
            // intersect clips area to the entry in place, so below it is the overlap, and it is
            // reset to the overlay before the next entry.
            if (area.intersect(entry)) {
                // Split the uncovered entry into the pieces lying outside the overlap.
                Rect piece = this.c;
                // For entry (0,0,10,10) and overlap (2,3,5,6): top (0,0,10,3), bottom (0,6,10,10)
                // and left (0,3,2,6) are appended, right (5,3,10,6) replaces the entry; 30+40+6+15
                // = 100 − 9.
                if (entry.top < area.top) {
                    piece.set(entry.left, entry.top, entry.right, area.top);
                }
                if (entry.bottom > area.bottom) {
                    if (!piece.isEmpty()) {
                        list.add(new Rect(piece));
                    }
                    piece.set(entry.left, area.bottom, entry.right, entry.bottom);
                }
                if (entry.left < area.left) {
                    if (!piece.isEmpty()) {
                        list.add(new Rect(piece));
                    }
                    piece.set(entry.left, area.top, area.left, area.bottom);
                }
                if (entry.right > area.right) {
                    if (!piece.isEmpty()) {
                        list.add(new Rect(piece));
                    }
                    piece.set(area.right, area.top, entry.right, area.bottom);
                }
                // No piece means the overlap covered the whole entry; removing it shifts the next
                // entry into slot i, so i and lastIndex step back.
                if (piece.isEmpty()) {
                    list.remove(i);
                    lastIndex--;
                    i--;
                } else {
                    // piece is emptied so the next entry starts from an empty rect, which the
                    // isEmpty checks above rely on.
                    entry.set(piece);
                    piece.setEmpty();
                }
                // Entries do not overlap, so each overlap matches a distinct part of the overlay
                // and remaining falls by exactly its area.
                remaining = remaining - (area.width() * area.height());
                if (remaining <= 0) {
                    return;
                }
                area.set(overlay);
            }
        }
    }

    @Override // m0.a
    public int a() {
        Iterator it = this.a.iterator();
        int i = 0;
        while (it.hasNext()) {
            Rect rect = (Rect) it.next();
            i += rect.width() * rect.height();
        }
        return i;
    }
}
