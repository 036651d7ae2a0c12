package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;

/**
 * The player controller of the game-detail and intro videos: dkplayer-ui's standard controller
 * (lock button, loading spinner, gestures), to which the screens add this package's components.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
