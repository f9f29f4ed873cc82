package com.elvalin.ui.grid;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * One photo of a collage in its area. The bitmap, turned by the piece's own rotations and flips,
 * is scaled to cover the area and centred on it.
 */
public class FramePiece {

    Bitmap bitmap;
    String path;
    final FrameArea area;
    /** The rotations and flips, in the order they were made. */
    final Matrix transform = new Matrix();
    /** Bitmap to view: transform, then the fit to the area. */
    final Matrix matrix = new Matrix();
    int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    FramePiece(Bitmap bitmap, FrameArea area) {
        this.bitmap = bitmap;
        this.area = area;
    }

    void fit() {
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        transform.mapRect(turned);
        RectF bounds = area.bounds();
        float scale = Math.max(bounds.width() / turned.width(), bounds.height() / turned.height());
        matrix.set(transform);
        matrix.postTranslate(-turned.centerX(), -turned.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.centerX(), bounds.centerY());
    }

    /** Paints the piece in its area shrunk by padding, with corners rounded by radian. */
    void draw(Canvas canvas, float padding, float radian) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAlpha(alpha);
        paint.setPathEffect(new CornerPathEffect(radian));
        canvas.drawPath(area.path(padding), paint);
    }
}
