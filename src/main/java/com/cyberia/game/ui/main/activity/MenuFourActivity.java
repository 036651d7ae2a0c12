/*
 * Drives the account page: it binds the profile header, the coin and voucher counters and the menu
 * rows, fills them from stored member data, and routes each tap to another screen. initView
 * registers with EventBus, starts the contact-information request that fills contactInfo, and
 * attaches the scroll listener that moves the top bar. onResume redraws at once from stored data,
 * then asks for config, member info and the unread message count, and each callback updates its
 * part of the screen. showData never uses the MemberInfo handed to those callbacks; it re-reads
 * the copy DataUtil holds. Most taps pass a login check and a teen-mode check before any
 * navigation happens.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseCActivity;
import com.cyberia.common.commonutils.DisplayUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.ServiceInfo;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.MessageNumCallBack;
import com.cyberia.game.interfaces.ServiceCallBack;
import com.cyberia.game.ui.TestEntranceActivity;
import com.cyberia.game.ui.dialog.CertificationPop;
import com.cyberia.game.ui.dialog.GoldCoinUseAndGetPop;
import com.cyberia.game.ui.manager.activity.AccountSafeActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.BindPhoneActivity;
import com.cyberia.game.ui.manager.activity.DownloadGameActivity;
import com.cyberia.game.ui.manager.activity.MyBillActivity;
import com.cyberia.game.ui.manager.activity.MyGiftActivity;
import com.cyberia.game.ui.manager.activity.MyMessageActivity;
import com.cyberia.game.ui.manager.activity.NewFuliWebViewActivity;
import com.cyberia.game.ui.manager.activity.PayWebActivity;
import com.cyberia.game.ui.manager.activity.SelfPageActivity;
import com.cyberia.game.ui.manager.activity.SettingActivity;
import com.cyberia.game.ui.manager.activity.TransferGameActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen controller whose views are injected by ButterKnife from getLayoutId's layout. The state
 * it adds of its own is contactInfo, which click handling reads.
 */
public class MenuFourActivity extends BaseCActivity {
    /**
     * Shows the member icon as a rounded image when an icon link exists, otherwise the default
     * avatar; showData also resets it to the default after logout.
     */
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.tv_phone_text)
    TextView tv_phone_text;

    @BindView(R.id.tv_vip_center)
    RelativeLayout vipImg;
    @BindView(R.id.ll_daijin)
    LinearLayout ll_daijin;
    @BindView(R.id.ll_ptjs)
    LinearLayout ll_ptjs;
    @BindView(R.id.ll_yaoqing)
    LinearLayout ll_yaoqing;
    @BindView(R.id.ll_tousu)
    LinearLayout ll_tousu;
    @BindView(R.id.ll_xhhs)
    LinearLayout ll_xhhs;
    @BindView(R.id.ll_zhaunyi)
    LinearLayout ll_zhaunyi;

    /**
     * Hidden unless the is_merge_app resource flag is true; initView shows it, and the click case
     * checks the same flag again.
     */
    @BindView(R.id.ll_ceshi)
    LinearLayout ll_ceshi;
    @BindView(R.id.ll_activity)
    LinearLayout ll_activity;

    @BindView(R.id.ll_qiandao)
    RelativeLayout ll_qiandao;

    @BindView(R.id.my_msg_parent)
    ImageView myMsgParent;
    @BindView(R.id.setting_parent)
    ImageView settingParent;
    @BindView(R.id.user_name_text)
    TextView userNameText;
    @BindView(R.id.tv_hy_tetle)
    TextView tv_hy_tetle;
    @BindView(R.id.game_type_text)
    TextView game_type_text;
    /**
     * Public, and scrolled to the top when the "我的置顶" event string arrives; its scroll callbacks
     * feed the title-bar motion in scrollViewMain.
     */
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.ll_user_name)
    LinearLayout ll_user_name;
    /**
     * Phone row, shown only while logged in; its text comes from tv_phone_text in showData.
     */
    @BindView(R.id.ll_tv_phone)
    LinearLayout ll_tv_phone;

    @BindView(R.id.tv_yueka)
    TextView tv_yueka;

    /**
     * A label, not an image: showData switches its text between two strings depending on whether
     * the VIP level is an empty string.
     */
    @BindView(R.id.vip_icon)
    TextView vipIcon;

    @BindView(R.id.tv_isRealname)
    TextView tv_isRealname;
    @BindView(R.id.hg_icon)
    ImageView hgIcon;
    @BindView(R.id.tv_zqgz)
    TextView tv_zqgz;//签到

    @BindView(R.id.play)
    TextView play;

    @BindView(R.id.hdmx_parent) //活动明细1
            LinearLayout hdmxParent;

    @BindView(R.id.my_jb_parent)
            LinearLayout myJbParent;
    @BindView(R.id.ptb_text) //平台币1
            TextView ptbText;

    @BindView(R.id.my_ptb_parent) //平台币1
            LinearLayout myPtbParent;
    @BindView(R.id.jb_text) //金币1
            TextView jbText;
    @BindView(R.id.my_gift_parent) //我的礼包1
            LinearLayout myGiftParent;
    @BindView(R.id.my_flsq_parent) //游戏返利1
            LinearLayout myFlsqParent;
    @BindView(R.id.my_game_parent) //游戏下载1
            LinearLayout myGameParent;
    @BindView(R.id.my_service_parent)
            LinearLayout myServiceParent;
    @BindView(R.id.account_parent)
            LinearLayout accountParent;
    @BindView(R.id.account_safe_parent)
            LinearLayout accountSafeParent;
    @BindView(R.id.qq_qun_parent)
    LinearLayout qqQunParent;
    /**
     * Null until the getContactInformation callback from initView assigns it, so a QQ-group tap
     * before that callback, or after a failed request, shows the failure toast instead of joining.
     */
    ServiceInfo contactInfo;//客服信息
    @BindView(R.id.top_parent)
    RelativeLayout top_parent;

    @BindView(R.id.message_unread_text) //信息未读
            TextView messageUnreadText;

    @BindView(R.id.cangcang_center) //我的仓库
            LinearLayout cangcang_center;
    @BindView(R.id.tvMessageb)
    TextView tvMessageb;

    @BindView(R.id.tvMessagea)
    TextView tvMessagea;


    /**
     * Marked for API 23 because scrollViewMain uses View.setOnScrollChangeListener; the SDK_INT
     * check below keeps older devices from reaching that call.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Lets EventBus deliver posted String events to onEventMainThread on the main thread.
        EventBus.getDefault().register(this);

        // Boolean resource read at runtime, so whether the test-entry row appears is decided per
        // build by its resource values.
        if (getResources().getBoolean(R.bool.is_merge_app)) {
            ll_ceshi.setVisibility(View.VISIBLE);
        }
        // Asynchronous; the result lands in contactInfo and is only read later, when the QQ-group
        // row is tapped.
        DataRequestUtil.getInstance(mContext).getContactInformation(new ServiceCallBack() {
            @Override
            public void getCallBack(ServiceInfo contactInfo) {
                MenuFourActivity.this.contactInfo = contactInfo;
            }
        });
        // Same four attributes as every other analytics event here; age is turned into a String
        // while the rest go in as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("age1", String.valueOf(Constants.age));
        map.put("sex", Constants.sex);
        map.put("level", Constants.level);
        map.put("username", Constants.username);
        MobclickAgent.onEventObject(this, "BrowseMyPage", map);
        // Runtime guard that matches the annotation; below API 23 the title bar simply never
        // moves.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollViewMain();
        }
    }

    /**
     * EventBus delivers posted Strings here by method name. Only two values are acted on: "我的刷新"
     * re-requests member data and redraws; "我的置顶" jumps the scroll view to its top. Any other
     * string hits the default case and is ignored.
     */
    public void onEventMainThread(String event_msg) {
        switch (event_msg) {
            case "我的刷新":
                // Uses getMemberInfos, not the getMemberInfo call in onResume; the callback
                // argument is ignored and showData re-reads the stored member info.
                DataRequestUtil.getInstance(mContext).getMemberInfos(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo data) {
                        showData();
                    }
                });
                break;

            case "我的置顶":
                scrollView.fullScroll(View.FOCUS_UP);
                break;

            default:
                break;


        }

    }

    /**
     * Runs on every return to this page, so the data shown is refreshed each time the user comes
     * back from a sub-screen such as login or settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Fire-and-forget request with no callback; nothing here waits for it to finish.
        DataRequestUtil.getInstance(mContext).getConfigData();
        // Immediate redraw from whatever DataUtil already holds, so the header shows the login
        // state at once while the network requests are still running.
        showData();
        //获取会员信息
        DataRequestUtil.getInstance(mContext).getMemberInfo(new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo data) {
                showData();
            }
        });
        // The unread count arrives as a String and decides whether the badge on the message icon
        // is shown.
        DataRequestUtil.getInstance(mContext).getMessageUnReadNum(new MessageNumCallBack() {
            @Override
            public void getCallBack(String msgUnreadCount) {
                // Empty input hides the badge. Otherwise the string is parsed as an int, so a
                // non-numeric value would throw NumberFormatException. Worked example: "3" shows
                // the badge with text "3", while "0" or any negative number hides it.
                if (!StringUtil.isEmpty(msgUnreadCount)) {
                    if (Integer.parseInt(msgUnreadCount) > 0) {
                        messageUnreadText.setVisibility(View.VISIBLE);
                        messageUnreadText.setText(msgUnreadCount);
                    } else {
                        messageUnreadText.setVisibility(View.GONE);
                    }
                } else {
                    messageUnreadText.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Maps the vertical scroll offset to a title-bar offset and colour in pixel bands built from
     * 15 dp and 40 dp. Worked example, if dip2px(15) gives 30 px: at scrollY 10 the bar moves up
     * 10 px and stays transparent.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void scrollViewMain() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= DisplayUtil.dip2px(15)) {
                    //增加平移效果
                    setTitleBarPosition(-scrollY, 0);
                    // In the top band the game-type text stays hidden while the bar slides up
                    // pixel for pixel with the scroll.
                    game_type_text.setVisibility(View.GONE);
                } else if (DisplayUtil.dip2px(15) < scrollY && scrollY < DisplayUtil.dip2px(40)) {
                    // Between the two thresholds the bar is pinned at minus 15 dp and switches to
                    // the primary colour, so further scrolling in this band only keeps it pinned.
                    game_type_text.setVisibility(View.GONE);
                    setTitleBarPosition(-DisplayUtil.dip2px(15), 1);
                } else if (DisplayUtil.dip2px(40) <= scrollY && scrollY < DisplayUtil.dip2px(40)) {
                    game_type_text.setVisibility(View.VISIBLE);
                    int margin = DisplayUtil.dip2px(40) - scrollY;
                    setTitleBarPosition(-margin, 1);
                } else if (scrollY >= DisplayUtil.dip2px(40) && oldScrollY < DisplayUtil.dip2px(40)) {
                    // Fires only on the scroll step that crosses 40 dp from below, because
                    // oldScrollY must still be under 40 dp. It puts the bar back at offset 0 with
                    // the primary colour and shows the game-type text; later scrolls beyond 40 dp
                    // match no branch and leave the bar as it is.
                    game_type_text.setVisibility(View.VISIBLE);
                    setTitleBarPosition(0, 1);
                }
            }
        });
    }

    /**
     * paddTop is applied as translationY, so negative values lift the bar. colorModel 0 gives a
     * transparent background and any other value gives colorPrimary. Nothing happens if top_parent
     * has not been bound yet.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setTitleBarPosition(int paddTop, int colorModel) {
        if (top_parent != null) {
            top_parent.setTranslationY(paddTop);
            if (colorModel == 0) {
                top_parent.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                top_parent.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_menu_four;
    }

    /**
     * One handler for every listed id. Most cases block with a teen-mode toast and send logged-out
     * users to LoginActivity; several send an analytics event before navigating. The order of the
     * checks differs by case: where login is checked first, a logged-out user in teen mode is sent
     * to login instead of getting the toast.
     */
    @OnClick({R.id.my_msg_parent, R.id.setting_parent, R.id.my_jb_parent,
            R.id.my_ptb_parent, R.id.my_gift_parent, R.id.ll_daijin, R.id.ll_ceshi
            , R.id.my_flsq_parent, R.id.my_game_parent, R.id.my_service_parent, R.id.account_parent, R.id.account_safe_parent,
            R.id.qq_qun_parent, R.id.tv_exchangeGoldCoin, R.id.hdmx_parent, R.id.tv_vip_center,
            R.id.tvMessageb, R.id.tvMessagea, R.id.ll_qiandao, R.id.ll_tousu, R.id.ll_activity, R.id.ll_yaoqing, R.id.ll_xhhs, R.id.cangcang_center,R.id.tv_yueka, R.id.ll_ptjs,R.id.ll_zhaunyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Teen mode is checked before login here, so in teen mode even a logged-out user gets
            // the toast.
            case R.id.ll_zhaunyi://游戏转移
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    if (DataUtil.isLogin(mContext)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToTransferGameRechargeOnMyPage", map);
                        startActivity(TransferGameActivity.class);
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
                break;
            case R.id.ll_ptjs://平台介绍
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    // No login needed; the video address comes from DataUtil, where it is stored.
                    PTVideoActivity.startAction(mContext, DataUtil.getvideo_url(mContext));
                }
                break;
            case R.id.tvMessageb://隐私政策
                // No checks at all, so the privacy page opens even when logged out or in teen
                // mode; the second argument is used as the page title.
                AdWebViewActivity.startAction(this, "http://api.app.example/privacyPolicy", "隐私政策");
                break;
            case R.id.tvMessagea://用户协议
                AdWebViewActivity.startAction(this, "http://api.app.example/userAgreement", "用户协议");
                break;
            // Login is checked before teen mode, and the analytics event is sent only when
            // navigation actually happens.
            case R.id.ll_daijin:
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickMyVoucher", map);
                        VoucherActivity.startAction(mContext);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            // Only login is checked, so feedback stays reachable in teen mode.
            case R.id.ll_tousu://投诉建议
                if (DataUtil.isLogin(mContext)) {
                    ComplaintFeedbackActivity.startAction(mContext);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Opens the member's own page with the stored user id, the flag true and the string
            // "0".
            case R.id.ll_activity://我的主页
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    if (DataUtil.isLogin(mContext)) {
                        if (DataUtil.getTeenMode(mContext)) {
                            ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                        } else {
                            SelfPageActivity.startAction(mContext, DataUtil.getUserId(mContext), true, "0");
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;
            // Gate chain: login, then teen mode, then a bound phone number (otherwise a toast and
            // BindPhoneActivity), then both identity card and real name non-empty (otherwise a
            // toast and the certification popup). Only a member that passes every step reaches
            // TrumpetRecyclingActivity.
            case R.id.ll_xhhs://喇叭回收
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getMobile())) {
                            showShortToast(getString(R.string.gyqrshssj));
                            startActivity(BindPhoneActivity.class);
                        } else {
                            if (StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getIdentity_card()) || StringUtil.isEmpty(DataUtil.getMemberInfo(mContext).getReal_name())) {
                                showShortToast(getString(R.string.gyqrshs));
                                // The popup can't be closed with back or an outside tap, and its
                                // width is capped at 335 dp converted to pixels.
                                new XPopup.Builder(mContext)
                                        .hasShadowBg(true)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .maxWidth(DisplayUtil.dip2px(335))
                                        .asCustom(new CertificationPop(mContext)).show();
                            } else {
                                startActivity(TrumpetRecyclingActivity.class);
                            }
                        }
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_yaoqing://邀请返利
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToInviteFriends", map);
                        InviteFriendsActivity.startAction(this);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ll_qiandao://签到
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        startActivity(EarnGoldActivity.class);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            // Re-checks the build flag, so in builds where the flag is false a click on this row
            // does nothing.
            case R.id.ll_ceshi://测试入口
                if (getResources().getBoolean(R.bool.is_merge_app)) {
                    if (DataUtil.isLogin(mContext)) {
                        startActivity(TestEntranceActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.cangcang_center: //我的仓库
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        DealCollectActivity.startAction(mContext);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.hdmx_parent: // 活动明细
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        startActivity(MyBillActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Opens the shared web page screen with argument 4; the month-card case below uses 2
            // with the same screen.
            case R.id.tv_vip_center: //会员中心
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickJoinMembership", map);
                        NewFuliWebViewActivity.startAction(mContext, 4);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Both ids fall through to the same code. Only login is checked, with no teen-mode
            // check, and the popup blocks the back button but can still be closed by an outside
            // tap.
            case R.id.my_jb_parent:
            case R.id.tv_exchangeGoldCoin: //兑换金币
                if (DataUtil.isLogin(mContext)) {
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .dismissOnBackPressed(false)
                            .asCustom(new GoldCoinUseAndGetPop(this)).show();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Opens the same AccountSafeActivity as account_safe_parent below, with the same
            // checks.
            case R.id.account_parent: //账号
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        startActivity(AccountSafeActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.account_safe_parent: //账号安全
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        startActivity(AccountSafeActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Needs the contact info loaded and a QQ client installed. Then the group key must be
            // non-empty and longer than 120 characters; a missing key and a short one both get the
            // same toast, and only a longer key is passed to joinQQGroup.
            case R.id.qq_qun_parent: //qq群
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    if (null != contactInfo) {
                        if (DeviceUtil.isQQClientAvailable(mContext)) {
                            if (contactInfo.getGame_group_key() == null || TextUtils.isEmpty(contactInfo.getGame_group_key())) {
                                showLongToast(getString(R.string.yyzwqqq));

                            } else {
                                if (contactInfo.getGame_group_key().length() > 120) {
                                    DeviceUtil.joinQQGroup(mContext, contactInfo.getGame_group_key());
                                } else {
                                    showLongToast(getString(R.string.yyzwqqq));
                                }
                            }
                        } else {
                            showShortToast(getString(R.string.yybjwazqq));

                        }
                    } else {
                        showShortToast(getString(R.string.yyhqxxsb));
                    }
                }
                break;
            case R.id.my_msg_parent: //消息
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        startActivity(MyMessageActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

            case R.id.my_gift_parent: //我的礼包
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        startActivity(MyGiftActivity.class);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Platform-coin recharge: after the analytics event, PayWebActivity opens with
            // argument 1.
            case R.id.my_ptb_parent:
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToRechargePlatformCoins", map);
                        PayWebActivity.startAction(mContext, 1);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.my_flsq_parent: //福利申请
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickToApplyForRebate", map);
                        startActivity(new Intent(mContext, FlsqAlreadyActivity.class));
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;

            // Only teen mode is checked; the local download list needs no login.
            case R.id.my_game_parent: //本地游戏
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    DownloadGameActivity.startAction(mContext);
                }
                break;

            case R.id.my_service_parent: //客服
                if (DataUtil.getTeenMode(mContext)) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                } else {
                    startActivity(ServiceActivity.class);
                }
                break;

            // No checks, so settings stay reachable when logged out and in teen mode.
            case R.id.setting_parent: //设置
                startActivity(SettingActivity.class);
                break;
            // The row itself is shown or hidden by showData from the month-card flag; this only
            // handles the tap.
            case R.id.tv_yueka: //月卡特惠
                if (DataUtil.isLogin(mContext)) {
                    if (DataUtil.getTeenMode(mContext)) {
                        ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        MobclickAgent.onEventObject(this, "ClickTheMonthBannerOfMyPage", map);
                        NewFuliWebViewActivity.startAction(mContext, 2);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改界面
     */
    private void showData() {
        // Logged-in branch. Everything is read from DataUtil's stored MemberInfo, and it is used
        // with no null check, so being logged in must come with stored member info.
        if (DataUtil.isLogin(mContext)) {
            MemberInfo memberInfo = DataUtil.getMemberInfo(mContext);
            ll_tv_phone.setVisibility(View.VISIBLE);
            ll_user_name.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(memberInfo.getIcon_link())) {
                ImageLoaderUtils.displayRound(mContext, avatarImage, memberInfo.getIcon_link(), R.mipmap.avatar_default);
            } else {
                avatarImage.setImageResource(R.mipmap.avatar_default);
            }
            if (!StringUtil.isEmpty(memberInfo.getNick_name())) {
                nickNameText.setText(DataUtil.getMemberInfo(mContext).getNick_name());
            } else {
                nickNameText.setText(getString(R.string.yyzwnc));
            }
            // The nickname is set but then hidden; while logged in the identity is shown through
            // userNameText. nickNameText is visible only in the logged-out branch.
            nickNameText.setVisibility(View.GONE);

            if (memberInfo.isRealNameAuth()) {
                tv_isRealname.setText(getString(R.string.smrzyrz));
            } else {
                tv_isRealname.setText(getString(R.string.smrzwrz));
            }
            tv_isRealname.setVisibility(View.VISIBLE);

            if (!StringUtil.isEmpty(memberInfo.getMobile())) {
                tv_phone_text.setText(getString(R.string.yysjhwh) + DataUtil.getMemberInfo(mContext).getMobile());
            } else {
                tv_phone_text.setText(getString(R.string.yyshjzwbd));
            }

            // Only the exact string "1" selects the signed-in text; null or any other value shows
            // the sign-in prompt, and equals on the literal avoids a null dereference.
            if ("1".equals(memberInfo.getIs_sign())) {
                tv_zqgz.setText(getString(R.string.yqd));
            } else {
                tv_zqgz.setText(getString(R.string.qd));
            }

            // When the voucher value is null the text is left as it was, which can be the "0" set
            // by an earlier logged-out draw.
            if (memberInfo.getAvailable_voucher() != null) {
                play.setText(DataUtil.getMemberInfo(mContext).getAvailable_voucher());
            }

            tv_hy_tetle.setText(DataUtil.getApp_my_tips(mContext));

            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(getString(R.string.yyzhwh) + DataUtil.getMemberInfo(mContext).getMember_name());
            // Empty or "0" prints "0". Otherwise every ".00" in the string is removed: "100.00"
            // becomes "100", while "12.50" stays as it is.
            if (!StringUtil.isEmpty(memberInfo.getPlatform_coins()) && !memberInfo.getPlatform_coins().equals("0")) {
                ptbText.setText(memberInfo.getPlatform_coins().replace(".00", ""));
            } else {
                ptbText.setText("0");
            }

            if (!StringUtil.isEmpty(memberInfo.getGold_coins()) && !memberInfo.getGold_coins().equals("0")) {
                jbText.setText(memberInfo.getGold_coins().replace(".00", ""));
            } else {
                jbText.setText("0");
            }
            // Only an empty string picks the first label. A null level is not equal to "" and
            // takes the else branch, where it is passed on to setmyVipImageView.
            if ("".equals(memberInfo.getVip_level())) {
                vipIcon.setText(getString(R.string.ljkt));
            } else {
                vipIcon.setText(getString(R.string.ljxf));
                DataUtil.setmyVipImageView(memberInfo.getVip_level(), hgIcon);
            }
        } else {
            // Resets every header field to its logged-out default, so values from a previous
            // account don't stay on screen after logout.
            userNameText.setVisibility(View.GONE);
            nickNameText.setText(getString(R.string.yynologin));
            tv_isRealname.setVisibility(View.GONE);
            nickNameText.setVisibility(View.VISIBLE);
            ll_tv_phone.setVisibility(View.GONE);
            ll_user_name.setVisibility(View.GONE);
            vipIcon.setText(getString(R.string.ljkt));
            hgIcon.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.avatar_default);
            ptbText.setText("0");
            jbText.setText("0");
            play.setText("0");
            tv_zqgz.setText(getString(R.string.qd));
        }
        // Month-card visibility depends only on the flag DataUtil holds, whatever the login state,
        // and is reapplied on every redraw.
        if (DataUtil.getMonthcard(mContext)) {
            Map<String, Object> map = new HashMap<>();
            map.put("age1", String.valueOf(Constants.age));
            map.put("sex", Constants.sex);
            map.put("level", Constants.level);
            map.put("username", Constants.username);
            tv_yueka.setVisibility(View.VISIBLE);
        } else {
            tv_yueka.setVisibility(View.GONE);
        }
    }
}
