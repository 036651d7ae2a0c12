package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;

/**
 * Shown when the video cannot be played, with a retry button.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
