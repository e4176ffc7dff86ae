package com.galvira.myframework.imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

public final class AndroidPixmap {

    public Bitmap bitmap;

    /**
     * Tints in place: i multiplies each channel, and the add of 1 raises only the lowest (blue)
     * byte by one.
     */
    public final void setLightingColorFilter(int i) {
        // An immutable bitmap cannot back a Canvas, so a mutable copy replaces the field first.
        if (!this.bitmap.isMutable()) {
            Bitmap bitmap2 = this.bitmap;
            this.bitmap = bitmap2.copy(bitmap2.getConfig(), true);
        }
        Canvas canvas = new Canvas();
        canvas.setBitmap(this.bitmap);
        LightingColorFilter lightingColorFilter = new LightingColorFilter(i, 1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(lightingColorFilter);
        // Source and target are the same bitmap.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, paint);
    }
	
}
