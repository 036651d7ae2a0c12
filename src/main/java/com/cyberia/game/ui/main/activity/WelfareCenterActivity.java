/*
 * Builds and drives a welfare-centre screen: a header with the user's avatar, name, account and
 * grade icon, followed by lists of tasks, featured welfare entries, first-charge vouchers, gift
 * packs and activities. The presenter is asked for data in initView and again on several EventBus
 * string events. Each success arrives in requestWelfareCenterSuccess, which stores the response in
 * welfareData and rebuilds every section from it. Item clicks log an analytics event through
 * MobclickAgent, then open another screen, show a popup or call DataRequestUtil. Some of them
 * update the shared item lists in place and refresh the adapter. A scroll listener slides and
 * recolours the title bar, and on the first visit two guide overlays are shown one after the
 * other.
 */
package com.cyberia.game.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.HomeListBean;
import com.cyberia.game.bean.WelfareCenterBean;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.interfaces.ZtCallBack;
import com.cyberia.game.ui.dialog.CertificationPop;
import com.cyberia.game.ui.dialog.JuvenilesPop;
import com.cyberia.game.ui.main.contract.WelfareCenterContract;
import com.cyberia.game.ui.main.popup.FuliComponent;
import com.cyberia.game.ui.main.popup.PagerBottomPopup;
import com.cyberia.game.ui.main.popup.QdComponent;
import com.cyberia.game.ui.main.presenter.WelfareCenterPresenter;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.DemoActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewFuliWebViewActivity;
import com.cyberia.game.ui.manager.activity.ReturnBigGiftPackageActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity;
import com.cyberia.game.ui.manager.activity.SpecialDetailsActivity01;
import com.cyberia.game.ui.manager.adapter.WelfareCenterActiveAdapter;
import com.cyberia.game.ui.manager.adapter.WelfareCenterFirstChargeAdapter;
import com.cyberia.game.ui.manager.adapter.WelfareCenterGiftAdapter;
import com.cyberia.game.ui.manager.adapter.WelfareCenterSelectedWelfareAdapter;
import com.cyberia.game.ui.manager.adapter.WelfareCenterTaskAdapter;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.ClickUtils;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.widget.SuspensionButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The views below are bound by ButterKnife from R.layout.act_welfare_center. The presenter reports
 * results back through the WelfareCenterContract.View callbacks further down.
 */
public class WelfareCenterActivity extends BaseCActivity<WelfareCenterPresenter> implements WelfareCenterContract.View {
    @BindView(R.id.top_parent)
    RelativeLayout top_parent;
    @BindView(R.id.game_type_text)
    TextView game_type_text;
    @BindView(R.id.img_sign)
    ImageView img_sign;
    @BindView(R.id.img_headPic)
    ImageView img_headPic;
    @BindView(R.id.img_userGrade)
    ImageView img_userGrade;
    @BindView(R.id.rl_realname)
    RelativeLayout rl_realname;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_userAccountNumber)
    TextView tv_userAccountNumber;
    @BindView(R.id.tv_vipContent)
    TextView tv_vipContent;
    @BindView(R.id.tv_cardContent)
    TextView tv_cardContent;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.rv_selectedWelfare)
    RecyclerView rv_selectedWelfare;
    @BindView(R.id.ll_firstCharge)
    LinearLayout ll_firstCharge;
    @BindView(R.id.rv_firstCharge)
    RecyclerView rv_firstCharge;
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.rv_active)
    RecyclerView rv_active;
    @BindView(R.id.mbtn)
    SuspensionButton mbtn;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_ptfl)
    ImageView tv_ptfl;
    /**
     * Latest presenter response. It is null until the first requestWelfareCenterSuccess and is
     * replaced on every later success. The put* methods and several onViewClicked branches read
     * it.
     */
    WelfareCenterBean welfareData;
    /**
     * The same list instance is handed to firstChargeAdapter. Both the receive callback and
     * onEventMainThread flip isReceived on its elements, then pass it back to setList to redraw.
     */
    List<WelfareCenterBean.SpecialBean.ItemsBean> firstChargeItems;
    /**
     * Stays null until a non-empty first-charge list has been shown. onEventMainThread checks for
     * null before touching it.
     */
    WelfareCenterFirstChargeAdapter firstChargeAdapter;
    /**
     * Holds the popup returned by show() in activeGift. The onCreated callback reads it to
     * recolour the confirm button.
     */
    InputConfirmPopupView exchangePopup;

    /**
     * Logs a click event, then shows an input popup for an exchange code. The popup is kept after
     * dismissal and is not closed by the back key or an outside touch. A non-empty code is sent to
     * getExchange with type "active"; an empty one only shows a toast.
     */
    private void activeGift() {
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "ClickActivityPackage", map);
        // The popup uses the custom layout R.layout.pop_hdrw, passed as the last argument of
        // asInputConfirm. The confirm text is set to white once the popup view is created.
        exchangePopup = (InputConfirmPopupView) new XPopup.Builder(this).
                isDestroyOnDismiss(false).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .setPopupCallback(
                        new SimpleCallback() {
                            @Override
                            public void onCreated(BasePopupView popupView) {
                                exchangePopup.getConfirmTextView().setTextColor(getResources().getColor(R.color.white));
                            }

                            @Override
                            public void onShow(BasePopupView popupView) {

                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public void beforeDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public boolean onBackPressed(BasePopupView popupView) {
                                // Returning true from this callback, together with
                                // dismissOnBackPressed(false), leaves the popup open when back is
                                // pressed.
                                return true;
                            }
                        }
                ).asInputConfirm(getString(R.string.gyhdlb), getString(R.string.gydhmly), "", getString(R.string.gyqsrdhm),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Only non-empty input reaches the network call, so a blank code
                                // never produces a request.
                                if (!TextUtils.isEmpty(text)) {
                                    DataRequestUtil.getInstance(mContext).getExchange("active", text, new FileCallBack() {
                                        @Override
                                        public void getCallBack(String data) {
                                            // Only the exact string "1" counts as success and gets
                                            // a toast. Any other reply, null included, ends
                                            // silently with no message.
                                            if ("1".equals(data)) {
                                                ToastUitl.showShort(getString(R.string.gydhcg));
                                            }
                                        }
                                    });
                                } else {
                                    com.cyberia.game.util.ToastUtil.showToast(getString(R.string.gydhmbk));
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, R.layout.pop_hdrw)
                .show();
    }

    /**
     * Rebuilds the activity list as a vertical list over welfareData.getActive(). A click routes
     * by the item's type: "active" opens its URL, "special" looks up topic data first, and any
     * other type does nothing.
     */
    private void putActive() {
        List<WelfareCenterBean.ActiveBean> actives = welfareData.getActive();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_active.setLayoutManager(layoutManager);
        BaseQuickAdapter<WelfareCenterBean.ActiveBean, BaseViewHolder> adapter = new WelfareCenterActiveAdapter(actives);
        rv_active.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every handler in this screen goes on only when ClickUtils.isFastClick() returns
                // true and returns early otherwise.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The list captured here is the one given to the adapter, so the adapter position
                // indexes it directly.
                WelfareCenterBean.ActiveBean data = actives.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("activityName", String.valueOf(data.getTitle()));
                map.put("type", data.getType());
                MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickPopulActivitOfWelfare", map);
                switch (data.getType()) {
                    case "active":
                        ReturnBigGiftPackageActivity.startAction(mContext, data.getUrl());
                        break;
                    case "special":
                        // The topic lookup is asynchronous. The screen to open is chosen in the
                        // callback, from the returned style and login flag rather than from the
                        // list item.
                        DataRequestUtil.getInstance(mContext).getZtData(data.getId(), new ZtCallBack() {
                            @Override
                            public void getCallBack(HomeListBean.ListBeanX listBeanX) {
                                // Style "6" opens SpecialDetailsActivity01, first sending the user
                                // to LoginActivity when isCheckLogin() is true and nobody is
                                // logged in. Every other style opens SpecialDetailsActivity
                                // without a login check.
                                if ("6".equals(listBeanX.getStyle())) {
                                    if (listBeanX.isCheckLogin()) {
                                        if (!DataUtil.isLogin(mContext)) {
                                            startActivity(new Intent(mContext, LoginActivity.class));
                                        } else {
                                            SpecialDetailsActivity01.startAction(mContext, data.getId());
                                        }
                                    } else {
                                        SpecialDetailsActivity01.startAction(mContext, data.getId());
                                    }
                                } else {
                                    SpecialDetailsActivity.startAction(mContext, data.getId());
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Shows the first-charge voucher section as a horizontal list. When the list is empty it hides
     * the section and returns before an adapter is built. In that case firstChargeAdapter keeps
     * its previous value, which is null on the first load.
     */
    private void putFirstCharge() {
        firstChargeItems = welfareData.getSpecial().getItems();
        if (firstChargeItems.size() == 0) {
            ll_firstCharge.setVisibility(View.GONE);
            return;
        }
        ll_firstCharge.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_firstCharge.setLayoutManager(layoutManager);
        firstChargeAdapter = new WelfareCenterFirstChargeAdapter(firstChargeItems);
        rv_firstCharge.setAdapter(firstChargeAdapter);
        // Only the icon and the receive button are registered, so the child-click listener below
        // fires for those two views and no others.
        firstChargeAdapter.addChildClickViewIds(R.id.img_icon, R.id.tv_receive);
        firstChargeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The analytics event is logged for both child views before the switch, whichever
                // one was tapped.
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("gamename", firstChargeItems.get(position).getGameName());
                MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickSentFirsTrechargeWelfare", map);
                switch (view.getId()) {
                    case R.id.img_icon:
                        GameDetailActivity.startAction(mContext, firstChargeItems.get(position).getGameId(), firstChargeItems.get(position).getGameName());
                        break;
                    case R.id.tv_receive:
                        // A voucher already marked as received is ignored. Otherwise
                        // receiveVoucherNew is called, and its callback marks the item received
                        // and redraws the list without reading the result object.
                        if (!firstChargeItems.get(position).isReceived()) {
                            DataRequestUtil.getInstance(WelfareCenterActivity.this).receiveVoucherNew(firstChargeItems.get(position).getVoucherId(), new OnCallBackListener() {
                                @Override
                                public void callBack(Object result) {
                                    ToastUitl.showShort(getString(R.string.lqcg));
                                    firstChargeItems.get(position).setReceived(true);
                                    firstChargeAdapter.setList(firstChargeItems);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the gift-pack list as a vertical list. Tapping the game icon logs an event and opens
     * the game page. Tapping the receive button either copies an existing code or opens
     * PagerBottomPopup to claim one.
     */
    private void putGift() {
        final List<WelfareCenterBean.GiftBean.ItemsBeanX> items = welfareData.getGift().getItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_gift.setLayoutManager(layoutManager);
        final WelfareCenterGiftAdapter hotGiftsAdapter = new WelfareCenterGiftAdapter(items);
        rv_gift.setAdapter(hotGiftsAdapter);
        hotGiftsAdapter.addChildClickViewIds(R.id.img_gameIcon, R.id.tv_receive);
        hotGiftsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                WelfareCenterBean.GiftBean.ItemsBeanX mData = items.get(position);
                switch (view.getId()) {
                    case R.id.img_gameIcon:
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        map.put("game_species_type1", String.valueOf(mData.getGame_species_type()));
                        map.put("game_classify_names", mData.getGame_classify_type());
                        map.put("gameName", mData.getGame_name());
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickPrivilegeGiftBagOfWelfareCentrePage", map);
                        GameDetailActivity.startAction(mContext, items.get(position).getGame_id(), items.get(position).getGame_name());
                        break;
                    case R.id.tv_receive:
                        // For a pack already received, the stored card code is copied through
                        // StringUtil.copyContents, which also gets the success message to show.
                        if (mData.isIsreceived()) {
                            StringUtil.copyContents(mContext, mData.getCard(), getString(R.string.fzcg));
                        } else {
                            XPopup.Builder builder2 = new XPopup.Builder(WelfareCenterActivity.this)
                                    .enableDrag(false);
                            // PagerBottomPopup gets the pack and game details plus fixed flags
                            // (true, true, 1) and reports back through the OnCallBackListener with
                            // a PagerBottomPopup.BackBean.
                            builder2.asCustom(new PagerBottomPopup(WelfareCenterActivity.this, mData.getPackid(), true, mData.getMaiyou_gameid(), true, 1, mData.getGame_name(), mData.getPackname(), mData.getGame_species_type(), new OnCallBackListener() {
                                @Override
                                public void callBack(Object result) {
                                    PagerBottomPopup.BackBean backBean = (PagerBottomPopup.BackBean) result;
                                    // When BackBean.type is true, the game detail page opens with
                                    // a true flag. When it is false, the returned gift code is
                                    // stored on the item, the item is marked received and the list
                                    // is redrawn. The next tap on that item then copies the code
                                    // instead of reopening the popup.
                                    if (backBean.type) {
                                        GameDetailActivity.startAction(mContext, mData.getGame_id(), true);
                                    } else {
                                        items.get(position).setIsreceived(true);
                                        items.get(position).setCard(backBean.getGift());
                                        hotGiftsAdapter.setList(items);
                                    }
                                }
                            })).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Copies the VIP and month-card tip texts from the response into their two TextViews.
     */
    private void putPlatformSelection() {
        tv_vipContent.setText(welfareData.getVipTips());
        tv_cardContent.setText(welfareData.getMonthCardTips());
    }

    /**
     * Shows the featured welfare list and routes clicks by the item's name. "trypaly" opens
     * DemoActivity, "alt" goes through the trumpetRecycling checks, "gift" opens the item's URL
     * page and "activeGift" opens the exchange-code popup. Any other name does nothing.
     */
    private void putSelectedWelfare() {
        List<WelfareCenterBean.GoodsWelfareBean> goodsWelfare = welfareData.getGoodsWelfare();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_selectedWelfare.setLayoutManager(layoutManager);
        BaseQuickAdapter<WelfareCenterBean.GoodsWelfareBean, BaseViewHolder> adapter = new WelfareCenterSelectedWelfareAdapter(goodsWelfare);
        rv_selectedWelfare.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                WelfareCenterBean.GoodsWelfareBean data = goodsWelfare.get(position);
                switch (data.getName()) {
                    case "trypaly":
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickDemoOfWelfareCentrePage", map);
                        DemoActivity.startAction(WelfareCenterActivity.this);
                        break;
                    case "alt":
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("age1", String.valueOf(Constants.age));
                        map1.put("sex", Constants.sex);
                        map1.put("level", Constants.level);
                        map1.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickRecyclingAccountOfWelfareCentrePage", map1);
                        trumpetRecycling();
                        break;
                    case "gift":
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("age1", String.valueOf(Constants.age));
                        map2.put("sex", Constants.sex);
                        map2.put("level", Constants.level);
                        map2.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "Click3YuanGiftBagOfWelfareCentrePage", map2);
                        ReturnBigGiftPackageActivity.startAction(mContext, data.getUrl());
                        break;
                    // No analytics map is built in this branch; activeGift logs its own event.
                    case "activeGift":
                        activeGift();
                        break;
                }
            }
        });
    }

    /**
     * Shows the tasks as a two-column grid. GridLayoutManager is a LinearLayoutManager subclass,
     * so it can be stored in that type and given a vertical orientation.
     */
    private void putTaskData() {
        final List<WelfareCenterBean.TaskBean> tasks = welfareData.getTask();
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_task.setLayoutManager(layoutManager);
        BaseQuickAdapter<WelfareCenterBean.TaskBean, BaseViewHolder> adapter = new WelfareCenterTaskAdapter(tasks);
        rv_task.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Routes by task name to the novice, achievement, daily or gold-mall screen,
                // logging a separate event for each. Names not listed are ignored.
                switch (tasks.get(position).getName()) {
                    case "novice":
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickNewTask", map);
                        NewTaskActivity.startAction(mContext, 9527);
                        break;
                    case "achievement":
                        Map<String, Object> map2 = new HashMap<>();
                        map2.put("age1", String.valueOf(Constants.age));
                        map2.put("sex", Constants.sex);
                        map2.put("level", Constants.level);
                        map2.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickAchievementTask", map2);
                        startActivity(AchievementTaskActivity.class);
                        break;
                    case "today":
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("age1", String.valueOf(Constants.age));
                        map3.put("sex", Constants.sex);
                        map3.put("level", Constants.level);
                        map3.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickDailyTask", map3);
                        startActivity(DailyTaskActivity.class);
                        break;
                    case "shop":
                        Map<String, Object> map4 = new HashMap<>();
                        map4.put("age1", String.valueOf(Constants.age));
                        map4.put("sex", Constants.sex);
                        map4.put("level", Constants.level);
                        map4.put("username", Constants.username);
                        MobclickAgent.onEventObject(WelfareCenterActivity.this, "ClickGoldMallOfWelfareCentrePage", map4);
                        startActivity(GoldCoinMallActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Fills the header from welfareData.getUserInfo() only when a user is logged in. When nobody
     * is, the header views are left as they are; the refresh event in onEventMainThread clears
     * them before asking for new data.
     */
    private void putUserData() {
        WelfareCenterBean.UserInfoBean data = welfareData.getUserInfo();

        if (DataUtil.isLogin(mContext)) {
            ImageLoaderUtils.displayRound(mContext, img_headPic, data.getAvatar(), R.mipmap.avatar_default);
            img_headPic.setVisibility(View.VISIBLE);
            tv_userName.setText(data.getNickname());
            tv_userAccountNumber.setText("账号：" + data.getAccount());
            // Grades 1 to 5 map to vip_1_icon to vip_5_icon. Any other value, 0 or an unknown
            // grade such as 7 for example, falls to the default branch and shows vip_0_icon. The
            // grade icon is made visible in every branch.
            int gradeId = data.getGradeId();
            switch (gradeId) {
                case 1:
                    img_userGrade.setVisibility(View.VISIBLE);
                    img_userGrade.setImageResource(R.mipmap.vip_1_icon);
                    break;
                case 2:
                    img_userGrade.setVisibility(View.VISIBLE);
                    img_userGrade.setImageResource(R.mipmap.vip_2_icon);
                    break;
                case 3:
                    img_userGrade.setVisibility(View.VISIBLE);
                    img_userGrade.setImageResource(R.mipmap.vip_3_icon);
                    break;
                case 4:
                    img_userGrade.setVisibility(View.VISIBLE);
                    img_userGrade.setImageResource(R.mipmap.vip_4_icon);
                    break;
                case 5:
                    img_userGrade.setVisibility(View.VISIBLE);
                    img_userGrade.setImageResource(R.mipmap.vip_5_icon);
                    break;
                default:
                    img_userGrade.setVisibility(View.VISIBLE);
                    img_userGrade.setImageResource(R.mipmap.vip_0_icon);
                    break;
            }
        }
    }

    /**
     * View.setOnScrollChangeListener needs API 23, which is why this method is marked for M and
     * initView only calls it on M or later. The thresholds are dp values converted to pixels with
     * DisplayUtil.dip2px.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void scrollViewMain() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // From 0 to 75dp the bar moves up with the scroll and stays transparent. At a
                // scroll of 40dp, for example, it sits at -40dp.
                if (scrollY <= DisplayUtil.dip2px(75)) {
                    setTitleBarPosition(-scrollY, 0);
                    game_type_text.setVisibility(View.GONE);
                } else if (DisplayUtil.dip2px(75) < scrollY && scrollY < DisplayUtil.dip2px(100)) {
                    game_type_text.setVisibility(View.GONE);
                    setTitleBarPosition(-DisplayUtil.dip2px(75), 1);
                } else if (DisplayUtil.dip2px(100) <= scrollY && scrollY < DisplayUtil.dip2px(145)) {
                    game_type_text.setVisibility(View.VISIBLE);
                    setTitleBarPosition(-(DisplayUtil.dip2px(145) - scrollY), 1);
                } else if (scrollY >= DisplayUtil.dip2px(145) && oldScrollY < DisplayUtil.dip2px(145)) {
                    game_type_text.setVisibility(View.VISIBLE);
                    setTitleBarPosition(0, 1);
                }
            }
        });
    }

    /**
     * Shows the real-name banner only when the cached member info says the user is not yet
     * authenticated.
     */
    private void setRealname() {
        if (DataUtil.getMemberInfo(mContext).isRealNameAuth()) {
            rl_realname.setVisibility(View.GONE);
        } else {
            rl_realname.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A logged-in user gets an analytics event and the sign-in screen; anyone else is sent to
     * LoginActivity.
     */
    private void sign() {
        if (DataUtil.isLogin(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            MobclickAgent.onEventObject(mContext, "ClickSignInOfWelfareCentrePage", map);
            SignInActivityNew.startAction(mContext);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Gates the account-recycling screen behind checks run in this order: login, teen mode, a
     * bound mobile number, real-name authentication when DataUtil.isCheckAuth requires it, and
     * adulthood when DataUtil.isCheckAdult requires it. Each failed check shows its own toast,
     * screen or popup and stops there.
     */
    private void trumpetRecycling() {
        // 判断登录
        if (DataUtil.isLogin(mContext)) {
            // 青少年模式
            if (DataUtil.getTeenMode(mContext)) {
                ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                return;
            }
            // With no mobile number on file, a toast is shown and the bind-phone screen opens
            // instead.
            if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                showShortToast(getString(R.string.gyqrshssj));
                startActivity(BindPhoneActivity.class);
                return;
            }
            // 判断是否实名认证
            if (DataUtil.isCheckAuth(mContext)) { //  1.需要实名；2.未实名；
                if (!DataUtil.isRealNameAuth(mContext)) {
                    // The authentication popup cannot be dismissed by the back key or an outside
                    // touch, and its width is capped at 335dp.
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .maxWidth((DisplayUtil.dip2px(335)))
                            .asCustom(new CertificationPop(mContext)).show()
                    ;
                    return;
                }
            }
            // 判断是否成年
            if (DataUtil.isCheckAdult(WelfareCenterActivity.this)) {//判断此功能是否需要验证年龄
                if (DataUtil.isAdult(WelfareCenterActivity.this)) {//成年
                    startActivity(TrumpetRecyclingActivity.class);
                } else {//未成年
                    // A user who is not an adult gets the JuvenilesPop instead of the recycling
                    // screen.
                    new XPopup.Builder(WelfareCenterActivity.this)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false)
                            .asCustom(new JuvenilesPop(WelfareCenterActivity.this))
                            .show();
                }
            } else {
                startActivity(TrumpetRecyclingActivity.class);
            }
            // This return keeps a logged-in user from falling through to the login screen below.
            return;
        }
        startActivity(LoginActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_welfare_center;
    }

    /**
     * Registers with EventBus so onEventMainThread starts receiving strings, then sets the
     * real-name banner and starts the asynchronous welfare request. The lists are filled later, in
     * requestWelfareCenterSuccess. Last, it installs the scroll listener on API 23 or later and
     * logs a page-view event.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setRealname();
        mPresenter.requestWelfareCenter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollViewMain();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "WelfareCentreViewAppear", map);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in initView. Without it, EventBus would
        // keep delivering events to this destroyed activity and would keep a reference to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives String events posted on EventBus and delivered on the main thread. "realname" hides
     * the banner. The two refresh keys clear the header and request fresh data.
     * "refreshWelfareCenterData" requests data without clearing. The scroll-to-top key scrolls the
     * page to its top.
     */
    public void onEventMainThread(String str) {
        switch (str) {
            case "realname":
                rl_realname.setVisibility(View.GONE);
                break;
            case "福利刷新":
            case "refreshWelfareCenterActivity":
                // The header is cleared first because putUserData writes it only for a logged-in
                // user. After a logout refresh, the old name and avatar would otherwise stay on
                // screen.
                img_headPic.setVisibility(View.GONE);
                tv_userName.setText("");
                tv_userAccountNumber.setText("");
                img_userGrade.setVisibility(View.GONE);
                mPresenter.requestWelfareCenter();
                setRealname();
                break;
            case "refreshWelfareCenterData":
                mPresenter.requestWelfareCenter();
                break;
            case "福利置顶":
                scrollView.fullScroll(View.FOCUS_UP);
                break;
        }
        // This check runs separately from the switch. The marker text is stripped, and what
        // remains is compared with each voucher ID. For example, a posted event made of the marker
        // followed by "88" marks every item whose voucherId is "88" as received, then redraws the
        // list.
        if (str.contains("刷新福利中心代金券") && firstChargeAdapter != null) {
            str = str.replace("刷新福利中心代金券", "");
            for (int i = 0; i < firstChargeItems.size(); i++) {
                if (firstChargeItems.get(i).getVoucherId().equals(str)) {
                    firstChargeItems.get(i).setReceived(true);
                }
            }
            firstChargeAdapter.setList(firstChargeItems);
        }
    }

    @OnClick({R.id.img_sign,
            R.id.rl_realname,
            R.id.rl_inviteFriends,
            R.id.tv_memberCenter,
            R.id.tv_moneySavingCard,
            R.id.tv_moreFirstCharge,
            R.id.tv_moreGift,
            R.id.rl_trumpetRecycling,
            R.id.mbtn})
    public void onViewClicked(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_sign://签到
                sign();
                break;
            case R.id.mbtn:
                // 青少年模式
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    return;
                }
                startActivity(ServiceActivity.class);
                break;
            case R.id.rl_realname://实名认证
                Map<String, Object> map7 = new HashMap<>();
                map7.put("age1", String.valueOf(Constants.age));
                map7.put("sex", Constants.sex);
                map7.put("level", Constants.level);
                map7.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "NewClickRealNameOfWelfare", map7);
                // This uses the same non-dismissable, 335dp-wide CertificationPop as the
                // authentication check in trumpetRecycling.
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .maxWidth(DisplayUtil.dip2px(335))
                        .asCustom(new CertificationPop(mContext)).show()
                ;
                break;
            case R.id.rl_inviteFriends:// 邀请好友
                Map<String, Object> map9 = new HashMap<>();
                map9.put("age1", String.valueOf(Constants.age));
                map9.put("sex", Constants.sex);
                map9.put("level", Constants.level);
                map9.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "clickInviteFriendsOfWelfareCentrePage", map9);
                InviteFriendsActivity.startAction(mContext);
                break;
            case R.id.tv_moreFirstCharge://更多首充福利
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("gameName", "更多");
                MobclickAgent.onEventObject(this, "ClickSentFirsTrechargeWelfare", map);
                // The "more" link opens the topic page for the id of the special section in the
                // current response.
                SpecialDetailsActivity.startAction(mContext, welfareData.getSpecial().getId());
                break;
            case R.id.tv_moreGift:
                // Without a gift section in the response, the tap is ignored before any event is
                // logged.
                if (welfareData.getGift() == null) {
                    return;
                }
                Map<String, Object> map2 = new HashMap<>();
                map2.put("age1", String.valueOf(Constants.age));
                map2.put("sex", Constants.sex);
                map2.put("level", Constants.level);
                map2.put("username", Constants.username);
                map2.put("gameName", "更多");
                MobclickAgent.onEventObject(this, "ClickPrivilegeGiftBagOfWelfareCentrePage", map2);
                SpecialDetailsActivity.startAction(mContext, welfareData.getGift().getId());
                break;
            case R.id.tv_memberCenter:
                Map<String, Object> map3 = new HashMap<>();
                map3.put("age1", String.valueOf(Constants.age));
                map3.put("sex", Constants.sex);
                map3.put("level", Constants.level);
                map3.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickMemberCenterOfWelfareCentrePage", map3);
                // The member-centre and money-saving-card buttons open the same web screen and
                // differ only in the integer passed, 3 or 2.
                NewFuliWebViewActivity.startAction(mContext, 3);
                break;
            case R.id.tv_moneySavingCard:
                Map<String, Object> map4 = new HashMap<>();
                map4.put("age1", String.valueOf(Constants.age));
                map4.put("sex", Constants.sex);
                map4.put("level", Constants.level);
                map4.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "clickMoneySavingCardOfWelfareCentrePage", map4);
                NewFuliWebViewActivity.startAction(mContext, 2);
                break;
            case R.id.rl_trumpetRecycling:
                Map<String, Object> map5 = new HashMap<>();
                map5.put("age1", String.valueOf(Constants.age));
                map5.put("sex", Constants.sex);
                map5.put("level", Constants.level);
                map5.put("username", Constants.username);
                MobclickAgent.onEventObject(this, "ClickRecyclingAccountOfWelfareCentrePage", map5);
                trumpetRecycling();
                break;
        }
    }

    /**
     * Stores the response first, because every put* method reads welfareData. Each call then
     * builds a new adapter, so a refresh replaces what was shown before.
     */
    @Override
    public void requestWelfareCenterSuccess(WelfareCenterBean data) {
        this.welfareData = data;
        putUserData();
        putTaskData();
        putPlatformSelection();
        putSelectedWelfare();
        putFirstCharge();
        putGift();
        putActive();
        // 第一次进入显示引导遮罩
        if (SPUtils.getSharedBooleanData(this, "sp_key_first_new_fuli_page", true)) {
            img_sign.post(new Runnable() {
                @Override
                public void run() {
                    SPUtils.setSharedBooleanData(WelfareCenterActivity.this, "sp_key_first_new_fuli_page", false);
                    showGuideQdView();
                }
            });
        }
    }

    /**
     * A failed request changes nothing, and the views keep whatever the last success showed.
     */
    @Override
    public void requestWelfareCenterFail() {
    }

    /**
     * Moves the title bar vertically by position pixels. Type 0 gives it a transparent background
     * and any other type gives it the primary colour. It does nothing while top_parent is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setTitleBarPosition(int position, int type) {
        if (top_parent != null) {
            top_parent.setTranslationY(position);
            if (type == 0) {
                top_parent.setBackgroundColor((getResources().getColor(R.color.transparent)));
            } else {
                top_parent.setBackgroundColor((getResources().getColor(R.color.colorPrimary)));
            }
        }
    }

    /**
     * Second guide step. It dims the screen at alpha 150 and highlights tv_ptfl with rounded
     * corners and padding, drawing FuliComponent as the overlay content. Its visibility callbacks
     * do nothing.
     */
    public void showGuidePtFlView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tv_ptfl)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new FuliComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(((Activity) mContext));
    }

    /**
     * First guide step, highlighting the sign-in icon with QdComponent. Its dismiss callback
     * starts showGuidePtFlView, so the two overlays appear one after the other.
     */
    public void showGuideQdView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(img_sign)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Chaining from onDismiss keeps the two guides from being on screen at the same
                // time.
                showGuidePtFlView();
            }
        });
        builder.addComponent(new QdComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(((Activity) mContext));
    }
}
