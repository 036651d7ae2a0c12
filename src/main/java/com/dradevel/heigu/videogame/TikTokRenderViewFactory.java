package com.dradevel.heigu.videogame;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Makes render views that always fill the page by cropping the video (centre crop), whatever scale
 * type the player asks for.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        TextureRenderView renderView = new TextureRenderView(context) {
            @Override
            public void setScaleType(int scaleType) {
                super.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            }
        };
        renderView.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        return renderView;
    }
}
