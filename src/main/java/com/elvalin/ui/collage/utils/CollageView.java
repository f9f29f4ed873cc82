package com.elvalin.ui.collage.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * A photo or sticker placed on a free collage. The editors create it in code and move, scale and
 * rotate it through its translation, scale and rotation from their MultiTouchListener.
 */
public class CollageView extends ImageView {

    public CollageView(Context context) {
        super(context);
    }
}
