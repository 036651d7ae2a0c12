/*
 * Chooses which topic details screen to open once topic data arrives, using the fragment and topic
 * reached through the owning HhBinderListener. Style "6" opens SpecialDetailsActivity01, behind a
 * login check when the fetched topic asks for one; any other style opens SpecialDetailsActivity.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;

import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity01;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.DataUtil;

class HhBinderCallBack implements ZtCallBack {

    final HhBinderListener listener;

    HhBinderCallBack(HhBinderListener listener) {
        this.listener = listener;
    }

    @Override
    public void getCallBack(HomeListBean.ListBeanX bean) {
        // The fetched bean decides the style and the login need, but the id launched is the
        // listener's own topic id, not the fetched one.
        if ("6".equals(bean.getStyle())) {
            if (bean.isCheckLogin()) {
                if (!DataUtil.isLogin(listener.binder.fragment.mContext)) {
                    // Without a login, only the login screen opens and no details screen starts.
                    listener.binder.fragment.startActivity(new Intent(listener.binder.fragment.mContext, LoginActivity.class));
                } else {
                    SpecialDetailsActivity01.startAction(listener.binder.fragment.mContext, listener.bean.getListBeanX().getId());
                }
            } else {
                SpecialDetailsActivity01.startAction(listener.binder.fragment.mContext, listener.bean.getListBeanX().getId());
            }
        } else {
            SpecialDetailsActivity.startAction(listener.binder.fragment.mContext, listener.bean.getListBeanX().getId());
        }

    }
}
