/*
 * Shows the signed-in member's profile card and a set of entries that open other screens. initView
 * inflates the layout. initData and onResume both check DataUtil.isLogin; when signed in they
 * fetch the profile through getUserInfo, otherwise they show the signed-out state, so the card is
 * refreshed each time the fragment resumes. All bound entries deliver their clicks to
 * onViewClicked, which switches on the view id, and most entries send a signed-out user to the
 * login screen instead of their target. MyFragment_ViewBinding assigns the view fields and clears
 * them again.
 */
package com.dradevel.heigu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradevel.heigu.R;
import com.dradevel.heigu.activity.AccountSafeActivity;
import com.dradevel.heigu.activity.AdWebViewActivity;
import com.dradevel.heigu.activity.DownManagerNewActivity;
import com.dradevel.heigu.activity.LoginActivity;
import com.dradevel.heigu.activity.MyGameActivity;
import com.dradevel.heigu.activity.MyLbGameActivity;
import com.dradevel.heigu.activity.MyPLActivity;
import com.dradevel.heigu.activity.MyVideoActivity;
import com.dradevel.heigu.activity.MyscGameActivity;
import com.dradevel.heigu.activity.SettingActivity;
import com.dradevel.heigu.activity.TopActivityActivity;
import com.dradevel.heigu.activity.TouSuFkActivity;
import com.dradevel.heigu.base.BaseFragment;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.util.Tips;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/**
 * 我的页面
 */

public class MyFragment extends BaseFragment {


    /**
     * Each view field is assigned by MyFragment_ViewBinding from the fragment_my layout and reset
     * to null by its unbind, so no code here may read these fields after unbinding.
     */
    @BindView(R.id.ll_dl)
    LinearLayout llDl;
    @BindView(R.id.tv_vip_center)
    LinearLayout tv_vip_center;
    @BindView(R.id.my_ptb_parent)
    LinearLayout my_ptb_parent;
    @BindView(R.id.my_jb_parent)
    LinearLayout my_jb_parent;
    /**
     * Not a click target; only its visibility changes: visible when signed in, gone otherwise, in
     * both initData and onResume.
     */
    @BindView(R.id.ll_tv_phone)
    LinearLayout ll_tv_phone;
    @BindView(R.id.task_center_parent)
    LinearLayout task_center_parent;
    @BindView(R.id.my_game_parent)
    LinearLayout my_game_parent;
    @BindView(R.id.my_flsq_parent)
    LinearLayout my_flsq_parent;
    @BindView(R.id.hdmx_parent)
    LinearLayout hdmx_parent;
    @BindView(R.id.cangcang_center)
    LinearLayout cangcang_center;
    @BindView(R.id.ll_daijin)
    LinearLayout ll_daijin;
    @BindView(R.id.ll_yqhy)
    LinearLayout ll_yqhy;
    @BindView(R.id.id_setting)
    LinearLayout id_setting;
    @BindView(R.id.account_safe_parent)
    LinearLayout account_safe_parent;
    @BindView(R.id.ll_hdzx)
    LinearLayout ll_hdzx;
    @BindView(R.id.ll_ptjs)
    LinearLayout ll_ptjs;
    /**
     * Its label switches between the two sign texts according to memberInfo.isIsSign() in
     * getUserInfo; clicking it opens a web page through AdWebViewActivity.
     */
    @BindView(R.id.bt_qiandao)
    QMUIRoundButton btQiandao;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.nick_name_text)
    TextView nickNameText;
    @BindView(R.id.tv_phone_text)
    TextView tvPhoneText;
    /**
     * Shows the member's credit; onResume sets it to "0" when signed out.
     */
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    /**
     * tvMessagea and tvMessageb open web pages without a login check, so they work for signed-out
     * users too.
     */
    @BindView(R.id.tvMessagea)
    TextView tvMessagea;
    @BindView(R.id.tvMessageb)
    TextView tvMessageb;

    /**
     * attachToRoot is false, so the container only supplies layout parameters and the view is
     * returned rather than added here.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    /**
     * Same login branch as onResume, without resetting the avatar and credit. When signed in, the
     * card text arrives asynchronously from getUserInfo, so the layout's default texts show until
     * the response lands.
     */
    @Override
    protected void initData() {
        if (DataUtil.isLogin(getActivity())){
            getUserInfo();
            ll_tv_phone.setVisibility(View.VISIBLE);
        }else{
            nickNameText.setText("未登录");
            ll_tv_phone.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for every clickable id listed here; the binding class forwards each click
     * through a debouncing listener. Gated cases open their screen only when DataUtil.isLogin is
     * true. Otherwise some call LoginActivity.startAction and others start LoginActivity with a
     * plain Intent. ll_ptjs, my_jb_parent, my_game_parent and the two message texts skip the
     * check.
     */
    @OnClick({R.id.cangcang_center, R.id.account_safe_parent, R.id.tv_vip_center, R.id.hdmx_parent, R.id.id_setting, R.id.ll_dl, R.id.my_ptb_parent,
            R.id.ll_ptjs, R.id.my_jb_parent, R.id.bt_qiandao, R.id.task_center_parent, R.id.my_game_parent, R.id.ll_daijin, R.id.my_flsq_parent,
            R.id.ll_yqhy, R.id.ll_hdzx, R.id.tvMessagea, R.id.tvMessageb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //藏藏中心
            case R.id.cangcang_center:
                if (DataUtil.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), MyLbGameActivity.class));
                }else {
                    LoginActivity.startAction(getActivity());
                }

                break;
            // This row opens TouSuFkActivity; AccountSafeActivity is reached through ll_dl
            // instead.
            case R.id.account_safe_parent:
                if (DataUtil.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), TouSuFkActivity.class));
                }else {
                    LoginActivity.startAction(getActivity());
                }


                break;
            case R.id.tv_vip_center://做任务
                if (DataUtil.isLogin(getActivity())) {
                    // Every web entry passes AdWebViewActivity an address and a second string
                    // code; both agreement entries below pass the same code.
                    AdWebViewActivity.startAction(getActivity(), "https://web.example/task", "5");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.hdmx_parent:
                if (DataUtil.isLogin(getActivity())) {
                    DownManagerNewActivity.startAction(getActivity());

                } else {
                    LoginActivity.startAction(getActivity());
                }
                break;
            case R.id.id_setting:
                if (DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    LoginActivity.startAction(getActivity());
                }
                break;
            case R.id.ll_dl:
                if (DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), AccountSafeActivity.class));
                } else {
                    LoginActivity.startAction(getActivity());
                }

                break;
            case R.id.my_ptb_parent://积分商城
                if (DataUtil.isLogin(getActivity())) {
                    AdWebViewActivity.startAction(getActivity(), "https://web.example/creditShop", "6");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.ll_ptjs:
                MyVideoActivity.startAction(getActivity());
                break;
            case R.id.my_jb_parent:
                // Only shows a toast; no screen opens, whatever the login state.
                Tips.show("此功能正在努力开发中...");
                break;
            case R.id.bt_qiandao:
                if (DataUtil.isLogin(getActivity())) {
                    AdWebViewActivity.startAction(getActivity(), "https://web.example/sign", "4");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.task_center_parent://我的游戏
                if (DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyGameActivity.class));
                } else {
                    LoginActivity.startAction(getActivity());
                }
                break;
            case R.id.ll_daijin:
                if (DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyPLActivity.class));
                } else {
                    LoginActivity.startAction(getActivity());
                }

                break;
            case R.id.my_flsq_parent:
                if (DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyscGameActivity.class));
                } else {
                    LoginActivity.startAction(getActivity());
                }

                break;
            case R.id.ll_yqhy://邀请好友
                if (DataUtil.isLogin(getActivity())) {
                    AdWebViewActivity.startAction(getActivity(), "https://web.example/invite", "2");
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_hdzx:
                if (DataUtil.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), TopActivityActivity.class));
                } else {
                    LoginActivity.startAction(getActivity());
                }
                break;
            case R.id.my_game_parent:
                // Opens with no login check, so signed-out users reach this web page too.
                AdWebViewActivity.startAction(getActivity(), "https://web.example/customerService", "7");
                break;
            //用户
            case R.id.tvMessagea:
                AdWebViewActivity.startAction(getActivity(), "https://web.example/userAgreement", "8");
                break;
            //隐私
            case R.id.tvMessageb:
                AdWebViewActivity.startAction(getActivity(), "https://web.example/privacyPolicy", "8");
                break;
        }
    }

    /**
     * Repeats the initData check on each resume, so a login or logout done in another screen shows
     * when the user comes back. The signed-out branch also puts back the placeholder avatar and a
     * credit of "0", which initData does not do. Without this, values from the last session would
     * stay on the card.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DataUtil.isLogin(getActivity())){
            getUserInfo();
            ll_tv_phone.setVisibility(View.VISIBLE);
        }else{
            nickNameText.setText("未登录");
            ll_tv_phone.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.zhan_tou);
            tv_jifen.setText("0");
        }
    }

    /**
     * Sends a form PATCH with no parameters added here and parses the reply as MemberInfo.
     * RxLife.toMain delivers the result on the main thread and ties the subscription to this
     * fragment's lifecycle, so the view updates run on the UI thread. A failed request reaches the
     * empty error callback and leaves the card as it was.
     */
    private void getUserInfo() {
        RxHttp.patchForm("https://api.example/getUserInfo")
                .asResponse(MemberInfo.class)
                .to(RxLife.toMain(this))
                .subscribe(memberInfo -> {
                    try {
                        // The whole member object is cached under a fixed key before any view is
                        // touched, so the cache is still written if a view update below throws.
                        SPUtils.setSharedObjectData(getActivity(), "sp_key_member_info", memberInfo);
                        // The avatar changes only when verifyAvatar is present; otherwise the
                        // current image stays. The same placeholder drawable that onResume shows
                        // when signed out is passed along.
                        if (memberInfo.getVerifyAvatar() != null) {
                            ImageLoaderUtils.displayRound(getActivity(), avatarImage, memberInfo.getVerifyAvatar().getAvatar(), R.mipmap.zhan_tou);
                        }
                        if (memberInfo.isIsSign()) {
                            btQiandao.setText("已签到");
                        } else {
                            btQiandao.setText("签到");
                        }
                        // Concatenating with an empty string turns whatever getCredit returns into
                        // text. If it returns an int, passing it straight to setText would be read
                        // as a string resource id.
                        tv_jifen.setText(""+memberInfo.getCredit());
                        nickNameText.setText(memberInfo.getNickname());
                        // TextUtils.isEmpty treats a null phone and an empty phone alike, and both
                        // show the unbound text.
                        if (!TextUtils.isEmpty(memberInfo.getPhone())) {
                            tvPhoneText.setText("手机：" + memberInfo.getPhone());
                        } else {
                            tvPhoneText.setText("手机：未绑定");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }, throwable -> {
                });
    }
}
