/*
 * Stand-in for the SimpleRatingBar library (com.willy.ratingbar.ScaleRatingBar), which no
 * package registry serves: the same star row as BaseRatingBar, without the scale animation.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
