package com.galvira.myframework.imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.galvira.myframework.Pixmap;

public final class AndroidPixmap implements Pixmap {

    public Bitmap bitmap;
    /**
     * 3 for RGB_565, 2 for ARGB_4444, 1 for anything else, as AndroidGraphics.newPixmap gives it.
     */
    public int format;

    public AndroidPixmap(Bitmap bitmap, int format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void dispose() {
        bitmap.recycle();
    }

    /**
     * Same as the one-argument form below, with addColor in place of its fixed add of 1.
     */
    @Override
    public void setLightingColorFilter(int mulColor, int addColor) {
        if (!this.bitmap.isMutable()) {
            this.bitmap = this.bitmap.copy(this.bitmap.getConfig(), true);
        }
        Canvas canvas = new Canvas(this.bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new LightingColorFilter(mulColor, addColor));
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
    }

    /**
     * Tints in place: mulColor multiplies each channel; the add of 1 raises only the lowest (blue)
     * byte by one.
     */
    public final void setLightingColorFilter(int mulColor) {
        // An immutable bitmap cannot back a Canvas, so a mutable copy replaces the field first.
        if (!this.bitmap.isMutable()) {
            this.bitmap = this.bitmap.copy(this.bitmap.getConfig(), true);
        }
        Canvas canvas = new Canvas();
        canvas.setBitmap(this.bitmap);
        LightingColorFilter lightingColorFilter = new LightingColorFilter(mulColor, 1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(lightingColorFilter);
        // Source and target are the same bitmap.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
    }
	
}
