/*
 * Handles a tap on a ZTBean1 topic card bound by OldHandPickFragment.ZTBinder1. In teen mode only
 * a toast appears. A "tradeGoods" jump type opens OfficialSelectionActivity directly. Any other
 * card logs the "ClickTheTopicToSeeMore" analytics event and then fetches the topic with
 * getZtData, whose callback chooses a detail screen by style and login flag.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeBean;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.main.activity.OfficialSelectionActivity;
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

class ZtBinder1AltClickListener extends OnNoDoubleClickListener {
    /**
     * Kept so the handler can reach binder.fragment for its Context, resources, Activity and
     * startActivity helpers.
     */
    final OldHandPickFragment.ZTBinder1 binder;
    final HomeBean.ZTBean1 bean;

    ZtBinder1AltClickListener(OldHandPickFragment.ZTBinder1 zTBinder1, HomeBean.ZTBean1 zTBean1) {
        this.binder = zTBinder1;
        this.bean = zTBean1;
    }

    @Override
    public void onNoDoubleClick(View view) {
        // When teen mode is on, the handler only shows the toast: nothing is logged and nothing
        // opens.
        if (DataUtil.getTeenMode(binder.fragment.mContext)) {
            ToastUtil.showToast(binder.fragment.getResources().getString(R.string.is_youth_model));
        } else {
            // With the constant on the left, a null jump type falls through to the topic path
            // without an exception. The tradeGoods branch logs no analytics event.
            if ("tradeGoods".equals(bean.getJump_type())) {
                binder.fragment.startActivity(OfficialSelectionActivity.class);
            } else {
                // The event map combines the shared Constants profile with this card's title. Only
                // age is converted to a String; the other Constants values go in unchanged.
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("title", bean.getTitle());
                map.put("username", Constants.username);
                MobclickAgent.onEventObject(binder.fragment.getActivity(), "ClickTheTopicToSeeMore", map);
                // Both the lookup key and the id later passed to either detail screen come from
                // the tapped bean's ListBeanX, not from the fetched beanX.
                DataRequestUtil.getInstance(binder.fragment.mContext).getZtData(bean.getListBeanX().getId(), new ZtCallBack() {
                    @Override
                    public void getCallBack(HomeListBean.ListBeanX beanX) {
                        // Style "6" opens SpecialDetailsActivity01, requiring login first if the
                        // fetched topic sets isCheckLogin. Every other style opens
                        // SpecialDetailsActivity.
                        if ("6".equals(beanX.getStyle())) {
                            if (beanX.isCheckLogin()) {
                                if (!DataUtil.isLogin(binder.fragment.mContext)) {
                                    // A signed-out user is shown LoginActivity through the
                                    // fragment, and this callback opens no detail screen after
                                    // that.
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
}
