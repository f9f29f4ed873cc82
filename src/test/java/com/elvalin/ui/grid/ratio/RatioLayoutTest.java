/*
 * Measures ratio layouts under Robolectric and checks that the side left free follows the ratio.
 * The fixed side gets an EXACTLY 320 spec and the free side an AT_MOST 1000 spec. The ratio is
 * taken first from an inflated XML layout, then from setRatio, on RatioRelativeLayout and
 * RatioLinearLayout.
 */
package com.elvalin.ui.grid.ratio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;

import com.elvalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatioLayoutTest {

    /**
     * Returns the measured size as "WxH" so each case is a single string comparison.
     */
    private static String measure(View view, int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void ratioFromLayoutOrSetRatioSizesTheFreeSide() {
        Context context = RuntimeEnvironment.getApplication();
        int exactly320 = MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY);
        int atMost1000 = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // activity_make_icon_match asks for 1:1 with the width fixed, through the pinned styleable.
        RatioRelativeLayout relative = LayoutInflater.from(context)
                .inflate(R.layout.activity_make_icon_match, null).findViewById(R.id.frame_view);
        assertEquals("320x320", measure(relative, exactly320, atMost1000));

        relative.setRatio(FixedAttribute.WIDTH, 16, 9);
        // Width fixed at 320 with 16:9 gives a height of 320 * 9 / 16 = 180.
        assertEquals("320x180", measure(relative, exactly320, atMost1000));
        relative.setRatio(FixedAttribute.HEIGHT, 9, 16);
        // Now the specs are swapped: height fixed at 320 with 9:16 gives a width of 320 * 9 / 16 =
        // 180.
        assertEquals("180x320", measure(relative, atMost1000, exactly320));

        RatioLinearLayout linear = new RatioLinearLayout(context, null);
        linear.setRatio(FixedAttribute.HEIGHT, 3, 4);
        // Height fixed at 320 with 3:4 gives a width of 320 * 3 / 4 = 240.
        assertEquals("240x320", measure(linear, atMost1000, exactly320));
    }
}
