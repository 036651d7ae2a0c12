package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;

/**
 * Control bar of the intro video (MyVideoActivity): play/pause, position, seek bar and full
 * screen. Unlike VodControlView it has no mute button, as the intro plays with sound.
 */
public class MyVodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public MyVodControlView(Context context) {
        super(context);
    }
}
