package com.elvalin.ui.grid.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.xiaopo.flying.frame.R;

/**
 * A RelativeLayout sized to a width:height ratio: the fixed side takes the size it is given and
 * the other follows. The ratio comes from XML (fixed_attribute, horizontal_ratio,
 * vertical_ratio) or setRatio; without one it measures as a plain RelativeLayout.
 */
public class RatioRelativeLayout extends RelativeLayout {

    private FixedAttribute fixedAttribute;
    private float horizontalRatio;
    private float verticalRatio;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        fixedAttribute = FixedAttribute.values()[a.getInt(R.styleable.RatioRelativeLayout_fixed_attribute, 0)];
        horizontalRatio = a.getFloat(R.styleable.RatioRelativeLayout_horizontal_ratio, 0);
        verticalRatio = a.getFloat(R.styleable.RatioRelativeLayout_vertical_ratio, 0);
        a.recycle();
    }

    public void setRatio(FixedAttribute fixedAttribute, float horizontalRatio, float verticalRatio) {
        this.fixedAttribute = fixedAttribute;
        this.horizontalRatio = horizontalRatio;
        this.verticalRatio = verticalRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = ratioSpecs(fixedAttribute, horizontalRatio, verticalRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }

    /**
     * Exact measure specs for the ratio: the fixed side keeps the size of its spec. Without a
     * ratio the specs are returned as they are.
     */
    static int[] ratioSpecs(FixedAttribute fixed, float horizontal, float vertical, int widthSpec, int heightSpec) {
        if (horizontal <= 0 || vertical <= 0) {
            return new int[]{widthSpec, heightSpec};
        }
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (fixed == FixedAttribute.WIDTH) {
            height = Math.round(width * vertical / horizontal);
        } else {
            width = Math.round(height * horizontal / vertical);
        }
        return new int[]{MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)};
    }
}
