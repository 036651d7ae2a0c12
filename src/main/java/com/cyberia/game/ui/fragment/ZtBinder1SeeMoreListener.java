/*
 * Handles the "see more" tap on a first-style topic block, with the same flow as the block tap.
 * Teen mode stops it with a toast, "tradeGoods" opens OfficialSelectionActivity, and any other
 * jump type logs "ClickTheTopicToSeeMore" before fetching the topic. The fetched topic's style and
 * login flag then pick between the two details screens.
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

class ZtBinder1SeeMoreListener extends OnNoDoubleClickListener {

    final HomeBean.ZTBean1 bean;
    final HandPickFragment.ZTBinder1 binder;

    ZtBinder1SeeMoreListener(HandPickFragment.ZTBinder1 binder, HomeBean.ZTBean1 bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // This gate comes before both branches, so teen mode blocks even the trade selection
        // screen.
        if (DataUtil.getTeenMode(binder.fragment.mContext)) {
            ToastUtil.showToast(binder.fragment.getResources().getString(R.string.is_youth_model));
            return;
        }
        // A null jump type falls to the topic branch, since the string literal is the receiver of
        // equals.
        if("tradeGoods".equals(bean.getJump_type())){
            binder.fragment.startActivity(OfficialSelectionActivity.class);
        }else{
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("age1",String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level",Constants.level);
            map.put("title",bean.getTitle());
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(binder.fragment.getActivity(), "ClickTheTopicToSeeMore", map);

            // The topic id is read from the bean at click time; the details screen opens only once
            // the server response reaches the callback.
            DataRequestUtil.getInstance(binder.fragment.mContext).getZtData(bean.getListBeanX().getId(), new ZtCallBack() {
                @Override
                public void getCallBack(HomeListBean.ListBeanX bean) {
                    // Style and login flag come from the fetched topic, while the id opened is
                    // this block's id via ZtBinder1SeeMoreListener.this.
                    if ("6".equals(bean.getStyle())) {
                        if (bean.isCheckLogin()) {
                            if (!DataUtil.isLogin(binder.fragment.mContext)) {
                                // If login is required and missing, the user gets only the login
                                // screen on this tap.
                                binder.fragment.startActivity(new Intent(binder.fragment.mContext, LoginActivity.class));
                            } else {
                                SpecialDetailsActivity01.startAction(binder.fragment.mContext, ZtBinder1SeeMoreListener.this.bean.getListBeanX().getId());
                            }
                        } else {
                            SpecialDetailsActivity01.startAction(binder.fragment.mContext, ZtBinder1SeeMoreListener.this.bean.getListBeanX().getId());
                        }
                    } else {
                        // Styles other than "6" open SpecialDetailsActivity regardless of login
                        // state.
                        SpecialDetailsActivity.startAction(binder.fragment.mContext, ZtBinder1SeeMoreListener.this.bean.getListBeanX().getId());
                    }
                }
            });
        }

    }
}
