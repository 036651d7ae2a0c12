package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Covers the player until playback starts: the cover image (R.id.thumb), a start button and the
 * loading spinner.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    // Used when a list item layout declares it (R.id.prepare_view in RecommendFragment).
    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
