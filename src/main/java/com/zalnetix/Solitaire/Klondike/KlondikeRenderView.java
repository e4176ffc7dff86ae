/*
 * Drives drawing for either game on a dedicated thread. The constructor fixes classId, 0 for
 * KlondikeGame and 1 for KlondikeDoubleGame, and classId only decides how game is cast.
 * surfaceCreated sets running and starts the thread. run then loops: it calls update with the
 * elapsed seconds and present on the game's current screen, then stretches frameBuffer onto the
 * surface. surfaceDestroyed clears running and waits for the thread to end, so drawing starts and
 * stops with the surface.
 */
package com.zalnetix.Solitaire.Klondike;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;

public final class KlondikeRenderView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
    public final int classId;
    public final Bitmap frameBuffer;
    public final AppCompatActivity game;
    public final SurfaceHolder holder;
    /**
     * The surface callbacks write this flag and the render thread reads it on each pass; volatile
     * makes the cleared flag visible so the loop ends.
     */
    public volatile boolean running;
    public Thread renderThread;

    /**
     * Size changes need no work here, because each frame is scaled to the canvas clip bounds
     * anyway.
     */
    private void onSurfaceChangedKlondike(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    private void onSurfaceChangedKlondikeDouble(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * Used with KlondikeDoubleGame; classId 1 selects the KlondikeDoubleGame casts in run.
     */
    public KlondikeRenderView(KlondikeDoubleGame klondikeDoubleGame, Bitmap bitmap) {
        super(klondikeDoubleGame);
        this.classId = 1;
        this.renderThread = null;
        this.running = false;
        this.game = klondikeDoubleGame;
        this.frameBuffer = bitmap;
        SurfaceHolder holder = getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }

    @Override
    public void run() {
        Canvas lockCanvas;
        switch (this.classId) {
            case 0:
                Rect rect = new Rect();
                long nanoTime = System.nanoTime();
                while (this.running) {
                    // While the surface is invalid, the loop retries at once without advancing
                    // nanoTime, so the next deltaTime includes the time spent waiting.
                    if (!this.holder.getSurface().isValid()) {
                        continue;
                    }
                    // Converts nanoseconds to seconds: 16,000,000 ns since the last frame gives
                    // 0.016.
                    float deltaTime = (System.nanoTime() - nanoTime) / 1.0E9f;
                    nanoTime = System.nanoTime();
                    ((KlondikeGame) this.game).screen.update(deltaTime);
                    ((KlondikeGame) this.game).screen.present();
                    lockCanvas = null;
                    try {
                        synchronized (this.holder) {
                            // The surface is checked again under the lock, since it may have
                            // become invalid after the first check. The continue here still runs
                            // the finally block, with no canvas.
                            if (!this.holder.getSurface().isValid()) {
                                continue;
                            }
                            lockCanvas = this.holder.lockCanvas(null);
                            if (lockCanvas != null) {
                                lockCanvas.getClipBounds(rect);
                                // A null source rectangle draws the whole buffer scaled into the
                                // clip bounds; an 800-wide buffer on a 1600-wide surface is drawn
                                // at twice the size.
                                lockCanvas.drawBitmap(this.frameBuffer, null, rect, null);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    } finally {
                        // Only a canvas that was actually locked is posted back, because
                        // lockCanvas can return null.
                        if (lockCanvas != null) {
                            try {
                                this.holder.unlockCanvasAndPost(lockCanvas);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            default:
                Rect rect2 = new Rect();
                long nanoTime3 = System.nanoTime();
                while (this.running) {
                    if (!this.holder.getSurface().isValid()) {
                        continue;
                    }
                    // Same loop as case 0, with game cast to KlondikeDoubleGame.
                    float deltaTime2 = (System.nanoTime() - nanoTime3) / 1.0E9f;
                    nanoTime3 = System.nanoTime();
                    ((KlondikeDoubleGame) this.game).screen.update(deltaTime2);
                    ((KlondikeDoubleGame) this.game).screen.present();
                    lockCanvas = null;
                    try {
                        synchronized (this.holder) {
                            if (!this.holder.getSurface().isValid()) {
                                continue;
                            }
                            lockCanvas = this.holder.lockCanvas(null);
                            if (lockCanvas != null) {
                                lockCanvas.getClipBounds(rect2);
                                lockCanvas.drawBitmap(this.frameBuffer, null, rect2, null);
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    } finally {
                        if (lockCanvas != null) {
                            try {
                                this.holder.unlockCanvasAndPost(lockCanvas);
                            } catch (IllegalArgumentException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        switch (this.classId) {
            case 0:
                onSurfaceChangedKlondike(surfaceHolder, format, width, height);
                return;
            default:
                onSurfaceChangedKlondikeDouble(surfaceHolder, format, width, height);
                return;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.classId) {
            case 0:
                // running is set before start so that the new thread's first loop check passes.
                this.running = true;
                Thread thread = new Thread(this);
                this.renderThread = thread;
                thread.start();
                return;
            default:
                this.running = true;
                Thread thread2 = new Thread(this);
                this.renderThread = thread2;
                thread2.start();
                return;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        switch (this.classId) {
            case 0:
                // The join holds this callback until the render thread has stopped, so no canvas
                // is locked after the surface is gone. An interrupt is ignored and the join is
                // retried.
                this.running = false;
                while (true) {
                    try {
                        this.renderThread.join();
                        return;
                    } catch (InterruptedException unused) {
                    }
                }
            default:
                this.running = false;
                while (true) {
                    try {
                        this.renderThread.join();
                        return;
                    } catch (InterruptedException unused2) {
                    }
                }
        }
    }

    /**
     * Used with KlondikeGame; classId 0 selects the KlondikeGame casts in run.
     */
    public KlondikeRenderView(KlondikeGame klondikeGame, Bitmap bitmap) {
        super(klondikeGame);
        this.classId = 0;
        this.renderThread = null;
        this.running = false;
        this.game = klondikeGame;
        this.frameBuffer = bitmap;
        SurfaceHolder holder = getHolder();
        this.holder = holder;
        holder.addCallback(this);
    }
}
