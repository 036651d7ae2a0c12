/*
 * Handles a tap on a ZTBean2 topic card bound by OldHandPickFragment.ZTBinder2. In teen mode it
 * shows a toast and stops. Otherwise it logs the "ClickTheTopicToSeeMore" analytics event with the
 * Constants user fields and card title. It then fetches the topic by its ListBeanX id and lets the
 * getZtData callback choose between two detail screens, sending signed-out users to login when the
 * topic requires it.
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

class ZtBinder2ClickListener extends OnNoDoubleClickListener {
    /**
     * Provides binder.fragment, the source of Context, resources, the Activity for analytics and
     * activity launching.
     */
    final OldHandPickFragment.ZTBinder2 binder;
    final HomeBean.ZTBean2 bean;

    ZtBinder2ClickListener(OldHandPickFragment.ZTBinder2 zTBinder2, HomeBean.ZTBean2 zTBean2) {
        this.binder = zTBinder2;
        this.bean = zTBean2;
    }

    @Override
    public void onNoDoubleClick(View view) {
        // Teen mode blocks the tap entirely: only the toast is shown, without logging or
        // navigation.
        if (DataUtil.getTeenMode(binder.fragment.mContext)) {
            ToastUtil.showToast(binder.fragment.getResources().getString(R.string.is_youth_model));
        } else {
            // Every tap outside teen mode is logged before the lookup starts, whichever screen
            // ends up opening.
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("title", bean.getTitle());
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(binder.fragment.getActivity(), "ClickTheTopicToSeeMore", map);
            // Navigation uses the tapped bean's id, while the fetched beanX only supplies the
            // style and login flag.
            DataRequestUtil.getInstance(binder.fragment.mContext).getZtData(bean.getListBeanX().getId(), new ZtCallBack() {
                @Override
                public void getCallBack(HomeListBean.ListBeanX beanX) {
                    // Style "6" opens SpecialDetailsActivity01, with a login gate when
                    // isCheckLogin is true. All other styles open SpecialDetailsActivity.
                    if ("6".equals(beanX.getStyle())) {
                        if (beanX.isCheckLogin()) {
                            if (!DataUtil.isLogin(binder.fragment.mContext)) {
                                binder.fragment.startActivity(new Intent(binder.fragment.mContext, LoginActivity.class));
                            } else {
                                SpecialDetailsActivity01.startAction(binder.fragment.mContext, bean.getListBeanX().getId());
                            }
                        } else {
                            SpecialDetailsActivity01.startAction(binder.fragment.mContext, bean.getListBeanX().getId());
                        }
                    } else {
                        SpecialDetailsActivity.startAction(binder.fragment.mContext, bean.getListBeanX().getId());
                    }
                }
            });
        }
    }
}
