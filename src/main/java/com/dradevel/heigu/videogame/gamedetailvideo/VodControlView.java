package com.dradevel.heigu.videogame.gamedetailvideo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dradevel.heigu.R;

/**
 * Control bar of the game-detail video: dkplayer-ui's bar (play/pause, position, seek bar, full
 * screen) with a mute button. The button only reports its clicks; the screen mutes or unmutes the
 * player and sets the button's icon.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {
    private setOnItemClickListener mOnItemClickListener;

    public VodControlView(Context context) {
        super(context);
        final ImageView mute = findViewById(R.id.iv_mute);
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mute);
                }
            }
        });
    }

    // Called from the super constructor: dkplayer's bar plus the mute button.
    @Override
    protected int getLayoutId() {
        return R.layout.layout_vod_control_view;
    }

    public void setOnItemClickLitener(setOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface setOnItemClickListener {
        /**
         * @param img the mute button
         */
        void onItemClick(ImageView img);
    }
}
