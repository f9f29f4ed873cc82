/*
 * Checks the photo effects of PhotoEffectBitmaps against hand-worked pixel values. Most checks run
 * an effect on a one-pixel bitmap through one, which also asserts that the source pixel is
 * unchanged. The engrave, speck, corner and border checks build larger bitmaps with filled and
 * inspect chosen pixels. Every test ends by confirming the source bitmap still holds its original
 * pixels.
 */
package com.elvalin.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editors' photo effects, family by family, on small bitmaps; each leaves its source as it was. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEffectBitmapsTest {

    /**
     * Lets method references and lambdas with extra arguments all feed one.
     */
    private interface Effect {
        Bitmap apply(Bitmap src);
    }

    private static Bitmap filled(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, color);
        // A stride of w fills the rows back to back, so every pixel gets color.
        b.setPixels(px, 0, w, 0, 0, w, h);
        return b;
    }

    /** Applies effect to a 1x1 bitmap of color, checks the source is untouched, returns the pixel. */
    private static int one(int color, Effect effect) {
        Bitmap src = filled(1, 1, color);
        int out = effect.apply(src).getPixel(0, 0);
        // The source is read only after the effect has run, so an effect that wrote into its input
        // would fail here.
        assertEquals(color, src.getPixel(0, 0));
        return out;
    }

    private static int rgb(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    @Test
    public void channelEffectsWorkOnEachChannel() {
        int c = rgb(100, 150, 200);
        assertEquals(Color.CYAN, one(Color.RED, PhotoEffectBitmaps::doInvert));
        assertEquals(rgb(100, 0, 0), one(c, b -> PhotoEffectBitmaps.doColorFilter(b, 1, 0, 0)));
        int bright = one(c, b -> PhotoEffectBitmaps.doGamma(b, 1.8, 1.8, 1.8));
        int dark = one(c, b -> PhotoEffectBitmaps.doGamma(b, 0.6, 0.6, 0.6));
        // Gamma above 1 is expected to lift channels and gamma below 1 to lower them, so 1.8 must
        // raise red past 100 and 0.6 must drop it below 100.
        assertTrue(Color.red(bright) > 100 && Color.red(dark) < 100 && Color.blue(bright) > 200);
        // Nearby values collapse to one level at depth 64: 100 and 150 both come out as 128, and
        // 200 becomes 192.
        assertEquals(rgb(128, 128, 192), one(c, b -> PhotoEffectBitmaps.decreaseColorDepth(b, 64)));
        // factor (150/100)^2 = 2.25 around 128
        assertEquals(rgb(65, 178, 255), one(c, b -> PhotoEffectBitmaps.createContrast(b, 50)));
        assertEquals(rgb(150, 200, 250), one(c, b -> PhotoEffectBitmaps.doBrightness(b, 50)));
        // 220 + 50 = 270 must clamp to 255 rather than wrap.
        assertEquals(rgb(255, 255, 255), one(rgb(220, 230, 240), b -> PhotoEffectBitmaps.doBrightness(b, 50)));
        // Only green changes: 150 rises to 255, the cap, while red and blue keep their values.
        assertEquals(rgb(100, 255, 200), one(c, b -> PhotoEffectBitmaps.boost(b, 2, 5f)));
        assertEquals(rgb(100, 113, 159), one(c, b -> PhotoEffectBitmaps.applyShadingFilter(b, Color.parseColor("#FFC0CB"))));
        // Inverting keeps alpha, here 0x80, and changes only the colour channels.
        assertEquals(0x80, Color.alpha(one(0x80FF0000, PhotoEffectBitmaps::doInvert)));
    }

    @Test
    public void greySepiaSaturationAndHue() {
        int c = rgb(200, 100, 50);
        int grey = one(c, PhotoEffectBitmaps::doGreyscale);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // For (200, 100, 50) the expected grey level is 124 in each channel.
        assertEquals(124, Color.red(grey));
        assertEquals(rgb(199, 124, 124), one(c, b -> PhotoEffectBitmaps.createSepiaToningEffect(b, 5, 15, 0, 0)));
        int sat = one(c, b -> PhotoEffectBitmaps.applySaturationFilter(b, 10));
        assertTrue(Color.red(sat) > 200 && Color.blue(sat) < 50);
        // A grey has no colour to strengthen, so saturation leaves (90, 90, 90) as it is.
        assertEquals(rgb(90, 90, 90), one(rgb(90, 90, 90), b -> PhotoEffectBitmaps.applySaturationFilter(b, 10)));
        // a turn of the hue keeps greys and takes red to green at 120 degrees
        assertEquals(rgb(90, 90, 90), one(rgb(90, 90, 90), b -> PhotoEffectBitmaps.tintImage(b, 90)));
        assertEquals(Color.GREEN, one(Color.RED, b -> PhotoEffectBitmaps.tintImage(b, 120)));
        int hue = one(Color.RED, b -> PhotoEffectBitmaps.applyHueFilter(b, 10));
        // A small hue turn keeps red strong and lets some green in, with green ending above blue.
        assertTrue(Color.red(hue) > 200 && Color.green(hue) > 0 && Color.green(hue) > Color.blue(hue));
    }

    @Test
    public void engraveAndSpecks() {
        Bitmap src = filled(40, 40, rgb(60, 60, 60));
        src.setPixel(20, 20, rgb(160, 60, 60));
        Bitmap out = PhotoEffectBitmaps.engrave(src);
        assertEquals(rgb(128, 128, 128), out.getPixel(5, 5));
        // Only red differs between the lone pixel and its surroundings, so green and blue stay at
        // 128. Red reads 255 at the bright pixel and 0 one step down the diagonal.
        assertEquals(rgb(255, 128, 128), out.getPixel(20, 20));
        assertEquals(rgb(0, 128, 128), out.getPixel(21, 21));
        assertEquals(rgb(160, 60, 60), src.getPixel(20, 20));
        for (int color : new int[]{Color.WHITE, Color.BLACK}) {
            Bitmap specks = color == Color.WHITE ? PhotoEffectBitmaps.applySnowEffect(src) : PhotoEffectBitmaps.applyBlackFilter(src);
            int hits = 0;
            for (int y = 0; y < 40; y++) {
                for (int x = 0; x < 40; x++) {
                    int p = specks.getPixel(x, y);
                    if (p == color) {
                        hits++;
                    } else {
                        // A pixel that is not a speck must match the source exactly.
                        assertEquals(src.getPixel(x, y), p);
                    }
                }
            }
            // Of the 1600 pixels, the specks must number more than 20 and fewer than 200.
            assertTrue(hits > 20 && hits < 200);
        }
        assertEquals(rgb(60, 60, 60), src.getPixel(0, 0));
    }

    @Test
    public void roundedCornersAndBorder() {
        Bitmap src = filled(40, 30, Color.RED);
        int[] before = new int[40 * 30];
        src.getPixels(before, 0, 40, 0, 0, 40, 30);
        Bitmap round = PhotoEffectBitmaps.getRoundedCornerBitmap(src, 10, null);
        // With radius 10, (2, 2) is about 11.3 from (10, 10) and falls outside the curve, while
        // (5, 5) is about 7.1 away and stays red.
        for (int[] corner : new int[][]{{0, 0}, {39, 0}, {0, 29}, {39, 29}, {2, 2}}) {
            assertEquals(Color.TRANSPARENT, round.getPixel(corner[0], corner[1]));
        }
        for (int[] kept : new int[][]{{20, 15}, {20, 0}, {0, 15}, {39, 15}, {5, 5}}) {
            assertEquals(Color.RED, round.getPixel(kept[0], kept[1]));
        }
        assertEquals(Color.RED, PhotoEffectBitmaps.getRoundedCornerBitmap(src, 0, null).getPixel(0, 0));
        // The border is drawn inside the bitmap, so the width stays 40 and a 4-pixel band covers
        // columns 36 to 39 and rows 0 to 3.
        Bitmap border = PhotoEffectBitmaps.getBorderBitmap(src, Color.BLUE, 4, null);
        assertEquals(40, border.getWidth());
        assertEquals(Color.BLUE, border.getPixel(0, 0));
        assertEquals(Color.BLUE, border.getPixel(36, 15));
        assertEquals(Color.BLUE, border.getPixel(20, 3));
        assertEquals(Color.RED, border.getPixel(35, 15));
        assertEquals(Color.RED, border.getPixel(20, 4));
        int[] after = new int[40 * 30];
        src.getPixels(after, 0, 40, 0, 0, 40, 30);
        // Neither the corner call nor the border call may change any source pixel.
        assertArrayEquals(before, after);
    }
}
