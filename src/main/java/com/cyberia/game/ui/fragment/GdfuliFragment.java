/*
 * Fills one game-detail section from a single GameDetailInfo handed to setDate: a voucher grid, an
 * activity list that expands and collapses, gift packs split into four typed tabs, a rebate row,
 * and a feature text folded to four lines. setDate writes into the bound views and into
 * articlesAdapter, so it must run after initView. The four type lists and currentGiftTab are
 * shared by tab clicks, the expand toggle and both claim paths, which all pick the list to show
 * from currentGiftTab. initView registers with EventBus and onDestroyView unregisters, so a posted
 * string can rebuild the voucher grid. Claiming a gift opens a bottom popup whose callback marks
 * the gift received and stores the returned card text.
 */
package com.cyberia.game.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyberia.common.base.BaseFragment;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.interfaces.Djj_ListCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.ui.main.activity.ActivityIntroductionActivity;
import com.cyberia.game.ui.main.activity.FlsqAlreadyActivity;
import com.cyberia.game.ui.main.adapter.ArticlesAdapter;
import com.cyberia.game.ui.main.adapter.TheDjjAdapter;
import com.cyberia.game.ui.main.popup.PagerBottomPopup;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.NewFuliWebViewActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailGameActivity;
import com.cyberia.game.ui.manager.activity.OldNewsDetailGameActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.widget.ExpandListView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 游戏详情的碎片
 */
public class GdfuliFragment extends BaseFragment {

    /**
     * Header of gift tab 1. setDate hides it when no gift has gift_type 1, and clicking it selects
     * tab 1.
     */
    @BindView(R.id.game_type_parent)
    RelativeLayout gameTypeParent;
    /**
     * Header of gift tab 2, shown only when a gift with gift_type 2 exists.
     */
    @BindView(R.id.game_rank_parent)
    RelativeLayout gameRankParent;
    /**
     * Text and underline of tab 1. Every tab click restyles all four tabs: the selected tab gets
     * color_28, an orange underline and 17sp, and the others get color_66, a transparent underline
     * and 14sp.
     */
    @BindView(R.id.game_type_text)
    TextView game_type_text;
    @BindView(R.id.game_type_view)
    View game_type_view;
    @BindView(R.id.game_rank_text)
    TextView game_rank_text;
    @BindView(R.id.game_rank_view)
    View game_rank_view;
    /**
     * Header of gift tab 3, shown only when a gift with gift_type 3 exists.
     */
    @BindView(R.id.game_new_parent)
    RelativeLayout gameNewParent;
    @BindView(R.id.game_new_view)
    View game_new_view;
    @BindView(R.id.game_new_text)
    TextView game_new_text;
    /**
     * Vertical list that shows the current tab's gifts through giftAdapter.
     */
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;

    @BindView(R.id.tv_huiyuan)
    TextView tv_huiyuan;
    @BindView(R.id.v_huiyuan)
    View v_huiyuan;
    /**
     * Header of gift tab 4, shown only when a gift with gift_type 4 exists.
     */
    @BindView(R.id.rl_huiyuan)
    RelativeLayout rl_huiyuan;

    /**
     * Rebate row. setDate shows it only when allow_rebate is 1. A click opens FlsqAlreadyActivity
     * if logged in, and LoginActivity otherwise.
     */
    @BindView(R.id.ll_sdfl)
    LinearLayout llSdfl;

    /**
     * Opens MyGiftActivity when logged in, and the login screen otherwise.
     */
    @BindView(R.id.rl_mylibao)
    LinearLayout rlMylibao;

    /**
     * Label of the rebate row, chosen by allow_rebate in setDate.
     */
    @BindView(R.id.tv_sdfl)
    TextView tvSdfl;

    /**
     * Expand and collapse toggles for the feature text; after either click exactly one of the pair
     * is visible.
     */
    @BindView(R.id.feature_open_parent)
    LinearLayout featureOpenParent;
    @BindView(R.id.feature_close_parent1)
    LinearLayout featureCloseParent1;

    /**
     * Feature section. setDate hides it when the text is empty or has at most two characters.
     */
    @BindView(R.id.fanli_parent)
    LinearLayout fanliParent;

    /**
     * Holds the content of the second game feature entry, folded to four lines by default.
     */
    @BindView(R.id.fanli_content_text)
    TextView fanliContentText;

    /**
     * Shows the activity list through articlesAdapter.
     */
    @BindView(R.id.elv_act)
    ExpandListView elvAct;


    @BindView(R.id.ll_act_gd)//更多活动查看
            LinearLayout llActGd;
    /**
     * The text of this toggle doubles as state: when it reads gd_close the activity list is
     * expanded.
     */
    @BindView(R.id.tv_act_gd)
    TextView tvActGd;
    /**
     * Arrow shown only when there are more than three vouchers.
     */
    @BindView(R.id.iv_you)
    ImageView ivYou;

    @BindView(R.id.ll_gift_title)//查看更多礼包
            LinearLayout llGiftTitle;
    /**
     * Gift expand toggle; it uses the same text-as-state rule as tvActGd, and the claim callback
     * in the adapter reads it to keep the current expansion.
     */
    @BindView(R.id.tv_libao_gd)
    TextView tvLibaoGd;
    /**
     * Voucher container. It is hidden when there are no vouchers and opens the voucher dialog on
     * click.
     */
    @BindView(R.id.b_ll_djj)
    LinearLayout bLlDjj;

    /**
     * Month-card row. This class only ever sets it visible, in Djj_list's no-voucher branch.
     */
    @BindView(R.id.ll_yueka)
    LinearLayout llYueka;
    /**
     * Shows a rebate explanation dialog chosen by allow_rebate.
     */
    @BindView(R.id.ll_zdfl)
    LinearLayout llZdfl;

    /**
     * Activity section, hidden when the activity list is null or empty.
     */
    @BindView(R.id.ll_act)
    LinearLayout llAct;

    /**
     * Created in initView; setDate and the activity toggle add data to it.
     */
    ArticlesAdapter articlesAdapter;

    //屏幕宽度
    int screenWidth = 1080;


    /**
     * Stays null until setDate finds at least one gift. Tab clicks skip the list update while it
     * is null.
     */
    GameDetailsGiftAdapter giftAdapter;
    /**
     * Voucher grid, refilled with a new TheDjjAdapter on each Djj_list call.
     */
    @BindView(R.id.gridview1)
    GridView gridview1;
    /**
     * Raw gift list from game_info. setDate splits it into the four type lists.
     */
    List<GameDetailInfo.GameInfoBean.GiftBagListBean> giftBagList;

    /**
     * Set true during setDate's scan and never reset here; they decide which tab headers are
     * visible.
     */
    boolean hasType1Gift;
    boolean hasType2Gift;
    boolean hasType3Gift;
    boolean hasType4Gift;

    /**
     * Selected gift tab, 1 to 4, matching the type lists. Tab clicks set it, and the expand toggle
     * and claim callbacks read it to choose the list.
     */
    int currentGiftTab = 1;
    /**
     * Gifts with gift_type 1 in server order, appended by setDate; the first one added is marked
     * with setFistShow.
     */
    List<GameDetailInfo.GameInfoBean.GiftBagListBean> type1GiftList = new ArrayList<>();
    List<GameDetailInfo.GameInfoBean.GiftBagListBean> type2GiftList = new ArrayList<>();
    List<GameDetailInfo.GameInfoBean.GiftBagListBean> type3GiftList = new ArrayList<>();
    List<GameDetailInfo.GameInfoBean.GiftBagListBean> type4GiftList = new ArrayList<>();

    /**
     * Set by setDate. Djj_list, onClick and the event handler all dereference it, so they depend
     * on setDate having run first.
     */
    GameDetailInfo gameDetailInfo;

    /**
     * Copies is_received from Constants.DJJ_id onto the voucher list by index, then shows the grid
     * through a fresh adapter. When there are no vouchers or DJJ_id is null, it hides the grid and
     * may show the month-card row instead. setDate stores the voucher list in DJJ_id just before
     * its first call here, and the event handler calls it again later.
     */
    private void Djj_list() {
        if (gameDetailInfo.getVoucherslist().size() > 0 && Constants.DJJ_id != null) {
            for (int i = 0; i < Constants.DJJ_id.size(); i++) {
                // Entry i of DJJ_id supplies the received flag for voucher i; the pairing is
                // purely by position.
                gameDetailInfo.getVoucherslist().get(i).setIs_received(Constants.DJJ_id.get(i).getIs_received());
            }
            // Example: four vouchers show the arrow, three or fewer hide it.
            if (gameDetailInfo.getVoucherslist().size() > 3) {
                ivYou.setVisibility(View.VISIBLE);
            } else {
                ivYou.setVisibility(View.GONE);
            }
            bLlDjj.setVisibility(View.VISIBLE);
            // A new adapter on each call means a refresh replaces the grid contents instead of
            // adding to an old adapter.
            TheDjjAdapter theDjjAdapter = new TheDjjAdapter(getActivity());
            gridview1.setAdapter(theDjjAdapter);
            theDjjAdapter.addData(gameDetailInfo.getVoucherslist());

            // Tapping the container opens the full voucher dialog sized with screenWidth; the
            // callback only logs.
            bLlDjj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.showGameDetailDjjView(getActivity(), gameDetailInfo, screenWidth, new Djj_ListCallBack() {
                        @Override
                        public void getCallBack(int position) {
                            Log.e(TAG, "getCallBack: ");
                        }
                    });
                }
            });

            // A grid item tap ignores the voucher id it receives and opens the same dialog.
            theDjjAdapter.setOnItemClickLitener(new TheDjjAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick(String djj_ID) {
                    DialogUtil.showGameDetailDjjView(getActivity(), gameDetailInfo, screenWidth, new Djj_ListCallBack() {
                        @Override
                        public void getCallBack(int position) {
                            Log.e(TAG, "getCallBack: ");
                        }
                    });
                }
            });
        } else {
            // No vouchers, or no DJJ_id data: the grid is hidden.
            bLlDjj.setVisibility(View.GONE);

            if ("1".equals(gameDetailInfo.getGame_info().getGame_species_type())) {//是否有月卡
                llYueka.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_gd_fuli;
    }

    /**
     * Registers for EventBus posts handled by onEventMainThread, and creates articlesAdapter
     * before setDate fills it.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        articlesAdapter = new ArticlesAdapter(mContext);
        elvAct.setAdapter(articlesAdapter);

    }

    /**
     * Unregisters to pair with the register in initView, so the bus stops delivering events to
     * this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * One handler for all listed ids. setDate also calls it directly with a tab header view to
     * select the first tab that has gifts.
     */
    @OnClick({R.id.game_rank_parent, R.id.game_new_parent, R.id.ll_sdfl, R.id.rl_mylibao,
            R.id.feature_open_parent, R.id.feature_close_parent1, R.id.game_type_parent, R.id.ll_act_gd,
            R.id.tv_act_gd, R.id.tv_libao_gd, R.id.ll_zdfl, R.id.ll_yueka, R.id.b_ll_djj,R.id.rl_huiyuan})
    public void onClick(View view) {
        switch (view.getId()) {
            //展开
            case R.id.feature_open_parent:

                // A 500-line limit lifts the four-line fold for the text.
                fanliContentText.setMaxLines(500);
                featureOpenParent.setVisibility(View.GONE);
                featureCloseParent1.setVisibility(View.VISIBLE);
                break;
            //点击关闭
            case R.id.feature_close_parent1:
                // Returns to the four-line fold that setDate applies.
                fanliContentText.setMaxLines(4);
                featureOpenParent.setVisibility(View.VISIBLE);
                featureCloseParent1.setVisibility(View.GONE);
                break;
            case R.id.ll_zdfl:
                // allow_rebate 1 and 0 each pick a dialog text; any other value shows nothing.
                if (gameDetailInfo.getGame_info().getAllow_rebate() == 1) {
                    DialogUtil.showfanliDialogView(mContext, getResources().getString(R.string.gd_rebate_01));
                } else if (gameDetailInfo.getGame_info().getAllow_rebate() == 0) {
                    DialogUtil.showfanliDialogView(mContext, getResources().getString(R.string.gd_rebate_02));
                }
                break;
            case R.id.ll_act_gd://查看当前游戏历史活动
                // Sends an analytics event with user and game fields, then opens the activity
                // history screen for this game.
                Map<String, Object> map2 = new HashMap<>();
                map2.put("age1", String.valueOf(Constants.age));
                map2.put("sex", Constants.sex);
                map2.put("level", Constants.level);
                map2.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                map2.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
                map2.put("gameName", gameDetailInfo.getGame_info().getGame_name());
                MobclickAgent.onEventObject(mContext, "ClickToViewHistoricalGameActivity", map2);
                ActivityIntroductionActivity.startAction(mContext, gameDetailInfo);
                break;
            case R.id.tv_act_gd://更多活动展开收起
                // If the toggle reads gd_close the list is expanded, so this collapses it to the
                // first three entries. setDate makes the toggle visible only when there are more
                // than three activities.
                if (tvActGd.getText().toString().trim().equals(getResources().getString(R.string.gd_close))) {
                    articlesAdapter.addAllData(gameDetailInfo.getActivity_list().subList(0, 3));
                    tvActGd.setText(getResources().getString(R.string.gd_open));
                } else {
                    articlesAdapter.addAllData(gameDetailInfo.getActivity_list());
                    tvActGd.setText(getResources().getString(R.string.gd_close));
                }
                break;

            case R.id.tv_libao_gd://更多礼包展开收起
                // Same text-as-state pattern for gifts, applied to the list that currentGiftTab
                // selects.
                if (tvLibaoGd.getText().toString().trim().equals(getResources().getString(R.string.gd_close))) {

                    // Collapsing caps the list at three. Example: tab 2 with five gifts shows
                    // items 0 to 2, and the toggle text becomes gd_open.
                    if (1 == currentGiftTab) {
                        if (type1GiftList.size() > 3) {
                            giftAdapter.setList(type1GiftList.subList(0, 3));
                        } else {
                            giftAdapter.setList(type1GiftList);
                        }
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else if (2 == currentGiftTab) {
                        if (type2GiftList.size() > 3) {
                            giftAdapter.setList(type2GiftList.subList(0, 3));
                        } else {
                            giftAdapter.setList(type2GiftList);
                        }
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else if (3 == currentGiftTab) {
                        if (type3GiftList.size() > 3) {
                            giftAdapter.setList(type3GiftList.subList(0, 3));
                        } else {
                            giftAdapter.setList(type3GiftList);
                        }
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else if (4 == currentGiftTab) {
                        if (type4GiftList.size() > 3) {
                            giftAdapter.setList(type4GiftList.subList(0, 3));
                        } else {
                            giftAdapter.setList(type4GiftList);
                        }
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    }

                } else {
                    // Expanding shows the whole list of the current tab and sets the toggle text
                    // to gd_close.
                    if (1 == currentGiftTab) {
                        giftAdapter.setList(type1GiftList);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_close));
                    } else if (2 == currentGiftTab) {
                        giftAdapter.setList(type2GiftList);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_close));
                    } else if (3 == currentGiftTab) {
                        giftAdapter.setList(type3GiftList);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_close));
                    } else if (4 == currentGiftTab) {
                        giftAdapter.setList(type4GiftList);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_close));
                    }
                }
                break;
            case R.id.ll_sdfl:
                //判断是否登录
                if (DataUtil.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, FlsqAlreadyActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_yueka://月卡
                //判断是否登录
                if (DataUtil.isLogin(mContext)) {
                    // The analytics event fires only on the logged-in path, before the web screen
                    // opens with argument 2.
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);//等级
                    map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                    map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
                    map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
                    MobclickAgent.onEventObject(mContext, "ClickMonthlyCardOnGameDetailsPage", map);
                    NewFuliWebViewActivity.startAction(mContext, 2);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mylibao:
                //判断是否登录
                if (DataUtil.isLogin(mContext)) {
                    startActivity(MyGiftActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.b_ll_djj:
                // Same voucher dialog as the container and grid listeners in Djj_list.
                DialogUtil.showGameDetailDjjView(getActivity(), gameDetailInfo, screenWidth, new Djj_ListCallBack() {
                    @Override
                    public void getCallBack(int position) {
                        Log.e(TAG, "getCallBack: ");
                    }
                });
                break;
            // Selects tab 1: restyles all four headers, then resets the list to its collapsed
            // form. More than three gifts shows three and a gd_open toggle; otherwise it shows the
            // whole list and hides the toggle.
            case R.id.game_type_parent:
                game_type_text.setTextColor(getResources().getColor(R.color.color_28));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.orange));
                game_type_text.setTextSize(17);
                game_rank_text.setTextColor(getResources().getColor(R.color.color_66));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_rank_text.setTextSize(14);
                game_new_text.setTextColor(getResources().getColor(R.color.color_66));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_new_text.setTextSize(14);
                tv_huiyuan.setTextColor(getResources().getColor(R.color.color_66));
                v_huiyuan.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_huiyuan.setTextSize(14);
                // Set before the list update so that later toggle clicks and claim callbacks act
                // on tab 1's list.
                currentGiftTab = 1;
                // giftAdapter is null when the game has no gifts, so only the styling and tab
                // index change.
                if (giftAdapter != null) {
                    if (type1GiftList.size() > 3) {
                        giftAdapter.setList(type1GiftList.subList(0, 3));
                        tvLibaoGd.setVisibility(View.VISIBLE);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else {
                        giftAdapter.setList(type1GiftList);
                        tvLibaoGd.setVisibility(View.GONE);
                    }
                }
                break;
            // Selects tab 2, with the same restyle and collapsed reset as tab 1.
            case R.id.game_rank_parent:
                game_type_text.setTextColor(getResources().getColor(R.color.color_66));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_type_text.setTextSize(14);
                game_rank_text.setTextColor(getResources().getColor(R.color.color_28));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.orange));
                game_rank_text.setTextSize(17);
                game_new_text.setTextColor(getResources().getColor(R.color.color_66));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_new_text.setTextSize(14);
                tv_huiyuan.setTextColor(getResources().getColor(R.color.color_66));
                v_huiyuan.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_huiyuan.setTextSize(14);

                currentGiftTab = 2;
                if (giftAdapter != null) {
                    if (type2GiftList.size() > 3) {
                        giftAdapter.setList(type2GiftList.subList(0, 3));
                        tvLibaoGd.setVisibility(View.VISIBLE);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else {
                        giftAdapter.setList(type2GiftList);
                        tvLibaoGd.setVisibility(View.GONE);
                    }
                }
                break;
            // Selects tab 3, with the same restyle and collapsed reset as tab 1.
            case R.id.game_new_parent:
                game_type_text.setTextColor(getResources().getColor(R.color.color_66));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_type_text.setTextSize(14);
                game_rank_text.setTextColor(getResources().getColor(R.color.color_66));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_rank_text.setTextSize(14);
                game_new_text.setTextColor(getResources().getColor(R.color.color_28));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.orange));
                game_new_text.setTextSize(17);
                tv_huiyuan.setTextColor(getResources().getColor(R.color.color_66));
                v_huiyuan.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_huiyuan.setTextSize(14);
                currentGiftTab = 3;
                if (giftAdapter != null) {
                    if (type3GiftList.size() > 3) {
                        giftAdapter.setList(type3GiftList.subList(0, 3));
                        tvLibaoGd.setVisibility(View.VISIBLE);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else {
                        giftAdapter.setList(type3GiftList);
                        tvLibaoGd.setVisibility(View.GONE);
                    }
                }
                break;
            // Selects tab 4, with the same restyle and collapsed reset as tab 1.
            case R.id.rl_huiyuan:
                game_type_text.setTextColor(getResources().getColor(R.color.color_66));
                game_type_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_type_text.setTextSize(14);
                game_rank_text.setTextColor(getResources().getColor(R.color.color_66));
                game_rank_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_rank_text.setTextSize(14);
                game_new_text.setTextColor(getResources().getColor(R.color.color_66));
                game_new_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                game_new_text.setTextSize(14);
                tv_huiyuan.setTextColor(getResources().getColor(R.color.color_28));
                v_huiyuan.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_huiyuan.setTextSize(17);
                currentGiftTab = 4;
                if (giftAdapter != null) {
                    if (type4GiftList.size() > 3) {
                        giftAdapter.setList(type4GiftList.subList(0, 3));
                        tvLibaoGd.setVisibility(View.VISIBLE);
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                    } else {
                        giftAdapter.setList(type4GiftList);
                        tvLibaoGd.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * greenrobot EventBus calls this on the main thread for posted Strings because of its method
     * name. It matches one fixed action: it logs an analytics event that includes username, then
     * rebuilds the voucher grid. Any other string is ignored.
     */
    public void onEventMainThread(String action) {
        switch (action) {
            case "刷新代金券列表":

                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);//等级
                map.put("username", Constants.username);
                map.put("game_species_type1", String.valueOf(gameDetailInfo.getGame_info().getGame_species_type()));
                map.put("game_classify_names", gameDetailInfo.getGame_info().getGame_classify_type());
                map.put("gameName", gameDetailInfo.getGame_info().getGame_name());
                MobclickAgent.onEventObject(mContext, "ClickToGetAReplacementCoupon", map);

                // Reapplies the received flags from Constants.DJJ_id and replaces the grid
                // adapter.
                Djj_list();
                break;
        }
    }

    /**
     * @param d 数据
     */
    public void setDate(GameDetailInfo d, int width) {
        // Stores the data and width, then builds each section in order: vouchers, activities,
        // gifts, rebate row and feature text. An exception at any step skips the sections after it
        // and ends in the catch below.
        try {
            gameDetailInfo = d;
            this.screenWidth = width;

            // Stored here because Djj_list reads the received flags from Constants.DJJ_id, not
            // from this object.
            Constants.DJJ_id = d.getVoucherslist();

            Djj_list();


            if (d.getActivity_list() == null || d.getActivity_list().size() == 0) {
                llAct.setVisibility(View.GONE);
            } else {
                // Example: five activities show the first three plus the toggle; three or fewer
                // show all of them and hide the toggle.
                if (d.getActivity_list().size() > 3) {
                    articlesAdapter.addAllData(d.getActivity_list().subList(0, 3));
                    tvActGd.setVisibility(View.VISIBLE);
                } else {
                    articlesAdapter.addAllData(d.getActivity_list());
                    tvActGd.setVisibility(View.GONE);
                }
            }

            // An activity tap sends an analytics event and opens a detail screen chosen by the
            // item type.
            articlesAdapter.setOnItemClickLitener(new ArticlesAdapter.setOnItemClickListener() {
                @Override
                public void onItemClick(String id, String title, String url, int position, int type) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("age1", String.valueOf(Constants.age));
                    map.put("sex", Constants.sex);
                    map.put("level", Constants.level);//等级
                    map.put("username", Constants.username);
                    map.put("game_species_type1", String.valueOf(d.getGame_info().getGame_species_type()));
                    map.put("game_classify_names", d.getGame_info().getGame_classify_type());
                    map.put("gameName", d.getGame_info().getGame_name());
                    // abtype: when is_985 is true, stage "1" reports the welfare value and any
                    // other stage the download value; when it is false, it reports "no".
                    map.put("abtype", d.isIs_985() ?
                                    ((d.getAb_test_stage()).equals("1") ? d.getAb_test_game_detail_welfare() : d.getAb_test_game_detail_download())
                                    : "no"
                    );

                    MobclickAgent.onEventObject(mContext, "ClickToViewGameActivityDetail", map);
                    // Type 2 opens OldNewsDetailGameActivity; every other type opens
                    // NewsDetailGameActivity.
                    if (type==2){
                        OldNewsDetailGameActivity.startAction(mContext, id, d);
                    }else {
                        NewsDetailGameActivity.startAction(mContext, id, d);
                    }

                }
            });

            giftBagList = d.getGame_info().getGift_bag_list();
            if (giftBagList != null && giftBagList.size() > 0) {

                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_gift.setLayoutManager(manager);
                // Starts empty; setList fills it after the gifts are split by type.
                giftAdapter = new GameDetailsGiftAdapter(new ArrayList<>());
                rv_gift.setAdapter(giftAdapter);

                // One pass sorts gifts by gift_type 1 to 4 and sets the matching flag. Any other
                // gift_type joins no list and sets no flag.
                for (int i = 0; i < giftBagList.size(); i++) {

                    if (giftBagList.get(i).getGift_type() == 1) {
                        hasType1Gift = true;
                    }
                    if (giftBagList.get(i).getGift_type() == 2) {
                        hasType2Gift = true;
                    }
                    if (giftBagList.get(i).getGift_type() == 3) {
                        hasType3Gift = true;
                    }

                    if (giftBagList.get(i).getGift_type() == 4) {
                        hasType4Gift = true;
                    }
                    GameDetailInfo.GameInfoBean.GiftBagListBean itemData = giftBagList.get(i);

                    // the first gift of each type is marked
                    if (1 == giftBagList.get(i).getGift_type()) {
                        // Example: types [2, 1, 2] mark items 0 and 1 as first shown, and item 2
                        // is not marked.
                        if (type1GiftList.size() == 0) {
                            itemData.setFistShow(true);
                        }
                        type1GiftList.add(itemData);
                    }
                    if (2 == giftBagList.get(i).getGift_type()) {
                        if (type2GiftList.size() == 0) {
                            itemData.setFistShow(true);
                        }
                        type2GiftList.add(itemData);
                    }
                    if (3 == giftBagList.get(i).getGift_type()) {
                        if (type3GiftList.size() == 0) {
                            itemData.setFistShow(true);
                        }
                        type3GiftList.add(itemData);
                    }
                    if (4 == giftBagList.get(i).getGift_type()) {
                        if (type4GiftList.size() == 0) {
                            itemData.setFistShow(true);
                        }
                        type4GiftList.add(itemData);
                    }
                }
                // The list opens on type 1 to match the initial currentGiftTab of 1, or on the
                // first tab with gifts when type 1 has none. The expand button state here
                // reflects only the type-1 count.
                if (hasType1Gift) {
                    gameTypeParent.setVisibility(View.VISIBLE);

                    // Example: five type-1 gifts show the toggle as gd_open; three or fewer hide
                    // it.
                    if (type1GiftList.size() > 3) {
                        tvLibaoGd.setText(getResources().getString(R.string.gd_open));
                        tvLibaoGd.setVisibility(View.VISIBLE);
                    } else {
                        tvLibaoGd.setVisibility(View.GONE);
                    }
                } else {
                    gameTypeParent.setVisibility(View.GONE);
                }
                if (hasType2Gift) {
                    gameRankParent.setVisibility(View.VISIBLE);
                } else {
                    gameRankParent.setVisibility(View.GONE);
                }
                if (hasType3Gift) {
                    gameNewParent.setVisibility(View.VISIBLE);
                } else {
                    gameNewParent.setVisibility(View.GONE);
                }

                if (hasType4Gift) {
                    rl_huiyuan.setVisibility(View.VISIBLE);
                } else {
                    rl_huiyuan.setVisibility(View.GONE);
                }


                // Fills the list with type 1 capped at three, even when type 1 is empty; in that
                // case the onClick call below replaces it.
                if (type1GiftList.size() > 3) {
                    giftAdapter.setList(type1GiftList.subList(0, 3));
                } else {
                    giftAdapter.setList(type1GiftList);
                }
                rv_gift.setAdapter(giftAdapter);
                // With no type-1 gifts, a simulated header click selects the first tab that has
                // gifts, which sets currentGiftTab, styles the header and fills the list. Example:
                // gifts only of types 3 and 4 open on tab 3.
                if (!hasType1Gift) {
                    if (hasType2Gift) {
                        onClick(gameRankParent);
                    } else if (hasType3Gift) {
                        onClick(gameNewParent);
                    } else if (hasType4Gift) {
                        onClick(rl_huiyuan);
                    }
                }

                // A row tap (outside the claim button) opens the claim popup. Position i indexes
                // the current tab's list directly, because the adapter shows either that whole
                // list or its first three items.
                giftAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        GameDetailInfo.GameInfoBean.GiftBagListBean item = giftAdapter.getItem(i);
                        // Already received gifts ignore row taps.
                        if (item.isIs_received()) return;
                        // The popup gets the pack id, game id, game name, pack name and species
                        // type; drag is disabled.
                        BasePopupView popupView = new XPopup.Builder(getActivity())
                                .enableDrag(false)
                                .asCustom(new PagerBottomPopup(mContext, item.getPackid(), true, d.getGame_info().getMaiyou_gameid(), false, 0, d.getGame_info().getGame_name(), item.getPackname(),
                                                d.getGame_info().getGame_species_type(),new OnCallBackListener() {
                                    @Override
                                    public void callBack(Object object) {
                                        // The callback object is a BackBean. Its gift text is
                                        // stored with setPack_card so the row's button can copy it
                                        // later.
                                        PagerBottomPopup.BackBean backBean = (PagerBottomPopup.BackBean) object;
                                        String gift = backBean.gift;
                                        if (1 == currentGiftTab) {
                                            type1GiftList.get(i).setIs_received(true);
                                            type1GiftList.get(i).setPack_card(gift);
                                            giftAdapter.notifyDataSetChanged();
                                        } else if (2 == currentGiftTab) {
                                            type2GiftList.get(i).setIs_received(true);
                                            type2GiftList.get(i).setPack_card(gift);
                                            giftAdapter.notifyDataSetChanged();
                                        } else if (3 == currentGiftTab) {
                                            type3GiftList.get(i).setIs_received(true);
                                            type3GiftList.get(i).setPack_card(gift);
                                            giftAdapter.notifyDataSetChanged();
                                        } else if (4 == currentGiftTab) {
                                            type4GiftList.get(i).setIs_received(true);
                                            type4GiftList.get(i).setPack_card(gift);
                                            giftAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }));
                        popupView.show();
                    }
                });
                // The gift title is visible only when at least one gift exists.
                llGiftTitle.setVisibility(View.VISIBLE);
            } else {
                llGiftTitle.setVisibility(View.GONE);
            }

            // allow_rebate 1 shows the row with the manual label; 0 sets the automatic label and
            // hides the row. Other values leave both as they are.
            if (d.getGame_info().getAllow_rebate() == 1) {
                tvSdfl.setText(getResources().getString(R.string.gd_manual_rebate));
                llSdfl.setVisibility(View.VISIBLE);
            } else if (d.getGame_info().getAllow_rebate() == 0) {
                tvSdfl.setText(getResources().getString(R.string.gd_automatic_rebate));
                llSdfl.setVisibility(View.GONE);
            }


            // Uses the feature entry at index 1, the second in the list.
            String contentText = d.getGame_info().getGame_feature_list().get(1).getContent();

            // Text of two characters or fewer hides the whole feature section.
            if (!StringUtil.isEmpty(contentText) && contentText.length() > 2) {

                // Collapses each double CRLF into a single one in one left-to-right pass. Example:
                // three line breaks in a row become two.
                contentText = contentText.replace("\r\n\r\n", "\r\n");
                fanliContentText.setText(contentText);
                fanliContentText.setMaxLines(4);
                // Length is measured after the replace. Example: 79 characters hide the expand
                // toggle, and 80 show it.
                if (contentText.length() < 80) {
                    featureOpenParent.setVisibility(View.GONE);
                } else {
                    featureOpenParent.setVisibility(View.VISIBLE);
                }
            } else {
                fanliParent.setVisibility(View.GONE);
            }
            GameDetailActivity activity = (GameDetailActivity) getActivity();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }



    /**
     * Inner class, so it reads fragment state directly: currentGiftTab, the type lists, tvLibaoGd,
     * gameDetailInfo and giftAdapter. It binds one item_game_gift row per gift.
     */
    public class GameDetailsGiftAdapter extends BaseQuickAdapter<GameDetailInfo.GameInfoBean.GiftBagListBean, BaseViewHolder> {

        public GameDetailsGiftAdapter(List<GameDetailInfo.GameInfoBean.GiftBagListBean> giftBagList) {
            // The list passed in becomes the adapter's data; setDate passes an empty list and
            // fills it later with setList.
            super(R.layout.item_game_gift, giftBagList);
        }

        /**
         * Fills name, content and a validity range. Start and end times are decoded as seconds and
         * multiplied by 1000 for milliseconds before formatting; for example "86400" becomes
         * 86400000.
         */
        @Override
        protected void convert(@NotNull BaseViewHolder holder, @NotNull GameDetailInfo.GameInfoBean.GiftBagListBean bean) {
            holder.setText(R.id.game_name, bean.getPackname())
                    .setText(R.id.gift_content, bean.getPackcontent())
                    .setText(R.id.gift_deadline, getContext().getString(R.string.yyyxqmh)
                            + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(bean.getStarttime()) * 1000)
                            + "至"
                            + TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(bean.getEndtime()) * 1000)
                    );


            TextView vipText = holder.getView(R.id.tv_vipLevel);
            // The VIP label is hidden when its description is empty.
            if(StringUtil.isEmpty(bean.getVip_level_desc())){
                vipText.setVisibility(View.GONE);
            }else {
                vipText.setText(bean.getVip_level_desc());
                vipText.setVisibility(View.VISIBLE);
            }

            // A received gift shows the copy label on a blue background; an unclaimed one shows
            // the claim label on a yellow background.
            if (bean.isIs_received()) {
                holder.setText(R.id.receive_bar, getContext().getString(R.string.simon_fz));
                holder.setBackgroundResource(R.id.receive_bar, R.drawable.botton_yuan_blue);
            } else {
                holder.setText(R.id.receive_bar, getContext().getString(R.string.simon_lq));
                holder.setBackgroundResource(R.id.receive_bar, R.drawable.botton_yuan_huang2);
            }
            // Set on every bind, so a recycled view's listener is replaced and captures this row's
            // bean.
            holder.getView(R.id.receive_bar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A received gift copies its stored card text and shows the fzcg message.
                    if (bean.isIs_received()) {
                        StringUtil.copyContents(getContext(), bean.getPack_card(),
                                getContext().getString(R.string.fzcg));

                    } else {
                        // Looks up the item at the holder's current adapter position rather than
                        // using the captured bean.
                        GameDetailInfo.GameInfoBean.GiftBagListBean item = giftAdapter.getItem(holder.getAdapterPosition());
                        BasePopupView popupView = new XPopup.Builder(getContext())
                                .enableDrag(false)
                                .asCustom(new PagerBottomPopup(getContext(), item.getPackid(), true, gameDetailInfo.getGame_info().getMaiyou_gameid(), false, 0, gameDetailInfo.getGame_info().getGame_name(),
                                                item.getPackname(),gameDetailInfo.getGame_info().getGame_species_type(),new OnCallBackListener() {
                                    @Override
                                    public void callBack(Object object) {
                                        PagerBottomPopup.BackBean backBean = (PagerBottomPopup.BackBean) object;
                                        String gift = backBean.gift;
                                        // Marks the item at the holder's position in the current
                                        // tab's list, then rebuilds the list in the same expansion
                                        // state. If the toggle reads gd_close the whole list is
                                        // shown; otherwise it is capped at three. Example:
                                        // collapsed tab 1 with six gifts, claiming row 1 marks
                                        // item 1 and shows items 0 to 2 again.
                                        if (1 == currentGiftTab) {
                                            type1GiftList.get(holder.getAdapterPosition()).setIs_received(true);
                                            type1GiftList.get(holder.getAdapterPosition()).setPack_card(gift);
                                            if (tvLibaoGd.getText().toString().trim().equals(getResources().getString(R.string.gd_close))){
                                                giftAdapter.setList(type1GiftList);
                                            }else {
                                                if (type1GiftList.size() > 3) {
                                                    giftAdapter.setList(type1GiftList.subList(0, 3));
                                                } else {
                                                    giftAdapter.setList(type1GiftList);
                                                }
                                            }
                                        } else if (2 == currentGiftTab) {
                                            // Tab 2 applies the same mark-then-rebuild step to
                                            // type2GiftList.
                                            type2GiftList.get(holder.getAdapterPosition()).setIs_received(true);
                                            type2GiftList.get(holder.getAdapterPosition()).setPack_card(gift);
                                            if (tvLibaoGd.getText().toString().trim().equals(getResources().getString(R.string.gd_close))){
                                                giftAdapter.setList(type2GiftList);
                                            }else {
                                                if (type2GiftList.size() > 3) {
                                                    giftAdapter.setList(type2GiftList.subList(0, 3));
                                                } else {
                                                    giftAdapter.setList(type2GiftList);
                                                }
                                            }
                                        } else if (3 == currentGiftTab) {
                                            // Tab 3 applies the same mark-then-rebuild step to
                                            // type3GiftList.
                                            type3GiftList.get(holder.getAdapterPosition()).setIs_received(true);
                                            type3GiftList.get(holder.getAdapterPosition()).setPack_card(gift);
                                            if (tvLibaoGd.getText().toString().trim().equals(getResources().getString(R.string.gd_close))){
                                                giftAdapter.setList(type3GiftList);
                                            }else {
                                                if (type3GiftList.size() > 3) {
                                                    giftAdapter.setList(type3GiftList.subList(0, 3));
                                                } else {
                                                    giftAdapter.setList(type3GiftList);
                                                }
                                            }

                                        }else if (4 == currentGiftTab) {
                                            // Tab 4 applies the same mark-then-rebuild step to
                                            // type4GiftList.
                                            type4GiftList.get(holder.getAdapterPosition()).setIs_received(true);
                                            type4GiftList.get(holder.getAdapterPosition()).setPack_card(gift);
                                            if (tvLibaoGd.getText().toString().trim().equals(getResources().getString(R.string.gd_close))){
                                                giftAdapter.setList(type4GiftList);
                                            }else {
                                                if (type4GiftList.size() > 3) {
                                                    giftAdapter.setList(type4GiftList.subList(0, 3));
                                                } else {
                                                    giftAdapter.setList(type4GiftList);
                                                }
                                            }

                                        }
                                    }
                                }));
                        popupView.show();
                    }
                }
            });

        }

    }
}
