// Stand-in for the ImageFilter library (net.alhazmy13.imagefilter), which no registry serves.
// Written from the editors' calls only: applyFilter with the 19 Filter constants they use and the
// extra arguments they pass. Each filter does its work on the pixels.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Image filters worked out pixel by pixel. applyFilter returns a new ARGB_8888 bitmap of the
 * source's size and leaves the source as it was.
 */
public class ImageFilter {

    /** The filters, with the extra arguments applyFilter reads for each. */
    public enum Filter {
        /** Grey by luminance. */
        GRAY,
        /** Relief: the difference across the diagonal, around mid-grey. */
        RELIEF,
        /** Box blur; argument: the mask size (Integer). */
        AVERAGE_BLUR,
        /** Oil paint; argument: the radius (Integer) of the neighbourhood whose commonest brightness wins. */
        OIL,
        /** Edges in a colour on black; arguments: red, green, blue (Integer). */
        NEON,
        /** Square blocks of their average colour; argument: the block size (Integer). */
        PIXELATE,
        /** Television look: every third row dark. */
        TV,
        /** Each channel 255 minus its value. */
        INVERT,
        /** Black and white: luminance from 128 up turns white, below turns black. */
        BLOCK,
        /** Old photo: sepia toning. */
        OLD,
        /** Sharpening with a 3x3 kernel. */
        SHARPEN,
        /** A light spot; arguments: centre x, centre y, radius (Integer). */
        LIGHT,
        /** Vignette; argument: the radius (Double) beyond which the photo darkens. */
        LOMO,
        /** Local contrast: each channel moved away from its blurred neighbourhood. */
        HDR,
        /** Gaussian blur; argument: sigma (Double). */
        GAUSSIAN_BLUR,
        /** A blurred copy screen-blended over the photo; argument: the strength 0..1 (Double). */
        SOFT_GLOW,
        /** Pencil sketch: grey colour-dodged with its blurred negative. */
        SKETCH,
        /** Average along a motion; arguments: x and y distance in pixels (Integer). */
        MOTION_BLUR,
        /** Cool, washed-out, contrasty look. */
        GOTHAM
    }

    /** Applies filter to src, reading the extra arguments the filter names. */
    public static Bitmap applyFilter(Bitmap src, Filter filter, Object... options) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = new int[w * h];
        src.getPixels(p, 0, w, 0, 0, w, h);
        int[] o;
        switch (filter) {
            case GRAY:
                o = map(p, (c, i) -> grey(c, luma(c)));
                break;
            case RELIEF:
                o = convolve(p, w, h, new float[]{-1, 0, 0, 0, 0, 0, 0, 0, 1}, 3, 128);
                break;
            case AVERAGE_BLUR: {
                int n = num(options, 0).intValue() | 1;
                float[] k = new float[n];
                java.util.Arrays.fill(k, 1f / n);
                o = convolve(convolve(p, w, h, k, n, 0), w, h, k, 1, 0);
                break;
            }
            case OIL:
                o = oil(p, w, h, num(options, 0).intValue());
                break;
            case NEON: {
                final int r = num(options, 0).intValue(), g = num(options, 1).intValue(), b = num(options, 2).intValue();
                o = map(p, (c, i) -> {
                    int x = i % w, y = i / w;
                    double e = Math.min(1, (Math.abs(luma(c) - luma(p[y * w + Math.min(x + 1, w - 1)]))
                            + Math.abs(luma(c) - luma(p[Math.min(y + 1, h - 1) * w + x]))) / 128);
                    return rgb(Color.alpha(c), r * e, g * e, b * e);
                });
                break;
            }
            case PIXELATE:
                o = pixelate(p, w, h, num(options, 0).intValue());
                break;
            case TV:
                o = map(p, (c, i) -> (i / w) % 3 == 2 ? scale(c, 0.3) : c);
                break;
            case INVERT:
                o = map(p, (c, i) -> rgb(Color.alpha(c), 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c)));
                break;
            case BLOCK:
                o = map(p, (c, i) -> grey(c, luma(c) >= 128 ? 255 : 0));
                break;
            case OLD:
                o = map(p, (c, i) -> {
                    int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                    return rgb(Color.alpha(c), 0.393 * r + 0.769 * g + 0.189 * b,
                            0.349 * r + 0.686 * g + 0.168 * b, 0.272 * r + 0.534 * g + 0.131 * b);
                });
                break;
            case SHARPEN:
                o = convolve(p, w, h, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 3, 0);
                break;
            case LIGHT: {
                final int cx = num(options, 0).intValue(), cy = num(options, 1).intValue();
                final double radius = num(options, 2).doubleValue();
                o = map(p, (c, i) -> {
                    double d = Math.hypot(i % w - cx, i / w - cy);
                    return d >= radius ? c : add(c, 150 * (1 - d / radius));
                });
                break;
            }
            case LOMO: {
                final double radius = num(options, 0).doubleValue();
                o = map(p, (c, i) -> {
                    double d = Math.hypot(i % w - w / 2.0, i / w - h / 2.0);
                    return d <= radius ? c : scale(c, Math.max(0, 1 - (d - radius) / radius));
                });
                break;
            }
            case HDR: {
                final int[] blur = gaussian(p, w, h, 3);
                o = map(p, (c, i) -> {
                    int m = blur[i];
                    return rgb(Color.alpha(c), 2 * Color.red(c) - Color.red(m),
                            2 * Color.green(c) - Color.green(m), 2 * Color.blue(c) - Color.blue(m));
                });
                break;
            }
            case GAUSSIAN_BLUR:
                o = gaussian(p, w, h, num(options, 0).doubleValue());
                break;
            case SOFT_GLOW: {
                final double s = num(options, 0).doubleValue();
                final int[] blur = gaussian(p, w, h, 3);
                o = map(p, (c, i) -> {
                    int m = blur[i];
                    return rgb(Color.alpha(c), glow(Color.red(c), Color.red(m), s),
                            glow(Color.green(c), Color.green(m), s), glow(Color.blue(c), Color.blue(m), s));
                });
                break;
            }
            case SKETCH: {
                int[] negative = map(p, (c, i) -> grey(c, 255 - luma(c)));
                final int[] blur = gaussian(negative, w, h, 3);
                o = map(p, (c, i) -> {
                    double b = Color.red(blur[i]);
                    return grey(c, b >= 255 ? 255 : luma(c) * 255 / (255 - b));
                });
                break;
            }
            case MOTION_BLUR: {
                int dx = num(options, 0).intValue(), dy = num(options, 1).intValue();
                int steps = Math.max(Math.abs(dx), Math.abs(dy)), kw = 2 * Math.abs(dx) + 1, kh = 2 * Math.abs(dy) + 1;
                float[] k = new float[kw * kh];
                for (int s = 0; s <= steps; s++) {
                    k[(kh / 2 + Math.round((float) s * dy / steps)) * kw + kw / 2 + Math.round((float) s * dx / steps)] += 1f / (steps + 1);
                }
                o = convolve(p, w, h, k, kw, 0);
                break;
            }
            case GOTHAM:
                o = map(p, (c, i) -> {
                    double l = luma(c);
                    return rgb(Color.alpha(c), ((l + Color.red(c)) / 2 - 128) * 1.3 + 118,
                            ((l + Color.green(c)) / 2 - 128) * 1.3 + 128, ((l + Color.blue(c)) / 2 - 128) * 1.3 + 148);
                });
                break;
            default:
                o = p;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(o, 0, w, 0, 0, w, h);
        return out;
    }

    private interface PixelOp {
        int apply(int color, int index);
    }

    private static int[] map(int[] p, PixelOp op) {
        int[] o = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            o[i] = op.apply(p[i], i);
        }
        return o;
    }

    private static Number num(Object[] options, int i) {
        return (Number) options[i];
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int rgb(int a, double r, double g, double b) {
        return Color.argb(a, clamp(r), clamp(g), clamp(b));
    }

    private static double luma(int c) {
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
    }

    private static int grey(int c, double v) {
        return rgb(Color.alpha(c), v, v, v);
    }

    private static int scale(int c, double f) {
        return rgb(Color.alpha(c), Color.red(c) * f, Color.green(c) * f, Color.blue(c) * f);
    }

    private static int add(int c, double v) {
        return rgb(Color.alpha(c), Color.red(c) + v, Color.green(c) + v, Color.blue(c) + v);
    }

    /** Screen blend of a over c, mixed in by strength s. */
    private static double glow(int c, int a, double s) {
        return c + (255 - (255 - c) * (255 - a) / 255.0 - c) * s;
    }

    /**
     * Convolves the red, green and blue channels with a centred kernel kw wide (odd sizes), edge
     * pixels repeating outwards, and adds offset; alpha is the centre pixel's.
     */
    private static int[] convolve(int[] p, int w, int h, float[] k, int kw, float offset) {
        int kh = k.length / kw;
        int[] o = new int[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double r = offset, g = offset, b = offset;
                for (int j = 0; j < kh; j++) {
                    for (int i = 0; i < kw; i++) {
                        float f = k[j * kw + i];
                        if (f != 0) {
                            int c = p[Math.max(0, Math.min(h - 1, y + j - kh / 2)) * w + Math.max(0, Math.min(w - 1, x + i - kw / 2))];
                            r += f * Color.red(c);
                            g += f * Color.green(c);
                            b += f * Color.blue(c);
                        }
                    }
                }
                o[y * w + x] = rgb(Color.alpha(p[y * w + x]), r, g, b);
            }
        }
        return o;
    }

    /** Gaussian blur of the given sigma, as two one-dimensional passes of radius 3 sigma. */
    private static int[] gaussian(int[] p, int w, int h, double sigma) {
        int radius = (int) Math.ceil(3 * sigma);
        float[] k = new float[2 * radius + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            sum += k[i + radius] = (float) Math.exp(-i * i / (2 * sigma * sigma));
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= sum;
        }
        return convolve(convolve(p, w, h, k, k.length, 0), w, h, k, 1, 0);
    }

    /** Each size x size block takes its average colour. */
    private static int[] pixelate(int[] p, int w, int h, int size) {
        int[] o = new int[p.length];
        for (int by = 0; by < h; by += size) {
            for (int bx = 0; bx < w; bx += size) {
                long a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int y = by; y < Math.min(h, by + size); y++) {
                    for (int x = bx; x < Math.min(w, bx + size); x++, n++) {
                        int c = p[y * w + x];
                        a += Color.alpha(c);
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                    }
                }
                int c = Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
                for (int y = by; y < Math.min(h, by + size); y++) {
                    for (int x = bx; x < Math.min(w, bx + size); x++) {
                        o[y * w + x] = c;
                    }
                }
            }
        }
        return o;
    }

    /**
     * Oil paint: each pixel takes the average colour of the neighbours within radius whose
     * brightness falls in the neighbourhood's commonest of 20 brightness levels.
     */
    private static int[] oil(int[] p, int w, int h, int radius) {
        int levels = 20;
        int[] o = new int[p.length], count = new int[levels], lv = new int[p.length];
        long[] r = new long[levels], g = new long[levels], b = new long[levels];
        for (int i = 0; i < p.length; i++) {
            lv[i] = (int) (luma(p[i]) * (levels - 1) / 255);
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                java.util.Arrays.fill(count, 0);
                java.util.Arrays.fill(r, 0);
                java.util.Arrays.fill(g, 0);
                java.util.Arrays.fill(b, 0);
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx++) {
                        int c = p[yy * w + xx], l = lv[yy * w + xx];
                        count[l]++;
                        r[l] += Color.red(c);
                        g[l] += Color.green(c);
                        b[l] += Color.blue(c);
                    }
                }
                int best = 0;
                for (int l = 1; l < levels; l++) {
                    if (count[l] > count[best]) {
                        best = l;
                    }
                }
                o[y * w + x] = rgb(Color.alpha(p[y * w + x]), r[best] / count[best], g[best] / count[best], b[best] / count[best]);
            }
        }
        return o;
    }
}
