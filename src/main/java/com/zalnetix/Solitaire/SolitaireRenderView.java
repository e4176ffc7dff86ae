/*
 * Runs the game's frame loop on its own thread while running is true: it advances the current
 * screen by the elapsed seconds, lets it draw into the off-screen frameBuffer, then stretches that
 * bitmap over the surface.
 */
package com.zalnetix.Solitaire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SolitaireRenderView extends SurfaceView implements Runnable {
    public SolitaireGame game;
    public Bitmap frameBuffer;
    public Thread renderThread = null;
    public final SurfaceHolder holder;
    /**
     * volatile, so a change made from another thread ends the loop.
     */
    public volatile boolean running = false;

    public SolitaireRenderView(SolitaireGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = framebuffer;
        this.holder = getHolder();

    }

    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();

        while (running) {
            // Spins without sleeping until the surface is valid; startTime is not reset, so the
            // first delta afterwards includes the wait.
            if (holder == null || !holder.getSurface().isValid())
                continue;

            // Nanoseconds to seconds: 16,666,667 ns gives about 0.0167.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();

            game.screen.update(deltaTime);
            game.screen.present(deltaTime);

            Canvas canvas = holder.lockCanvas();
            try {
                synchronized (holder) {
                    if (canvas != null) {
                        canvas.getClipBounds(dstRect);
                        // A null source rectangle draws the whole bitmap, scaled to the canvas
                        // clip bounds.
                        canvas.drawBitmap(frameBuffer, null, dstRect, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posts only a canvas that was actually locked.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
