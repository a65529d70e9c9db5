package com.app.vnews.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The strip of fragment_home that holds the scrolling flash headline (scroll_text).
 */
public class MarqueeView extends FrameLayout {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
