/*
 * Handles a tap on a second-style topic block. Unless teen mode stops it with a toast, every tap
 * logs "ClickTheTopicToSeeMore" with the user fields and the block title, then fetches the topic
 * from the server. The callback opens SpecialDetailsActivity01 for style "6", behind a login check
 * when the topic asks for one, and SpecialDetailsActivity for any other style.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeBean;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity01;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ZtBinder2Listener extends OnNoDoubleClickListener {

    final HomeBean.ZTBean2 bean;
    final HandPickFragment.ZTBinder2 binder;

    ZtBinder2Listener(HandPickFragment.ZTBinder2 binder, HomeBean.ZTBean2 bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Teen mode ends the handler here, before any analytics or network call.
        if (DataUtil.getTeenMode(binder.fragment.mContext)) {
            ToastUtil.showToast(binder.fragment.getResources().getString(R.string.is_youth_model));
            return;
        }
        // There is no jump-type branch here, so every tap past the gate is logged and fetched.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("age1",String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level",Constants.level);
        map.put("title",bean.getTitle());
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(binder.fragment.getActivity(), "ClickTheTopicToSeeMore", map);
        // The callback's parameter shadows the field, so the launched id comes from
        // ZtBinder2Listener.this while the style comes from the response.
        DataRequestUtil.getInstance(binder.fragment.mContext).getZtData(bean.getListBeanX().getId(), new ZtCallBack() {
            @Override
            public void getCallBack(HomeListBean.ListBeanX bean) {
                if ("6".equals(bean.getStyle())) {
                    if (bean.isCheckLogin()) {
                        // A topic that needs a login sends a logged-out user to the login screen
                        // only.
                        if (!DataUtil.isLogin(binder.fragment.mContext)) {
                            binder.fragment.startActivity(new Intent(binder.fragment.mContext, LoginActivity.class));
                        } else {
                            SpecialDetailsActivity01.startAction(binder.fragment.mContext, ZtBinder2Listener.this.bean.getListBeanX().getId());
                        }
                    } else {
                        SpecialDetailsActivity01.startAction(binder.fragment.mContext, ZtBinder2Listener.this.bean.getListBeanX().getId());
                    }
                } else {
                    SpecialDetailsActivity.startAction(binder.fragment.mContext, ZtBinder2Listener.this.bean.getListBeanX().getId());
                }
            }
        });
    }
}
