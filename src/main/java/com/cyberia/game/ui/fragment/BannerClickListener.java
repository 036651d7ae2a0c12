/*
 * Routes a tap on a home banner to the screen its type names, then reports the tap as an analytics
 * event. onClick first passes a click gate and builds a map of user fields plus the banner type
 * and target id. It then switches on the banner type to start an activity, open a browser, query
 * the server or post an event, and finally sends the map as "ClickHomeFeaturedBanner". Each
 * listener is bound to one fragment and one banner, both fixed at construction. For "special" and
 * "project" banners the screen is chosen later, inside a server callback.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.activity.HomeTradeActivity;
import com.cyberia.game.ui.main.activity.InviteFriendsActivity;
import com.cyberia.game.ui.manager.activity.ActivityCenterActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BringStockCenterActivity;
import com.cyberia.game.ui.manager.activity.FlashSaleActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity01;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ClickUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

class BannerClickListener implements View.OnClickListener {

    /**
     * The banner this listener serves: its type selects the branch, and its id or game info
     * supplies the target.
     */
    final HomeListBean.SwiperListBean bean;
    /**
     * Gives the context for every launch and the activity for the analytics call, so its mContext
     * must be set when a click arrives.
     */
    final HandPickFragment fragment;

    BannerClickListener(HandPickFragment fragment,HomeListBean.SwiperListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The handler goes on only when ClickUtils.isFastClick() returns true; otherwise the tap
        // is dropped with no navigation and no analytics.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The user fields are read from the static Constants at click time, so the event describes
        // whichever user is current then.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        // Concatenating with "" turns a null type into the text "null", but the switch below still
        // needs a non-null type.
        map.put("type", bean.getType() + "");
        if ("game_info".equals(bean.getType())) {
            // Game banners log the game id rather than the banner id; game id 123, for example, is
            // logged as typeId "123".
            map.put("typeId", bean.getGameinfo().getGame_id() + "");
            GameDetailActivity.startAction(fragment.mContext, bean.getGameinfo().getGame_id(),"");
        } else {
            // Every other type logs the banner id, and a type matching no case still reaches the
            // analytics call with no navigation.
            map.put("typeId", bean.getId() + "");
            // A String switch on a null type throws NullPointerException here, before the event is
            // sent.
            switch (bean.getType()) {
                case "news_info":
                    NewsDetailActivity.startAction(fragment.mContext, bean.getId(), "", "", true, false);
                    break;
                case "inner_web":
                    // Logged-in users get the web page; anyone else gets only the login screen,
                    // and this tap does not open the page.
                    if (DataUtil.isLogin(fragment.mContext)) {
                        AdWebViewActivity.startAction(fragment.mContext, bean.getId());
                    } else {
                        fragment.mContext.startActivity(new Intent(fragment.mContext, LoginActivity.class));
                    }

                    break;
                case "outer_web":
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The banner id is used as the URL for an ACTION_VIEW intent; if no installed
                    // app handles it, startActivity throws ActivityNotFoundException.
                    Uri content_url = Uri.parse(bean.getId());
                    intent.setData(content_url);
                    fragment.mContext.startActivity(intent);
                    break;
                case "limitbuy":
                    FlashSaleActivity.startAction(fragment.mContext);
                    break;
                case "special":case "project":
                    // The callback's parameter is the fetched topic and shadows the field, so the
                    // style and login flag come from the response while the id passed on is the
                    // banner's own, reached through BannerClickListener.this.
                    DataRequestUtil.getInstance(fragment.mContext).getZtData(bean.getId(), new ZtCallBack() {
                        @Override
                        public void getCallBack(HomeListBean.ListBeanX bean) {
                            // Style "6" opens SpecialDetailsActivity01, behind a login check when
                            // the topic asks for one; any other style, null included, opens
                            // SpecialDetailsActivity.
                            if ("6".equals(bean.getStyle())) {
                                if (bean.isCheckLogin()) {
                                    if (!DataUtil.isLogin(fragment.mContext)) {
                                        // Only the login screen opens in this case, started
                                        // through the fragment rather than its context.
                                        fragment.startActivity(new Intent(fragment.mContext, LoginActivity.class));
                                    } else {
                                        SpecialDetailsActivity01.startAction(fragment.mContext, BannerClickListener.this.bean.getId());
                                    }
                                } else {
                                    SpecialDetailsActivity01.startAction(fragment.mContext, BannerClickListener.this.bean.getId());
                                }
                            } else {
                                SpecialDetailsActivity.startAction(fragment.mContext, BannerClickListener.this.bean.getId());
                            }
                        }
                    });

                    break;
                case "rebate":
                    fragment.mContext.startActivity(new Intent(fragment.mContext, FlsqAlreadyActivity.class));
                    break;
                case "voucher":
                    BringStockCenterActivity.startAction(fragment.mContext);
                    break;
                case "trade":
                    HomeTradeActivity.startAction(fragment.mContext, true);
                    break;
                case "activity":
                    fragment.mContext.startActivity(new Intent(fragment.mContext, ActivityCenterActivity.class));
                    break;
                case "invite":
                    InviteFriendsActivity.startAction(fragment.mContext);
                    break;
                case "holidayEvent":
                    // Unlike inner_web, this page opens with no login check.
                    AdWebViewActivity.startAction(fragment.mContext, bean.getId());
                    break;
                case "task":
                    // Posts the boxed Integer 5 on the default EventBus instead of starting an
                    // activity here.
                    EventBus.getDefault().post(5);
                    break;
            }
        }
        // Runs after the branch, so the event is sent even before the topic callback returns and
        // when the user was sent to log in.
        MobclickAgent.onEventObject(fragment.getActivity(), "ClickHomeFeaturedBanner", map);
    }
}
