package com.dradevel.heigu.videogame;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the vertical video pages. It has no layout of its own: the page's TikTokView
 * (added as a dissociate component) shows the cover and play state, and a danmaku view may be added
 * on top of the video.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Pages play on mobile data too: no component here could show the warning or let the user go
     * on past it.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
