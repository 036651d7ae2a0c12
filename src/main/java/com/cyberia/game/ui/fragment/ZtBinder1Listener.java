/*
 * Handles a tap on a first-style topic block. Teen mode blocks it with a toast, and a "tradeGoods"
 * jump type opens OfficialSelectionActivity directly. Any other jump type logs
 * "ClickTheTopicToSeeMore", requests the topic from the server and picks the details screen in the
 * callback. The binder supplies the fragment and context; the bean supplies the title and topic
 * id.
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

class ZtBinder1Listener extends OnNoDoubleClickListener {

    final HomeBean.ZTBean1 bean;
    final HandPickFragment.ZTBinder1 binder;

    ZtBinder1Listener(HandPickFragment.ZTBinder1 binder, HomeBean.ZTBean1 bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Checked first, so in teen mode no analytics event is sent and no request is made.
        if (DataUtil.getTeenMode(binder.fragment.mContext)) {
            ToastUtil.showToast(binder.fragment.getResources().getString(R.string.is_youth_model));
            return;
        }
        // This path sends no analytics event.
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

            // The callback's parameter shadows the field, so the launched id is read back through
            // ZtBinder1Listener.this and not taken from the response.
            DataRequestUtil.getInstance(binder.fragment.mContext).getZtData(bean.getListBeanX().getId(), new ZtCallBack() {
                @Override
                public void getCallBack(HomeListBean.ListBeanX bean) {
                    // Style "6" with the login flag set needs a logged-in user; otherwise the
                    // login screen opens and no details screen starts on this tap.
                    if ("6".equals(bean.getStyle())) {
                        if (bean.isCheckLogin()) {
                            if (!DataUtil.isLogin(binder.fragment.mContext)) {
                                binder.fragment.startActivity(new Intent(binder.fragment.mContext, LoginActivity.class));
                            } else {
                                SpecialDetailsActivity01.startAction(binder.fragment.mContext, ZtBinder1Listener.this.bean.getListBeanX().getId());
                            }
                        } else {
                            SpecialDetailsActivity01.startAction(binder.fragment.mContext, ZtBinder1Listener.this.bean.getListBeanX().getId());
                        }
                    } else {
                        // Any other style, null included, opens SpecialDetailsActivity without a
                        // login check.
                        SpecialDetailsActivity.startAction(binder.fragment.mContext, ZtBinder1Listener.this.bean.getListBeanX().getId());
                    }
                }
            });
        }

    }
}
