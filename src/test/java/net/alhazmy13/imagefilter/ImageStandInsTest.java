package net.alhazmy13.imagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.nanchen.compresshelper.CompressHelper;
import com.vansuita.gaussianblur.GaussianBlur;

import net.alhazmy13.imagefilter.ImageFilter.Filter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The stand-ins for the image libraries: ImageFilter's filters grouped by kind, each leaving its
 * source as it was, CompressHelper's copy and GaussianBlur's blur.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageStandInsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** w x h, left of splitX in color left, the rest in color right. */
    private static Bitmap split(int w, int h, int splitX, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.setPixel(x, y, x < splitX ? left : right);
            }
        }
        return b;
    }

    private static Bitmap filter(Bitmap src, Filter f, Object... options) {
        int[] before = new int[src.getWidth() * src.getHeight()], after = before.clone();
        src.getPixels(before, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        Bitmap out = ImageFilter.applyFilter(src, f, options);
        src.getPixels(after, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        assertTrue(java.util.Arrays.equals(before, after));
        return out;
    }

    private static int grey(int v) {
        return Color.rgb(v, v, v);
    }

    @Test
    public void colourFilters() {
        Bitmap c = split(1, 3, 1, Color.rgb(200, 100, 50), 0);
        assertEquals(grey(124), filter(c, Filter.GRAY).getPixel(0, 0));
        assertEquals(Color.CYAN, filter(split(1, 1, 1, Color.RED, 0), Filter.INVERT).getPixel(0, 0));
        assertEquals(Color.BLACK, filter(c, Filter.BLOCK).getPixel(0, 0));
        assertEquals(Color.WHITE, filter(split(1, 1, 1, grey(140), 0), Filter.BLOCK).getPixel(0, 0));
        assertEquals(Color.rgb(135, 120, 94), filter(split(1, 1, 1, grey(100), 0), Filter.OLD).getPixel(0, 0));
        int gotham = filter(split(1, 1, 1, grey(128), 0), Filter.GOTHAM).getPixel(0, 0);
        assertTrue(Color.blue(gotham) > Color.green(gotham) && Color.green(gotham) > Color.red(gotham));
        Bitmap tv = filter(c, Filter.TV);
        assertEquals(c.getPixel(0, 0), tv.getPixel(0, 1));
        assertEquals(Color.rgb(60, 30, 15), tv.getPixel(0, 2));
    }

    @Test
    public void blursSmoothTheEdgeOnly() {
        Bitmap edge = split(20, 20, 10, Color.BLACK, Color.WHITE);
        for (Bitmap out : new Bitmap[]{filter(edge, Filter.AVERAGE_BLUR, 9), filter(edge, Filter.GAUSSIAN_BLUR, 1.2)}) {
            assertEquals(Color.BLACK, out.getPixel(0, 10));
            assertEquals(Color.WHITE, out.getPixel(19, 10));
            int r9 = Color.red(out.getPixel(9, 10)), r10 = Color.red(out.getPixel(10, 10));
            assertTrue(r9 > 0 && r9 < r10 && r10 < 255);
        }
        assertEquals(grey(113), filter(edge, Filter.AVERAGE_BLUR, 9).getPixel(9, 10));
        // motion towards +x: the pixels up to 5 left of the edge pick up white, those right keep it
        Bitmap motion = filter(edge, Filter.MOTION_BLUR, 5, 1);
        assertEquals(Color.BLACK, motion.getPixel(4, 10));
        assertTrue(Color.red(motion.getPixel(5, 10)) > 0 && Color.red(motion.getPixel(9, 10)) > 100);
        assertEquals(Color.WHITE, motion.getPixel(10, 10));
        Bitmap pixelate = filter(edge, Filter.PIXELATE, 9);
        assertEquals(Color.BLACK, pixelate.getPixel(8, 8));
        assertEquals(grey(226), pixelate.getPixel(9, 0));
        assertEquals(grey(226), pixelate.getPixel(17, 8));
        Bitmap stray = split(30, 30, 30, grey(40), 0);
        stray.setPixel(5, 5, Color.WHITE);
        assertEquals(grey(40), filter(stray, Filter.OIL, 10).getPixel(5, 5));
    }

    @Test
    public void edgeFiltersMarkTheEdge() {
        Bitmap edge = split(20, 20, 10, Color.BLACK, Color.WHITE);
        Bitmap relief = filter(edge, Filter.RELIEF);
        assertEquals(grey(128), relief.getPixel(3, 10));
        assertEquals(Color.WHITE, relief.getPixel(9, 10));
        Bitmap neon = filter(edge, Filter.NEON, 200, 50, 100);
        assertEquals(Color.BLACK, neon.getPixel(3, 10));
        assertEquals(Color.rgb(200, 50, 100), neon.getPixel(9, 10));
        Bitmap sketch = filter(edge, Filter.SKETCH);
        assertEquals(Color.WHITE, sketch.getPixel(0, 10));
        assertEquals(Color.BLACK, sketch.getPixel(9, 10));
        Bitmap soft = split(20, 20, 10, grey(100), grey(200));
        Bitmap sharpen = filter(soft, Filter.SHARPEN), hdr = filter(soft, Filter.HDR);
        assertEquals(grey(100), sharpen.getPixel(3, 10));
        assertEquals(Color.BLACK, sharpen.getPixel(9, 10));
        assertEquals(Color.WHITE, sharpen.getPixel(10, 10));
        assertEquals(grey(100), hdr.getPixel(0, 10));
        assertTrue(Color.red(hdr.getPixel(9, 10)) < 100 && Color.red(hdr.getPixel(10, 10)) > 200);
        assertEquals(grey(136), filter(soft, Filter.SOFT_GLOW, 0.6).getPixel(0, 10));
    }

    @Test
    public void lightAndVignette() {
        Bitmap flat = split(21, 21, 21, grey(100), 0);
        Bitmap light = filter(flat, Filter.LIGHT, 10, 10, 10);
        assertEquals(grey(250), light.getPixel(10, 10));
        assertEquals(grey(100), light.getPixel(0, 0));
        Bitmap lomo = filter(flat, Filter.LOMO, (double) (21 / 2 * 95 / 100));
        assertEquals(grey(100), lomo.getPixel(10, 10));
        assertTrue(Color.red(lomo.getPixel(0, 0)) < 50);
    }

    @Test
    public void compressHelperWritesASmallerDecodableCopy() throws Exception {
        File original = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(original)) {
            split(2000, 60, 1000, Color.RED, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File copy = CompressHelper.getDefault(RuntimeEnvironment.getApplication()).compressToFile(original);
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "compressed/photo.jpg"), copy);
        Bitmap decoded = BitmapFactory.decodeFile(copy.getAbsolutePath());
        assertEquals(1280, decoded.getWidth());
        assertEquals(38, decoded.getHeight());
        int left = decoded.getPixel(100, 20), right = decoded.getPixel(1200, 20);
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60 && Color.blue(right) > 200 && Color.red(right) < 60);
        assertTrue(original.exists());
    }

    @Test
    public void gaussianBlurSmoothsAnEdge() {
        Bitmap edge = split(80, 10, 40, Color.BLACK, Color.WHITE);
        Bitmap blurred = GaussianBlur.with(RuntimeEnvironment.getApplication()).render(edge);
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
        assertEquals(Color.WHITE, blurred.getPixel(79, 5));
        int r39 = Color.red(blurred.getPixel(39, 5)), r40 = Color.red(blurred.getPixel(40, 5));
        assertTrue(r39 > 80 && r39 < r40 && r40 < 175);
        assertEquals(Color.BLACK, edge.getPixel(39, 5));
    }
}
