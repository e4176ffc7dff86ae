/*
 * Moves one or more cards in a straight line by fixed steps, flagging them isAnimation until they
 * arrive. Each step covers one hundredth of the start-to-end offset. move turns elapsed time into
 * whole 0.0015-second slices, taking one step per slice, and stops within two units of the end.
 */
package com.zalnetix.Solitaire;

import com.galvira.myframework.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Animation {

    public ArrayList<Card> card = new ArrayList();
    public boolean isWad = false;
    public float       x;
    public float       y;
    public final float moveX;
    public final float moveY;
    public float tickTime = 0;
    public final float tick = 0.0015f;
    public final Vector2   end;

    public Animation(Card card, float oldX, float oldY, float x, float y) {
        card.isAnimation = true;
        this.card.add(card);
        this.x = oldX;
        this.y = oldY;
        // For example, going from oldX 0 to x 300 gives moveX 3, so about 100 steps take roughly
        // 0.15 seconds.
        moveX = (x - this.x) / 100f;
        moveY = (y - this.y) / 100f;
        end = new Vector2(x, y);
    }

    public Animation(List<Card> card, float oldX, float oldY, float x, float y) {
        Iterator<Card> iter = card.iterator();
        while(iter.hasNext()) iter.next().isAnimation = true;
        this.card.addAll(card);
        this.x = oldX;
        this.y = oldY;
        moveX = (x - this.x) / 100f;
        moveY = (y - this.y) / 100f;
        end = new Vector2(x, y);
    }

    public Animation(List<Card> card, float oldX, float oldY, float x, float y, int dummy) {
        Iterator<Card> iter = card.iterator();
        while(iter.hasNext()) iter.next().isAnimation = true;
        this.card.addAll(card);
        this.x = oldX;
        this.y = oldY;
        moveX = (x - this.x) / 100f;
        moveY = (y - this.y) / 100f;
        end = new Vector2(x, y);
        // The int argument is not read; this form differs from the one above only by setting
        // isWad.
        isWad = true;
    }

    public final boolean move(float deltaTime) {

        tickTime += deltaTime;
        // Leftover time carries over; with deltaTime 0.016, ten steps run and about 0.001 waits
        // for the next call.
        while (tickTime > tick) {
            tickTime -= tick;

            x += moveX;
            y += moveY;

            float distX = end.x - x;
            float distY = end.y - y;
            // This compares squared distance, so arrival means within two units. Once there, the
            // cards are unflagged and released, and the method returns false; otherwise it returns
            // true.
            if (distX * distX + distY * distY < 4) {
                Iterator<Card> iter = card.iterator();
                while(iter.hasNext()) iter.next().isAnimation = false;
                card = new ArrayList<Card>();
                return false;
            }
        }

        return true;
    }
}
