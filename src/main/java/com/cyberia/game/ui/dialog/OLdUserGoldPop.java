/*
 * Centered popup that shows a gold image chosen by type, together with a close button. k() finds
 * the two images, binds the clicks, then sets the picture. Tapping the gold image dismisses the
 * popup and then calls the FileCallBack with an empty string. Tapping close only dismisses it.
 */
package com.cyberia.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cyberia.game.R;
import com.cyberia.game.bean.OldUserRegressionBean;
import com.cyberia.game.interfaces.FileCallBack;
import com.lxj.xpopup.core.CenterPopupView;

public class OLdUserGoldPop extends CenterPopupView implements View.OnClickListener {
    ImageView goldImage, closeImage;


    /**
     * type 1, 2 and 3 each select one of three gold drawables. Any other value leaves the image
     * with whatever background the layout gives it.
     */
    int type;
    FileCallBack callback;

    public OLdUserGoldPop(@NonNull Context context, OldUserRegressionBean regressionBean,
                          int type, FileCallBack callback) {
        super(context);
        this.callback = callback;
        this.type = type;
    }

    private void initEvnet() {
        goldImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    private void initList() {
        switch (type) {
            case 1:
                goldImage.setBackground(getContext().getResources().getDrawable(R.mipmap.oldgold60_icon));
                break;
            case 2:
                goldImage.setBackground(getContext().getResources().getDrawable(R.mipmap.oldgold100_icon));
                break;
            case 3:
                goldImage.setBackground(getContext().getResources().getDrawable(R.mipmap.oldgold200_icon));
                break;
        }
    }

    private void initView() {
        goldImage = findViewById(R.id.iv_tu);
        closeImage = findViewById(R.id.close_img);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_olduser_gold;
    }

    @Override
    protected void k() {
        super.k();
        initView();
        initEvnet();
        initList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tu:
                // Dismissing happens before the callback, so the caller's reaction runs with the
                // popup already closing.
                dismiss();
                callback.getCallBack("");
                break;
            case R.id.close_img:
                dismiss();
                break;
        }
    }


}
