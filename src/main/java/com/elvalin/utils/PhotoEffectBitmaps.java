package com.elvalin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The photo effects of the three editors, worked out pixel by pixel. Every method returns a new
 * ARGB_8888 bitmap of the source's size and leaves the source as it was, since the editors keep
 * the source to apply the next effect to. Alpha is kept unless a method says otherwise.
 */
public class PhotoEffectBitmaps {

    /** Maps one ARGB pixel to another. */
    private interface PixelOp {
        int apply(int color);
    }

    /** Maps one channel value; channel is 0 for red, 1 for green, 2 for blue. */
    private interface ChannelOp {
        double apply(int value, int channel);
    }

    /** Runs op over every pixel of src into a new bitmap. */
    private static Bitmap map(Bitmap src, PixelOp op) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            px[i] = op.apply(px[i]);
        }
        return create(px, w, h);
    }

    /** Runs op over the red, green and blue value of every pixel; results are clamped. */
    private static Bitmap mapChannels(Bitmap src, final ChannelOp op) {
        return map(src, c -> argb(Color.alpha(c), op.apply(Color.red(c), 0),
                op.apply(Color.green(c), 1), op.apply(Color.blue(c), 2)));
    }

    private static Bitmap create(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int argb(int a, double r, double g, double b) {
        return Color.argb(a, clamp(r), clamp(g), clamp(b));
    }

    private static double luma(int c) {
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
    }

    /** Sepia toning: the pixel's grey level plus depth times the tint of each channel. */
    public static Bitmap createSepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
        return map(src, c -> {
            double grey = luma(c);
            return argb(Color.alpha(c), grey + depth * red, grey + depth * green, grey + depth * blue);
        });
    }

    /** Multiplies each channel by its factor. */
    public static Bitmap doColorFilter(Bitmap src, double red, double green, double blue) {
        final double[] f = {red, green, blue};
        return mapChannels(src, (v, ch) -> v * f[ch]);
    }

    /** Sets all three channels to the pixel's luminance. */
    public static Bitmap doGreyscale(Bitmap src) {
        return map(src, c -> {
            double grey = luma(c);
            return argb(Color.alpha(c), grey, grey, grey);
        });
    }

    /** Gamma correction per channel: a gamma above 1 brightens, below 1 darkens. */
    public static Bitmap doGamma(Bitmap src, double red, double green, double blue) {
        final double[] g = {red, green, blue};
        return mapChannels(src, (v, ch) -> 255 * Math.pow(v / 255.0, 1 / g[ch]));
    }

    /** Replaces each channel by 255 minus its value. */
    public static Bitmap doInvert(Bitmap src) {
        return mapChannels(src, (v, ch) -> 255 - v);
    }

    /** Rounds each channel to the nearest multiple of bitOffset (255 at the top). */
    public static Bitmap decreaseColorDepth(Bitmap src, int bitOffset) {
        return mapChannels(src, (v, ch) -> (v + bitOffset / 2) / bitOffset * bitOffset);
    }

    /** Spreads the channels away from mid-grey by ((100 + value) / 100) squared. */
    public static Bitmap createContrast(Bitmap src, double value) {
        final double f = Math.pow((100 + value) / 100, 2);
        return mapChannels(src, (v, ch) -> (v - 128) * f + 128);
    }

    /** Adds value to each channel. */
    public static Bitmap doBrightness(Bitmap src, int value) {
        return mapChannels(src, (v, ch) -> v + value);
    }

    /**
     * Engraving: each channel becomes twice its difference from the upper-left neighbour plus
     * 128, so flat areas turn mid-grey and edges stand out light or dark.
     */
    public static Bitmap engrave(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in[y * w + x], n = in[Math.max(y - 1, 0) * w + Math.max(x - 1, 0)];
                out[y * w + x] = argb(Color.alpha(c), 2 * (Color.red(c) - Color.red(n)) + 128,
                        2 * (Color.green(c) - Color.green(n)) + 128, 2 * (Color.blue(c) - Color.blue(n)) + 128);
            }
        }
        return create(out, w, h);
    }

    /** Multiplies one channel (type 1 red, 2 green, 3 blue) by 1 + percent. */
    public static Bitmap boost(Bitmap src, int type, float percent) {
        return mapChannels(src, (v, ch) -> ch == type - 1 ? v * (1 + percent) : v);
    }

    /** Turns every hue by degree around the grey axis; greys stay grey. */
    public static Bitmap tintImage(Bitmap src, int degree) {
        double a = Math.toRadians(degree), cos = Math.cos(a), sin = Math.sqrt(1 / 3.0) * Math.sin(a);
        final double p = cos + (1 - cos) / 3, q = (1 - cos) / 3 - sin, r = (1 - cos) / 3 + sin;
        return map(src, c -> {
            int R = Color.red(c), G = Color.green(c), B = Color.blue(c);
            return argb(Color.alpha(c), p * R + q * G + r * B, r * R + p * G + q * B, q * R + r * G + p * B);
        });
    }

    /** Sets about one pixel in twenty, at random, to color. */
    private static Bitmap specks(Bitmap src, int color) {
        final Random random = new Random();
        return map(src, c -> random.nextInt(20) == 0 ? color : c);
    }

    /** Scatters white specks over the photo. */
    public static Bitmap applySnowEffect(Bitmap src) {
        return specks(src, Color.WHITE);
    }

    /** Scatters black specks over the photo. */
    public static Bitmap applyBlackFilter(Bitmap src) {
        return specks(src, Color.BLACK);
    }

    /** Shades the photo with a colour: each channel is multiplied by the colour's channel / 255. */
    public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
        final int[] s = {Color.red(shadingColor), Color.green(shadingColor), Color.blue(shadingColor)};
        return mapChannels(src, (v, ch) -> v * s[ch] / 255.0);
    }

    /** Moves each channel away from the pixel's grey level by 1 + level / 10 (10 doubles it). */
    public static Bitmap applySaturationFilter(Bitmap src, int level) {
        final double f = 1 + level / 10.0;
        return map(src, c -> {
            double grey = luma(c);
            return argb(Color.alpha(c), grey + (Color.red(c) - grey) * f,
                    grey + (Color.green(c) - grey) * f, grey + (Color.blue(c) - grey) * f);
        });
    }

    /** Turns every hue by level degrees. */
    public static Bitmap applyHueFilter(Bitmap src, int level) {
        return tintImage(src, level);
    }

    /**
     * Clears the pixels outside a quarter circle of the given radius in each corner, so the
     * corners become transparent. The radius is kept within half the shorter side.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap src, int radius, Context context) {
        int w = src.getWidth(), h = src.getHeight();
        double r = Math.min(radius, Math.min(w, h) / 2.0);
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = Math.max(0, Math.max(r - x - 0.5, x + 0.5 - (w - r)));
                double dy = Math.max(0, Math.max(r - y - 0.5, y + 0.5 - (h - r)));
                if (dx * dx + dy * dy > r * r) {
                    px[y * w + x] = Color.TRANSPARENT;
                }
            }
        }
        return create(px, w, h);
    }

    /** Paints a frame borderWidth pixels wide in color over the edges of the photo. */
    public static Bitmap getBorderBitmap(Bitmap src, int color, int borderWidth, Context context) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.min(Math.min(x, w - 1 - x), Math.min(y, h - 1 - y)) < borderWidth) {
                    px[y * w + x] = color;
                }
            }
        }
        return create(px, w, h);
    }
}
