package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;

/**
 * Shows the position, brightness or volume while the user slides over the player.
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
