/*
 * Routes a tap on a home banner (SwiperListBean) to the screen named by its type, then logs a
 * "ClickHomeFeaturedBanner" analytics event. The event map holds the Constants user fields, the
 * banner type, and a typeId that is the nested game id for "game_info" banners and the banner id
 * for all others. There is no teen-mode check here. Repeat taps are filtered in onClick through
 * ClickUtils.isFastClick rather than by a listener base class.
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

class SwiperClickListener implements View.OnClickListener {
    final OldHandPickFragment fragment;
    final HomeListBean.SwiperListBean bean;

    SwiperClickListener(OldHandPickFragment oldHandPickFragment, HomeListBean.SwiperListBean swiperListBean) {
        this.fragment = oldHandPickFragment;
        this.bean = swiperListBean;
    }

    @Override
    public void onClick(View v) {
        // The handler continues only when isFastClick returns true. On false the tap is dropped
        // before any navigation or logging.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        // Concatenating with "" stores the text "null" rather than a null value when the banner
        // has no type.
        map.put("type", bean.getType() + "");
        // The constant is placed first, so a null type does not throw here. game_info is handled
        // before the switch, reads the id from the nested game info, and passes an empty string as
        // GameDetailActivity's third argument.
        if ("game_info".equals(bean.getType())) {
            map.put("typeId", bean.getGameinfo().getGame_id() + "");
            GameDetailActivity.startAction(fragment.mContext, bean.getGameinfo().getGame_id(), "");
        } else {
            map.put("typeId", bean.getId() + "");
            // Types not listed fall out of the switch without opening anything, but the analytics
            // event below is still logged for them.
            switch (bean.getType()) {
                case "inner_web"://  inner_web=推进内链页面、
                    // This is login-gated: AdWebViewActivity gets the banner id only for a
                    // signed-in user, and anyone else lands on LoginActivity.
                    if (DataUtil.isLogin(fragment.mContext)) {
                        AdWebViewActivity.startAction(fragment.mContext, bean.getId());
                    } else {
                        fragment.mContext.startActivity(new Intent(fragment.mContext, LoginActivity.class));
                    }
                    break;

                case "outer_web"://   outer_web=跳转到外链（兼容http网址）、
                    // For outer links the banner id itself is the address. It is parsed as a URI
                    // and sent with the VIEW action, so the system chooses the app that opens it.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(bean.getId());
                    intent.setData(content_url);
                    fragment.mContext.startActivity(intent);
                    break;
                case "activity"://  "activity"跳转到app活动列表
                    fragment.mContext.startActivity(new Intent(fragment.mContext, ActivityCenterActivity.class));
                    break;
                case "task"://    task=通过EventBus发送事件
                    // Posts the integer 5 on the default EventBus; what happens next is left to
                    // its subscriber.
                    EventBus.getDefault().post(5);
                    break;
                case "trade"://    trade=app内部交易页面
                    HomeTradeActivity.startAction(fragment.mContext, true);
                    break;
                case "limitbuy"://    "limitbuy"    app内限时抢购活动页面
                    FlashSaleActivity.startAction(fragment.mContext);
                    break;
                case "voucher"://    "voucher"    app内代金券中心活动页面
                    BringStockCenterActivity.startAction(fragment.mContext);
                    break;
                case "rebate"://    rebate=app内返利申请页面
                    fragment.mContext.startActivity(new Intent(fragment.mContext, FlsqAlreadyActivity.class));
                    break;
                case "invite"://     invite=app内邀请页面
                    InviteFriendsActivity.startAction(fragment.mContext);
                    break;
                case "holidayEvent"://     holidayEvent=以内链页面打开
                    // Opens the same web activity as inner_web, but skips the login check.
                    AdWebViewActivity.startAction(fragment.mContext, bean.getId());
                    break;
                case "news_info"://     news_info=app内部资讯页面
                    NewsDetailActivity.startAction(fragment.mContext, bean.getId(), "", "", true, false);
                    break;
                // special and project share one path. The banner id is looked up through
                // getZtData, and the callback chooses the detail screen from the fetched style and
                // login flag.
                case "special":
                case "project":
                    DataRequestUtil.getInstance(fragment.mContext).getZtData(bean.getId(), new ZtCallBack() {
                        @Override
                        public void getCallBack(HomeListBean.ListBeanX beanX) {
                            // Style "6" opens SpecialDetailsActivity01, first requiring login when
                            // isCheckLogin is true. Any other style opens SpecialDetailsActivity.
                            // Both screens receive the banner id, not an id from beanX.
                            if ("6".equals(beanX.getStyle())) {
                                if (beanX.isCheckLogin()) {
                                    if (!DataUtil.isLogin(fragment.mContext)) {
                                        fragment.startActivity(new Intent(fragment.mContext, LoginActivity.class));
                                    } else {
                                        SpecialDetailsActivity01.startAction(fragment.mContext, bean.getId());
                                    }
                                } else {
                                    SpecialDetailsActivity01.startAction(fragment.mContext, bean.getId());
                                }
                            } else {
                                SpecialDetailsActivity.startAction(fragment.mContext, bean.getId());
                            }
                        }
                    });

                    break;
            }
        }
        // Logged after the switch, so it runs for every tap that passed the fast-click check. For
        // special/project it runs once getZtData has been called, whichever screen the callback
        // later picks.
        MobclickAgent.onEventObject(fragment.getActivity(), "ClickHomeFeaturedBanner", map);
    }
}
