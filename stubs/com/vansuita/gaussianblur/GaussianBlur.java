// Stand-in for the GaussianBlur library (com.vansuita.gaussianblur), which no registry serves.
// Written from the insta editor's call only: with(Context).render(Bitmap).
package com.vansuita.gaussianblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Makes strongly blurred copies of bitmaps, as a background: a Gaussian blur of sigma 8 pixels,
 * done as a horizontal and then a vertical pass, edge pixels repeating outwards.
 */
public class GaussianBlur {

    private static final double SIGMA = 8;

    public static GaussianBlur with(Context context) {
        return new GaussianBlur();
    }

    /** Returns a blurred ARGB_8888 copy of src; src stays as it was. */
    public Bitmap render(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight(), radius = (int) Math.ceil(3 * SIGMA);
        double[] k = new double[2 * radius + 1];
        double sum = 0;
        for (int i = -radius; i <= radius; i++) {
            sum += k[i + radius] = Math.exp(-i * i / (2 * SIGMA * SIGMA));
        }
        int[] p = new int[w * h];
        src.getPixels(p, 0, w, 0, 0, w, h);
        p = pass(pass(p, w, h, k, sum, 1, 0), w, h, k, sum, 0, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass of the kernel along (dx, dy). */
    private static int[] pass(int[] p, int w, int h, double[] k, double sum, int dx, int dy) {
        int[] o = new int[p.length];
        int radius = k.length / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double a = 0, r = 0, g = 0, b = 0;
                for (int i = -radius; i <= radius; i++) {
                    int c = p[Math.max(0, Math.min(h - 1, y + i * dy)) * w + Math.max(0, Math.min(w - 1, x + i * dx))];
                    double f = k[i + radius] / sum;
                    a += f * Color.alpha(c);
                    r += f * Color.red(c);
                    g += f * Color.green(c);
                    b += f * Color.blue(c);
                }
                o[y * w + x] = Color.argb((int) Math.round(a), (int) Math.round(r), (int) Math.round(g), (int) Math.round(b));
            }
        }
        return o;
    }
}
