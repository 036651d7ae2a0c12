package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;

/**
 * Title bar of the player in full screen (title, back button, time, battery); setTitle is
 * inherited.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
