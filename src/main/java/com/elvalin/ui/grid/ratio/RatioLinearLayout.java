/*
 * Gives a LinearLayout the same ratio sizing as RatioRelativeLayout, with the ratio set only in
 * code, since the constructor reads no XML attributes. onMeasure passes both specs through
 * RatioRelativeLayout.ratioSpecs before the usual linear measuring.
 */
package com.elvalin.ui.grid.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout sized to the width:height ratio given by setRatio, as {@link RatioRelativeLayout}
 * measures.
 */
public class RatioLinearLayout extends LinearLayout {

    private FixedAttribute fixedAttribute = FixedAttribute.WIDTH;
    /**
     * Both ratios start at zero, so ratioSpecs leaves the specs unchanged until setRatio gives two
     * positive values.
     */
    private float horizontalRatio;
    private float verticalRatio;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(FixedAttribute fixedAttribute, float horizontalRatio, float verticalRatio) {
        this.fixedAttribute = fixedAttribute;
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = RatioRelativeLayout.ratioSpecs(fixedAttribute, horizontalRatio, verticalRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
