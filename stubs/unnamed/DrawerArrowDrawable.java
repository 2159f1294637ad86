/*
 * Stand-in for the support library's DrawerArrowDrawable: the three-bar icon, turned a quarter
 * as the drawer opens.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    /** 0 closed to 1 open. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Turns the three white bars a quarter turn at most; the real drawable bends them into an
        // arrow, colored from the theme.
        canvas.rotate(90 * progress, getBounds().exactCenterX(), getBounds().exactCenterY());
        float bar = size / 8f;
        for (int i = 0; i < 3; i++) {
            float top = getBounds().top + bar * (1.5f + 2 * i);
            canvas.drawRect(getBounds().left + bar, top, getBounds().right - bar, top + bar, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
