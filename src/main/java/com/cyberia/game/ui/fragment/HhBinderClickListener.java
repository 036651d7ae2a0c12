/*
 * Handles a tap on a topic card for one HomeBean.HHBean held by an HHBinder in
 * OldHandPickFragment. In teen mode it only shows a toast. Otherwise it logs a
 * "ClickTheTopicToSeeMore" analytics event built from the shared Constants user fields and the
 * card title. It then either hands off to an EventBus subscriber or fetches the topic through
 * DataRequestUtil.getZtData, whose callback picks one of two detail screens and may route through
 * login first.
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

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

class HhBinderClickListener extends OnNoDoubleClickListener {
    /**
     * Used only to reach its fragment, which supplies the Context, string resources, the hosting
     * Activity and startActivity.
     */
    final OldHandPickFragment.HHBinder binder;
    final HomeBean.HHBean bean;

    HhBinderClickListener(OldHandPickFragment.HHBinder hHBinder, HomeBean.HHBean hHBean) {
        this.binder = hHBinder;
        this.bean = hHBean;
    }

    @Override
    public void onNoDoubleClick(View view) {
        // Teen mode ends the handler here, so no analytics event is logged and no screen opens.
        if (DataUtil.getTeenMode(binder.fragment.mContext)) {
            ToastUtil.showToast(binder.fragment.getResources().getString(R.string.is_youth_model));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("title", bean.getTitle());
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(binder.fragment.getActivity(), "ClickTheTopicToSeeMore", map);
            // Target type "2" opens nothing here. It writes the category id into the shared static
            // Constants.ClassId and then posts the integer 14. The write must come before the post
            // so that a subscriber reading ClassId sees this card's value.
            if (bean.getListBeanX().getTarget_type().equals("2")) {
                Constants.ClassId = (bean.getListBeanX().getTarget_game_cate());
                EventBus.getDefault().post(14);
            } else {
                // For any other target type the topic is fetched by its id. The fetched beanX is
                // read only for its style and login flag, while every screen below is opened with
                // the id from the tapped bean.
                DataRequestUtil.getInstance(binder.fragment.mContext).getZtData(bean.getListBeanX().getId(), new ZtCallBack() {
                    @Override
                    public void getCallBack(HomeListBean.ListBeanX beanX) {
                        // Style "6" leads to SpecialDetailsActivity01, behind a login check when
                        // isCheckLogin is true. Any other style, including a null one, leads to
                        // SpecialDetailsActivity.
                        if ("6".equals(beanX.getStyle())) {
                            if (beanX.isCheckLogin()) {
                                if (!DataUtil.isLogin(binder.fragment.mContext)) {
                                    // A signed-out user is sent to LoginActivity instead of the
                                    // detail screen; this callback does not open the detail screen
                                    // afterwards.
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
