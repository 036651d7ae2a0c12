/*
 * Shows the settings screen and runs the in-app update check and download. showData fills the
 * avatar, its review-state label and the app version from stored member data and DeviceUtil. Every
 * tappable row goes through onViewClicked, which routes it to another screen, to logout, or to
 * getUpdate. getUpdate asks the server for a newer version and shows a non-cancelable dialog for
 * it. Confirming the update hides the buttons, shows a progress bar and downloads the APK through
 * OkGo. The shared numberFormat field turns each download progress fraction into a percentage
 * label, and the finished file goes to ApkUtils for installation.
 */
package com.dradevel.heigu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dradevel.heigu.R;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.base.GameApplication;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.bean.UpdateBean;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.Configuration;
import com.dradevel.heigu.util.DataUtil;
import com.dradevel.heigu.util.DeviceUtil;
import com.dradevel.heigu.util.ImageLoaderUtils;
import com.dradevel.heigu.util.Tips;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.text.NumberFormat;

import rxhttp.wrapper.param.RxHttp;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_img)
    TextView backImg;
    @BindView(R.id.rl_backs)
    RelativeLayout rlBacks;
    @BindView(R.id.title_texts)
    TextView titleTexts;
    @BindView(R.id.avatar_status)
    TextView avatarStatus;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.logo_parent)
    LinearLayout logoParent;
    @BindView(R.id.nick_name_parent)
    LinearLayout nickNameParent;
    @BindView(R.id.qq_text)
    TextView qqText;
    @BindView(R.id.qq_parent)
    LinearLayout qqParent;
    @BindView(R.id.bind_phone_parent)
    LinearLayout bindPhoneParent;
    @BindView(R.id.identity_card_parent)
    LinearLayout identityCardParent;
    @BindView(R.id.tv_denglu)
    TextView tvDenglu;
    /**
     * Percent formatter shared with the download progress callback, so it must be set up in
     * initView before any update dialog can report progress.
     */
    NumberFormat numberFormat;

    @Override
    protected void initView() {
        // A percent instance multiplies by 100 and adds the percent sign, and two minimum fraction
        // digits keep the label width steady; for example a fraction of 0.4567 formats as
        // "45.67%".
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    protected void initData() {
        showData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int initLayout() {
        return R.layout.act_setting;
    }


    /**
     * Reads the cached member record once and derives every shown value from it without a network
     * call.
     */
    private void showData() {
        MemberInfo userInfo = DataUtil.getMemberInfo(mContext);
        // The server avatar is shown only when the plain avatar is non-null, but a pending
        // verified avatar takes priority over it; when the plain avatar is null the placeholder is
        // shown even if a verified avatar exists.
        if (userInfo.getAvatar() != null)
            ImageLoaderUtils.displayRound(mContext, avatarImage, userInfo.getVerifyAvatar() != null
                    ? userInfo.getVerifyAvatar().getAvatar() : userInfo.getAvatar(), R.mipmap.zhan_tou);
        else avatarImage.setImageResource(R.mipmap.zhan_tou);

        // Status "0" shows the in-review label and "-1" shows the review-failed label; any other
        // status, or no verified avatar at all, hides the label but keeps its layout space because
        // INVISIBLE is used rather than GONE.
        if (userInfo.getVerifyAvatar() != null && "0".equals(userInfo.getVerifyAvatar().getStatus())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText("审核中");
        } else if (userInfo.getVerifyAvatar() != null && "-1".equals(userInfo.getVerifyAvatar().getStatus())) {
            avatarStatus.setVisibility(View.VISIBLE);
            avatarStatus.setText("审核失败");
        } else {
            avatarStatus.setVisibility(View.INVISIBLE);
        }

        // The version row reuses the qqText view and shows the installed version name followed by
        // the word for version.
        qqText.setText(DeviceUtil.getVersion(GameApplication.getContext()) + "版本");


    }

    /**
     * One handler serves all seven clickable rows; the binding class routes every click here, so a
     * new row needs both an id in this list and a case below.
     */
    @OnClick({R.id.rl_backs, R.id.logo_parent, R.id.tv_denglu, R.id.nick_name_parent, R.id.qq_parent, R.id.bind_phone_parent, R.id.identity_card_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backs:
                finish();
                break;
            case R.id.logo_parent:
                // Account settings open only for a logged-in user; otherwise the login screen is
                // shown instead.
                if (DataUtil.isLogin(this) ) {
                    Intent intent = new Intent(this, AccountSafeActivity.class);
                    startActivity(intent);
                } else {
                    LoginActivity.startAction(this);
                }
                break;
            case R.id.bind_phone_parent:
                // Opens a fixed web page in AdWebViewActivity, passing the same "8" type argument
                // that the identity_card_parent row passes.
                AdWebViewActivity.startAction(this, "https://web.portal.example/userAgreement", "8");
                break;
            case R.id.qq_parent:
                getUpdate();

                break;
            case R.id.tv_denglu:
                // Logging out clears the stored user data and then closes this screen, so showData
                // is not run again here with the cleared record.
                DataUtil.clearData(mContext);
                finish();
                break;
            case R.id.nick_name_parent:
                AboutUsActivity.startAction(this);
                break;
            case R.id.identity_card_parent:
                AdWebViewActivity.startAction(this, "https://web.portal.example/privacyPolicy", "8");
                break;

        }
    }


    /**
     * Posts the update check; the success lambda gets an UpdateBean and the OnError lambda handles
     * any request or parsing failure with a retry hint.
     */
    private void getUpdate() {
        RxHttp.postJson("https://api.portal.example/getUpdate")
                .asResponse(UpdateBean.class)
                //该方法可以保证与页面生命周期同步，即页面销毁发送的请求会被取消
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    // A null newVersion means the installed build is current, so the else branch
                    // only shows a toast.
                    if (bean.getNewVersion() != null) {
                        // The dialog cannot be dismissed by back or outside taps, so the nogengxin
                        // button is the only way to close it without updating.
                        DialogPlus dialog = DialogPlus.newDialog(this)
                                .setContentHolder(new ViewHolder(R.layout.dialog_update))
                                .setBackgroundColorResId(R.color.transparent)
                                .setGravity(Gravity.CENTER)
                                .setCancelable(false)
                                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create();
                        View holderView = dialog.getHolderView();
                        TextView tv_time = holderView.findViewById(R.id.tv_time);
                        TextView tv_code = holderView.findViewById(R.id.tv_code);
                        LinearLayout ll_gengxin = holderView.findViewById(R.id.ll_gengxin);
                        RelativeLayout ll_update = holderView.findViewById(R.id.ll_update);
                        TextView gengxin = holderView.findViewById(R.id.gengxin);
                        TextView nogengxin = holderView.findViewById(R.id.nogengxin);
                        ProgressBar mBar = holderView.findViewById(R.id.update_bar);
                        TextView progress_precent = holderView.findViewById(R.id.progress_precent);

                        tv_time.setText(bean.getNewVersion().getVersion());
                        tv_code.setText(bean.getNewVersion().getContent());

                        // When isForce is 0 the skip button is shown; any other value hides it,
                        // which together with the non-cancelable dialog leaves downloading as the
                        // only way forward.
                        if (bean.getNewVersion().getIsForce() == 0) {
                            nogengxin.setVisibility(View.VISIBLE);
                        } else {
                            nogengxin.setVisibility(View.GONE);
                        }

                        // Tapping update swaps the button area for the progress area before the
                        // download starts, so the same dialog shows progress in place.
                        gengxin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_gengxin.setVisibility(View.GONE);
                                ll_update.setVisibility(View.VISIBLE);
                                Log.e("ddasdsd", "onClick: " + Configuration.getInstallGamePath(SettingActivity.this) + System.currentTimeMillis() + ".apk");
                                // Downloads the URL from the update bean with a "sys-name" header
                                // and a fixed extra parameter, saving the file under the name
                                // given to FileCallback.
                                OkGo.<File>get(bean.getNewVersion().getUrl())//
                                        .tag(this)//
                                        .headers("sys-name", "android")//
                                        .params("1", "1")//
                                        .execute(new FileCallback("update.apk") { //指定下载的文件名
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                //文件下载成功的回调
                                                ApkUtils.installApk(SettingActivity.this, response.body());
                                            }

                                            // On failure the button area returns and the progress
                                            // area hides, so the user can tap update again from
                                            // the same dialog.
                                            @Override
                                            public void onError(Response<File> response) {
                                                //下载出错
                                                ll_gengxin.setVisibility(View.VISIBLE);
                                                ll_update.setVisibility(View.GONE);
                                                Tips.show("下载出错，请重试");

                                            }

                                            @Override
                                            public void onStart(Request<File, ? extends Request> request) {
                                                //下载开始的回调
                                            }

                                            // The bar works in ten-thousandths so two decimal
                                            // places show as steps; a fraction of 0.4567 sets
                                            // progress 4567 of 10000, which matches the "45.67%"
                                            // label.
                                            @Override
                                            public void downloadProgress(Progress progress) {
                                                //该方法是运行在主线程中
                                                progress_precent.setText(numberFormat.format(progress.fraction));
                                                mBar.setMax(10000);
                                                mBar.setProgress((int) (progress.fraction * 10000));
                                            }

                                        });
                            }
                        });
                        // Only reachable when isForce is 0, because the button is hidden
                        // otherwise.
                        nogengxin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Tips.show("已经是最新版本");
                    }
                }, (OnError) info -> {
                    // Shows a retry hint and opens no dialog.
                    Tips.show("检查更新失败，请重试");
                });
    }


}
