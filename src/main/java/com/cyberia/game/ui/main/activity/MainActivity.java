/*
 * Hosts the app's five-tab bottom bar on a TabHost, where each tab runs its own activity, and
 * recolours the bar's icons and labels whenever the selected tab changes. onCreate binds the
 * views, requests config data, registers with EventBus, builds the tabs and click handlers and
 * restores pending downloads, then starts the first-run flow: a privacy popup whose acceptance
 * starts the update check, Umeng setup, deep-link handling and the device report. The index field
 * jilu is shared by the click handlers and setCurrentTabChecked, and a repeat tap on the selected
 * tab becomes a "scroll to top" or "refresh" string event. Link parameters that UMLinkListener
 * stores in fields are used by jumpGameDetails, which opens a game detail screen once per install.
 */
package com.cyberia.game.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyberia.common.baseapp.BaseApplication;
import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StatusBarUtil;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.security.Md5Security;
import com.cyberia.game.R;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.interfaces.CommonCallBack;
import com.cyberia.game.interfaces.MemberInfoCallBack;
import com.cyberia.game.interfaces.OnCallBackListener;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.ui.dialog.PrivacyPolicyPop;
import com.cyberia.game.ui.dialog.UpdateAppPop;
import com.cyberia.game.ui.fragment.TopBtFragment;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.Constants;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.DialogUtil;
import com.cyberia.game.util.ToastUtil;
import com.cyberia.game.util.greendao.GameDownloadBeanUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.orhanobut.dialogplus.DialogPlus;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends TabActivity so that each tab's content is a full activity hosted inside this one; the
 * tab contents talk back to it only through EventBus events handled in the two onEventMainThread
 * methods.
 */
public class MainActivity extends TabActivity {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    @BindView(R.id.first_radio_btn)
    LinearLayout firstRadioBtn;
    @BindView(R.id.second_radio_btn)
    LinearLayout secondRadioBtn;
    @BindView(R.id.three_radio_btn)
    LinearLayout threeRadioBtn;
    @BindView(R.id.four_radio_btn)
    LinearLayout fourRadioBtn;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always finds more than 2000 ms elapsed and only shows the toast.
     */
    private long firstTime = 0;
    /**
     * Assigned in loadIntent; setCurrentTabChecked dereferences it, so loadIntent must run before
     * any tab is selected.
     */
    @Nullable
    TabHost tabHost;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    Context context;
    @BindView(R.id.first_radio_img)
    ImageView firstRadioImg;
    @BindView(R.id.second_radio_img)
    ImageView secondRadioImg;
    @BindView(R.id.three_radio_img)
    ImageView threeRadioImg;
    @BindView(R.id.four_radio_img)
    ImageView fourRadioImg;
    @BindView(R.id.five_radio_img)
    ImageView five_radio_img;
    @BindView(R.id.five_radio_btn)
    LinearLayout five_radio_btn;
    @BindView(R.id.menu_parent)
    LinearLayout menuParent;
    @BindView(R.id.first_radio_text)
    TextView firstRadioText;
    @BindView(R.id.second_radio_text)
    TextView secondRadioText;
    @BindView(R.id.three_radio_text)
    TextView threeRadioText;
    @BindView(R.id.four_radio_text)
    TextView fourRadioText;
    @BindView(R.id.five_radio_text)
    TextView five_radio_text;
    /**
     * Toggled by events 101 and 102 and passed into every setCurrentTabChecked call, but only the
     * first-tab branch reads the flag; the other tabs always use the light bar.
     */
    boolean darkTheme = false;

    /**
     * Taps counted on the already-selected tab within one timeout window. One counter serves all
     * five buttons and is reset to 0 by whichever delayed runnable fires first.
     */
    private int clickCount = 0;
    /**
     * Created in onClicks and shared by all five tap runnables, so its
     * removeCallbacksAndMessages(null) call drops every pending tap runnable, not just those of
     * one button.
     */
    private Handler handler;
    /**
     * Length in milliseconds of the window in which repeat taps on the selected tab are counted
     * together.
     */
    private static int timeout = 200;
    /**
     * Index 0 to 4 of the selected tab, in the order loadIntent adds them. It starts at 0 to match
     * the first tab chosen at the end of onCreate and changes only inside setCurrentTabChecked.
     */
    private int jilu = 0;
    @BindView(R.id.im_zhan)
    ImageView im_zhan;

    /**
     * Hidden while a download runs and shown again by the download failure callback so the user
     * can start another try.
     */
    Button retryButton;

    /**
     * 进度条楼层
     */
    RelativeLayout progressLayout;

    /**
     * 进度条
     */
    ProgressBar progressBar;

    /**
     * 下载进度
     */
    TextView progressText;
    /**
     * Filled by the updateApp callback; initPermission reads its download URL, so the update info
     * has to arrive before that path runs.
     */
    VersionInfo versionInfo;
    /**
     * Path delivered by the onLink callback; it stays empty until a link arrives, and
     * jumpGameDetails adds it as the "path" extra only when it is not empty.
     */
    String linkPath = "";
    /**
     * Parameters from the last onLink callback, which replaces the whole map. jumpGameDetails
     * reads key "b" as the game id and key "c" as the download flag.
     */
    HashMap<String, String> linkParams = new HashMap<>();
    /**
     * 安装参数
     */
    private HashMap<String, String> mInstall_params;
    private Handler handlers ;
    /**
     * Downloads the update APK to a fixed file in the install directory, shows progress while it
     * runs, checks the file's signature, and only then hands it to the installer.
     */
    private void downLoadAPK(String s) {
        // Exits before any file work when there is no network, and again below when the URL is
        // empty, so nothing on disk is touched in those cases.
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUitl.showShort(getString(R.string.no_net));
            return;
        }
        String url = s;
        if (StringUtil.isEmpty(url)) {
            ToastUitl.showShort(getString(R.string.yyxzljbnwk));
            return;
        }
        String savePath = Configuration.getInstallDirectoryPath() + "985sy.apk";
        // Removes any earlier copy at the fixed path so the new download starts from an empty
        // target file.
        if (FileUtil.fileIsExists(savePath)) {
            FileUtil.deleteFile(savePath);
        }
        DownFileUtil.getInstance().downFile(url, savePath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
                try {
                    retryButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    retryButton.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading(long max, long progress, boolean done) {
                // Progress callbacks with 0 bytes leave the UI unchanged; the first non-zero
                // callback switches from the retry button to the progress layout.
                if (progress > 0) {
                    try {
                        retryButton.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        retryButton.setEnabled(false);
                        // The float cast keeps the division from truncating to 0. Example: 512 of
                        // 2048 bytes gives 0.25, times 100 is 25, shown as "25%".
                        progressText.setText((int) (((float)progress / max) * 100) + "%");
                        progressBar.setMax((int) max);
                        progressBar.setProgress((int) progress);
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onSuccess(File file) {
                // A file whose package name or signer set differs from the running app is deleted
                // and sent through onFailure, which brings back the retry button instead of
                // installing.
                if (!isSignedLikeThisApp(file)) {
                    FileUtil.deleteFile(file.getAbsolutePath());
                    onFailure("");
                    return;
                }
                // Dismisses the download dialog before the installer opens, since installing moves
                // the user out of this screen.
                downloadDialog.dismiss();
                FileUtil.installApk(context, file);
            }

            @Override
            public void onFailure(String strMsg) {

                progressText.setText("100%");
                progressLayout.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                ToastUitl.showShort(getString(R.string.yyxzsbcxxz));
            }
        });
    }

    /**
     * Returns true only when the archive declares this app's package name and its set of signing
     * certificates equals the installed app's set. Comparing HashSets ignores certificate order,
     * and any exception while parsing the archive or reading package info yields false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Rejects an archive with zero signatures, because two empty sets would otherwise
            // compare equal and pass the check below.
            if (installed.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * tab点击事件
     */
    private void onClicks() {
        // Attaches the tap logic to all five buttons. A tap on an unselected tab switches to it; a
        // tap on the selected tab is counted and turned into a string event once the tap window
        // ends.
        handler = new Handler();
        firstRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching tabs does not touch clickCount; only taps on the tab that is already
                // current are counted.
                if (jilu != 0) {
                    setCurrentTabChecked(true, false, false, false, false,darkTheme);
                } else {

                    // Each repeat tap queues its own runnable. The first one to fire reads the
                    // total count and removes the rest. Example: two taps 100 ms apart give
                    // clickCount 2 when the first runnable fires at 200 ms, so a refresh event is
                    // posted and the second runnable never runs.
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("首页置顶");
                            }else if (clickCount >= 2 ){
                                EventBus.getDefault().post("首页刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        secondRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (jilu != 1) {

                    setCurrentTabChecked(false, true, false, false, false,darkTheme);
                } else {

                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("游戏置顶");
                            }else if (clickCount >= 2 ){
                                EventBus.getDefault().post("游戏刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        threeRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This tab requires a login. A logged-out tap opens the login screen and leaves
                // the selected tab and jilu unchanged.
                if (DataUtil.isLogin(context)) {

                    if (jilu != 2) {
                        setCurrentTabChecked(false, false, true, false, false,darkTheme);
                    } else {

                        clickCount++;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (clickCount == 1) {
                                    EventBus.getDefault().post("福利置顶");
                                }else if (clickCount >= 2 ){
                                    EventBus.getDefault().post("福利刷新");
                                }
                                handler.removeCallbacksAndMessages(null);
                                clickCount = 0;
                            }
                        }, timeout);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        fourRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (jilu != 3) {
                    setCurrentTabChecked(false, false, false, true, false,darkTheme);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("交易置顶");
                            }else if (clickCount >= 2 ){
                                EventBus.getDefault().post("交易刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }
        });
        five_radio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jilu != 4) {
                    setCurrentTabChecked(false, false, false, false, true,darkTheme);
                } else {
                    clickCount++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                EventBus.getDefault().post("我的置顶");
                            }else if (clickCount >= 2 ){
                                EventBus.getDefault().post("我的刷新");
                            }
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                }
            }

        });

    }

    /**
     * 加载Intent
     */
    private void loadIntent() {
        // Adds the tabs in an order that matches jilu 0 to 4. setCurrentTabChecked selects tabs by
        // these same tag strings, so renaming a tag here needs the same change there.
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec(getString(R.string.first_tab_host))
                .setIndicator(getString(R.string.first_tab_host))
                .setContent(
                        new Intent(context, NewHomeActivity.class)));

        tabHost.addTab(tabHost
                .newTabSpec(getString(R.string.second_tab_host))
                .setIndicator(getString(R.string.second_tab_host))
                .setContent(
                        new Intent(context, TopBtFragment.class)));

        tabHost.addTab(tabHost
                .newTabSpec("赚金")
                .setIndicator("赚金")
                .setContent(
                        new Intent(context, WelfareCenterActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("客服")
                .setIndicator("客服")
                .setContent(
                        new Intent(context, HomeTradeActivity.class)));
        tabHost.addTab(tabHost
                .newTabSpec("我的")
                .setIndicator("我的")
                .setContent(
                        new Intent(context, MenuFourActivity.class)));

    }

    /**
     * 设置选中Tab
     */
    private void setCurrentTabChecked(boolean tab1, boolean tab2, boolean tab3, boolean tab4, boolean tab5,boolean dark) {
        // Each flag is checked on its own. Callers pass exactly one true, and if several were true
        // the later blocks would overwrite jilu and the icons. Only the first-tab branch honours
        // the dark flag; every other branch sets the white background.
        if (tab1) {
            tabHost.setCurrentTabByTag(getString(R.string.first_tab_host));
            jilu = 0;

            // In dark mode the bar becomes colour_28 and the first tab's label white while the
            // others turn grey; the light variant draws every label in colour_28 and marks the
            // selection only by its icon.
            if (dark){
                menuParent.setBackgroundColor(getResources().getColor(R.color.color_28));
                firstRadioImg.setImageResource(R.mipmap.homes_icon);
                secondRadioImg.setImageResource(R.mipmap.gameb_icon);
                threeRadioImg.setImageResource(R.mipmap.ic_welfare_center_white);
                fourRadioImg.setImageResource(R.mipmap.ic_transaction_white);
                five_radio_img.setImageResource(R.mipmap.myb_icon);
                firstRadioText.setTextColor(getResources().getColor(R.color.white));
                secondRadioText.setTextColor(getResources().getColor(R.color.color_99));
                threeRadioText.setTextColor(getResources().getColor(R.color.color_99));
                fourRadioText.setTextColor(getResources().getColor(R.color.color_99));
                five_radio_text.setTextColor(getResources().getColor(R.color.color_99));
            }else {
                menuParent.setBackgroundColor(getResources().getColor(R.color.white));
                firstRadioImg.setImageResource(R.mipmap.homes_icon);
                secondRadioImg.setImageResource(R.mipmap.gamen_icon);
                threeRadioImg.setImageResource(R.mipmap.ic_welfare_center_black);
                fourRadioImg.setImageResource(R.mipmap.ic_transaction_black);
                five_radio_img.setImageResource(R.mipmap.myn_icon);
                firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
                secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
                threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
                fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
                five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
            }
        }

        if (tab2) {
            jilu = 1;
            tabHost.setCurrentTabByTag(getString(R.string.second_tab_host));

            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.games_icon);
            threeRadioImg.setImageResource(R.mipmap.ic_welfare_center_black);
            fourRadioImg.setImageResource(R.mipmap.ic_transaction_black);
            five_radio_img.setImageResource(R.mipmap.myn_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
        }

        // With teen mode on, the method shows a toast and returns before jilu or the current tab
        // change, so the bar keeps its previous selection.
        if (tab3) {
            boolean isTeenagerMode = DataUtil.getTeenMode(MainActivity.this);
            if (isTeenagerMode) {
                ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                return;
            }
            jilu = 2;
            tabHost.setCurrentTabByTag("赚金");

            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.gamen_icon);
            threeRadioImg.setImageResource(R.mipmap.ic_welfare_center_yellow);
            fourRadioImg.setImageResource(R.mipmap.ic_transaction_black);
            five_radio_img.setImageResource(R.mipmap.myn_icon);

            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));

        }
        // Has the same teen-mode guard as the third tab, so with teen mode on, this tab cannot be
        // reached through taps or events either.
        if (tab4) {
            boolean isTeenagerMode = DataUtil.getTeenMode(MainActivity.this);
            if (isTeenagerMode) {
                ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                return;
            }
            jilu = 3;
            tabHost.setCurrentTabByTag("客服");

            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.gamen_icon);
            threeRadioImg.setImageResource(R.mipmap.ic_welfare_center_black);
            fourRadioImg.setImageResource(R.mipmap.ic_transaction_yellow);
            five_radio_img.setImageResource(R.mipmap.myn_icon);

            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));

        }
        if (tab5) {
            jilu = 4;
            tabHost.setCurrentTabByTag("我的");

            menuParent.setBackgroundColor(getResources().getColor(R.color.white));
            firstRadioImg.setImageResource(R.mipmap.homen_icon);
            secondRadioImg.setImageResource(R.mipmap.gamen_icon);
            threeRadioImg.setImageResource(R.mipmap.ic_welfare_center_black);
            fourRadioImg.setImageResource(R.mipmap.ic_transaction_black);
            five_radio_img.setImageResource(R.mipmap.mys_icon);

            firstRadioText.setTextColor(getResources().getColor(R.color.color_28));
            secondRadioText.setTextColor(getResources().getColor(R.color.color_28));
            threeRadioText.setTextColor(getResources().getColor(R.color.color_28));
            fourRadioText.setTextColor(getResources().getColor(R.color.color_28));
            five_radio_text.setTextColor(getResources().getColor(R.color.color_28));
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Handles only the first key-down of the back key, so holding the key does not trigger an
     * exit. Example: a press at t finds more than 2000 ms since firstTime and shows the toast;
     * another press at t+1500 ms finishes and ends the process. super is skipped for this key, so
     * the default back handling never runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUitl.showShort(getString(R.string.yyzatccx));
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    DialogPlus downloadDialog;

    /**
     * NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing instance
     * in the task and removes the activities above it.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Order matters here: views must be bound before setChannelImgBg and onClicks use them, and
     * loadIntent must create the tabs before the initial setCurrentTabChecked call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Runs updateAllTaskPause on the stored download records before the download service
        // restores its tasks further down.
        GameDownloadBeanUtils.getInstance(this).updateAllTaskPause();
        // When the launcher starts the app while a task already exists underneath, this extra copy
        // finishes at once, so the existing task is shown instead of a second main screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        ButterKnife.bind(this);
        context = this;
        //按渠道设置闪屏图
        setChannelImgBg();
        // Both requests are fired without waiting; their results are handled inside
        // DataRequestUtil, not here.
        DataRequestUtil.getInstance(context).getConfigData();
        DataRequestUtil.getInstance(context).getActivity(); //活动入口

        // Registration lets the two onEventMainThread methods receive events; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);

        loadIntent();
        // Sets the download folder and five core threads, then restores every saved task, so
        // interrupted game downloads are available again after a restart.
        OkDownload.getInstance().setFolder(Configuration.getInstallGamePath());
        OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
        OkDownload.restore(DownloadManager.getInstance().getAll());
        onClicks();
        //首次逻辑
        initNewUI();
        setCurrentTabChecked(true, false, false, false, false,darkTheme);
    }

    /**
     * The stored flag defaults to true, so the first launch shows the privacy popup. Accepting it
     * stores false, and later launches skip straight to the else branch with the update check and
     * Umeng init.
     */
    private void initNewUI() {
        Configuration.initDirectoryPath();
        boolean isPrivacyPolicy = SPUtils.getSharedBooleanData(context, "sp_yinsi_tanchuang", true);
        if (isPrivacyPolicy) {
            privacyPolicy();
        } else {
            //升版
            updateApp();
            onStartupHook();
            // 初始化友盟SDK
            String currentChannel = DeviceUtil.getUMChannel(this);
            String umckey = DeviceUtil.getUMCKey(this);
            UMConfigure.init(getApplicationContext(), umckey, currentChannel,
                    UMConfigure.DEVICE_TYPE_PHONE, "");

            // andextend is requested 8 seconds after startup; its callback only logs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("asdasdassasd","andextend: "+"1");
                    DataRequestUtil.getInstance(context).andextend(new CommonCallBack() {
                        @Override
                        public void getCallBack() {
                            Log.e("asdasdassasd","andextend: "+"2");
                                }
                            });
                        }
                    }, 8000);

            // The flag stays true until jumpGameDetails clears it, so this delayed jump happens at
            // most until the first successful run of that method.
            if (SPUtils.getSharedBooleanData(context, "sp_umeng_first_jump", true)) {
                //判断是不是通过友盟分享跳转到app下载游戏一次
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpGameDetails();
                    }
                }, 1000);

            }
        }
    }
    //上报设备信息
    private void initew(String oaid) {
        // Sends device identifiers, channel, OAID, an MD5 of the user agent, IP and phone model as
        // query parameters of a GET request. The response body is never parsed; both success and
        // failure only write to the log.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("ua",DataUtil.getUserAgent());

        Log.e("asdadasdd", "initew: getToDayNews"+ "?os=0" + "&imei="+DeviceUtil
                .getDeviceId(BaseApplication.getAppContext()) + "&mac=" + DeviceUtil.getMacAddres()
                + "&androidid=" +DataUtil.getAndroidId(BaseApplication.getAppContext())
                + "&agent=" +  DeviceUtil.getChannel(this)+ "&oaid=" + oaid);
        client.get("https://api.data.example/base/Index/getToDayNews?os=0" + "&imei="+DeviceUtil
                .getDeviceId(BaseApplication.getAppContext()) + "&mac=" + DeviceUtil.getMacAddres()
                + "&androidid=" +DataUtil.getAndroidId(BaseApplication.getAppContext())
                + "&agent=" +  DeviceUtil.getChannel(this)+ "&oaid=" + oaid + "&ua=" + Md5Security.getMD5(DataUtil.getUserAgent())+ "&ip=" + DataUtil.getIp(BaseApplication.getAppContext()) + "&device-model=" + DeviceUtil
                .getPhoneModel(), params, new AsyncHttpResponseHandler() {
            @Override
            @SuppressLint("LongLogTag")
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                new String(responseBody);
                try {

                    Log.e("getggonSuccess===getToDayNews", "base/Index/getToDayNews?os=0" + "&imei="+DeviceUtil
                            .getDeviceId(BaseApplication.getAppContext()) + "&mac=" + DeviceUtil.getMacAddres()
                            + "&androidid=" +DataUtil.getAndroidId(BaseApplication.getAppContext())
                            + "&agent=" +  DeviceUtil.getChannel(MainActivity.this)+ "&oaid=" + oaid + "&ua=" + Md5Security.getMD5(DataUtil.getUserAgent())+ "&ip=" + DataUtil.getIp(BaseApplication.getAppContext()) + "&device-model=" + DeviceUtil
                            .getPhoneModel());

                }catch (Exception ex ){
                    Log.e("getggonSuccess", "Exception"+ ex.toString());
                    ex.printStackTrace();
                }

            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) { //错误处理
                Log.e("getggonSuccess", "=="+statusCode + "==throwable" + error+"==bytes"+responseBody);
            }

        });



    }

    /**
     * Builds a game detail intent from linkPath, linkParams and the install parameters, and starts
     * it only when link key "b" holds a game id other than "0". Example: b="123" and c="1" put
     * gameId "123" with download true; any other c gives false.
     */
    private void jumpGameDetails() {

        Intent intent = new Intent(context, GameDetailActivity.class);
        if (!linkPath.isEmpty()) {
            intent.putExtra("path", linkPath);
        }
        if (!linkParams.isEmpty()) {
            Bundle bundle = new Bundle();
            Set<String> strings = linkParams.keySet();
            for (String key : strings) {
                String value = linkParams.get(key);
                bundle.putString(key, value);
            }
            intent.putExtra("params", bundle);
        }
        // mInstall_params is null until the install callback stores a non-empty map, hence the
        // null check before reading it.
        if (mInstall_params != null && !mInstall_params.isEmpty()) {
            Bundle bundle = new Bundle();
            Set<String> strings = mInstall_params.keySet();
            for (String key : strings) {
                String value = mInstall_params.get(key);
                bundle.putString(key, value);
            }
            intent.putExtra("install_params", bundle);
        }
        // Runs on its own: when the home config carries a non-empty ocpc game id, its detail
        // screen opens whatever the link parameters hold.
        DataRequestUtil.getInstance(this).getConfigDataHome(new OnCallBackListener() {
            @Override
            public void callBack(Object object) {
                ConfigInfo config = (ConfigInfo)object;
                Log.e("ocpc_game","callBack: "+ config.getOcpc_game_id());
                if (!TextUtils.isEmpty(config.getOcpc_game_id())) {
                    GameDetailActivity.startAction(context, config.getOcpc_game_id(),"");
                }
            }
        });

        // The flag is cleared before the intent starts, so later link callbacks and delayed
        // runnables that check it do not open the detail screen again.
        SPUtils.setSharedBooleanData(this, "sp_umeng_first_jump", false);
        if (StringUtil.isEmpty(linkParams.get("b"))) {
        } else {
            if ("0".equals(linkParams.get("b"))) {
            } else {
                intent.putExtra("gameId", linkParams.get("b"));
                if ("1".equals(linkParams.get("c"))) {
                    intent.putExtra("download", true);
                } else {
                    intent.putExtra("download", false);
                }
                startActivity(intent);
            }
        }
    }

    List<String> missingPermissions = new ArrayList<>();

    /**
     * 权限判断
     */
    private void initPermission() {
        // Gathers every permission from Constants.permissions that is not granted. When none are
        // missing it shows the progress layout and starts the APK download; otherwise it asks for
        // the missing ones with request code 999.
        missingPermissions.clear();
        for (int i = 0; i < Constants.permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, Constants.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Constants.permissions[i]);
            }
        }
        // 检测是否缺少权限
        if (missingPermissions.isEmpty()) {
            retryButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            if (retryButton.isEnabled()) {
                retryButton.setEnabled(false);
            }
            downLoadAPK(versionInfo.getDown_url());
        } else {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 999);
        }
    }

    private static final int MY_PERMISSION_REQUEST_CODE = 201;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the bus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers Integer events here on the main thread, so the tab and view changes are
     * made on the UI thread. Codes with no case are ignored, and most cases select a tab and then
     * post a string event for that tab's activity.
     */
    public void onEventMainThread(Integer code) {
        switch (code) {
            case 3:
                //游戏列表
                setCurrentTabChecked(false, true, false, false, false,darkTheme);
                EventBus.getDefault().post("开服表");
                break;
            case 4: //浏览任务统计

                DataRequestUtil.getInstance(context).recordTask("browseMenuCenter", "");
                break;
            case 5:
                setCurrentTabChecked(false, false, true, false, false,darkTheme);
                break;
            case 6:
                setCurrentTabChecked(false, true, false, false, false,darkTheme);
                break;
            case 7:
                setCurrentTabChecked(false, true, false, false, false,darkTheme);
                EventBus.getDefault().post("排行榜");
                break;
            case 8:
                // Code 8 logs an analytics event, then shows a first-recharge dialog once member
                // info arrives. Confirming it logs a click event and opens the third tab when
                // logged in, or else opens the login screen.
                DataRequestUtil.getInstance(context).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberInfo) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("age1", String.valueOf(Constants.age));
                        map.put("sex", Constants.sex);
                        map.put("level", Constants.level);
                        map.put("username", Constants.username);
                        map.put("type",  "送首充");
                        MobclickAgent.onEventObject(context, "ShowFloatingWndowAds", map);

                        DialogUtil.showShouChongView(context, new CommonCallBack() {
                            @Override
                            public void getCallBack() {

                                if (DataUtil.isLogin(context)) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("age1", String.valueOf(Constants.age));
                                    map.put("sex", Constants.sex);
                                    map.put("level", Constants.level);
                                    map.put("username", Constants.username);
                                    map.put("type",  "送首充");
                                    MobclickAgent.onEventObject(context, "ClickPop-upAds", map);
                                    setCurrentTabChecked(false, false, true, false, false,darkTheme);
                                } else {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });

                break;
            case 10:
                setCurrentTabChecked(true, false, false, false, false,darkTheme);
                EventBus.getDefault().post("refreshData");
                break;
            case 12:
                //游戏列表
                setCurrentTabChecked(false, true, false, false, false,darkTheme);
                EventBus.getDefault().post("新游榜");
                break;
            case 13:
                //游戏中心
                setCurrentTabChecked(false, true, false, false, false,darkTheme);
                break;
            case 14:
                setCurrentTabChecked(false, true, false, false, false,darkTheme);
                EventBus.getDefault().post("首页分类");
                break;
            // Returns early in teen mode, so the category event is not posted either; without this
            // guard, setCurrentTabChecked would block the tab switch but the event would still go
            // out.
            case 15:
                boolean isTeenagerMode = DataUtil.getTeenMode(MainActivity.this);
                if (isTeenagerMode) {
                    ToastUtil.showToast(getResources().getString(R.string.is_youth_model));
                    return;
                }
                setCurrentTabChecked(false, false, true, false, false,darkTheme);
                EventBus.getDefault().post("首页分类");
                break;
            case 16:
                im_zhan.setVisibility(View.GONE);
                EventBus.getDefault().post("refreshActivityPop");
                break;
            // 101 and 102 store the theme and immediately redraw the bar with the first tab
            // selected, since only that branch has a dark variant.
            case 101:
                darkTheme = false;
                setCurrentTabChecked(true, false, false, false, false,false);
                break;
            case 102:
                darkTheme = true;
                setCurrentTabChecked(true, false, false, false, false,true);
                break;
        }
    }

    /**
     * Runs once per install: the stored flag starts true and is set false on the first call. If
     * the device reports a game id, its detail screen opens then.
     */
    public void gotoHomeActivity() {
        boolean isFirst = SPUtils.getSharedBooleanData(this.context, "sp_xingqu_xuanze", true);
        if (isFirst) {
            SPUtils.setSharedBooleanData(this, "sp_xingqu_xuanze", false);
            if (!TextUtils.isEmpty(DeviceUtil.getGameId(this.context))) {
                GameDetailActivity.startAction(this.context,"", DeviceUtil.getGameId(this.context), "", "11");
            }
            im_zhan.setVisibility(View.GONE);
            EventBus.getDefault().post("refreshActivityPop");
        }

    }

    /**
     * getIntent still returns the launching intent, because onNewIntent here does not call
     * setIntent. A logged-in user launched with milusdk "main_zj" lands on the third tab each time
     * the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String milusdk = getIntent().getStringExtra("milusdk");
        if (DataUtil.isLogin(context) && "main_zj".equals(milusdk)) {
            im_zhan.setVisibility(View.GONE);
            EventBus.getDefault().post("refreshActivityPop");
            setCurrentTabChecked(false, false, true, false, false,darkTheme);

        }
    }

    /**
     * Only the read/write permission request string is handled; every other string posted on the
     * bus is ignored here. Nothing happens when all permissions are already granted.
     */
    public void onEventMainThread(String code) {
        switch (code) {
            case "申请读写权限":
                missingPermissions.clear();
                for (int i = 0; i < Constants.permissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(context, Constants.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(Constants.permissions[i]);
                    }
                }
                // 检测是否缺少权限
                if (missingPermissions.isEmpty()) {
                } else {
                    ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 999);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 更新版本信息
     */
    private void updateApp() {
        // Compares the installed versionCode with the server's version string parsed as an int,
        // and shows the update popup only when the server's value is higher; Integer.parseInt
        // throws on a non-numeric value. The popup ignores outside touches and the back key.
        DataRequestUtil.getInstance(context).updateApp(new VersionCallBack() {
            @Override
            public void getCallBack(VersionInfo info) {
                versionInfo = info;
                if (DeviceUtil.getVersionCode(context) < Integer.parseInt(versionInfo.getVersion_code())) {
                    new XPopup.Builder(MainActivity.this)
                            .hasShadowBg(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .moveUpToKeyboard(false)
                            .asCustom(new UpdateAppPop(MainActivity.this, versionInfo))
                            .show();
                }
            }
        });
    }

    /**
     * Receives Umeng link results: onInstall for first-install parameters and onLink for links
     * opened by URI. Both store what they get in fields, then call jumpGameDetails while the
     * first-jump flag is still true.
     */
    UMLinkListener umLinkListener = new UMLinkListener() {
        @Override
        public void onError(String s) {
            Log.i("mob111", s);
        }

        @Override
        public void onInstall(HashMap<String, String> param, Uri uri) {
            Log.i("mob111", "-----onInstall-----");

            // Install parameters are kept only when non-empty, and a non-empty URI is passed back
            // into the link handler, which later delivers its parameters to onLink.
            if (!param.isEmpty() || !uri.toString().isEmpty()) {
                //判断参数是否存在
                if (!param.isEmpty()) {
                    mInstall_params = param;
                }
                if (!uri.toString().isEmpty()) {
                    MobclickLink.handleUMLinkURI(context, uri, umLinkListener);
                }
            }
            // Recording that install parameters were fetched stops initUmengLink from asking again
            // on later launches. commit writes synchronously, so the flag is stored before the
            // jump check below.
            SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("key_Has_Get_InstallParams", true);
            //存入本地
            edit.commit();
            // An empty URI means no onLink call will follow, so the jump runs here using only the
            // install parameters.
            if (uri.toString().isEmpty() && SPUtils.getSharedBooleanData(context, "sp_umeng_first_jump", true)) {
                jumpGameDetails();
            }
        }

        @Override
        public void onLink(String path, HashMap<String, String> params) {
            Log.i("mob111", "-----onLink-----");
            Log.e("asdasdasdas", "onLinkAAA: " + params.get("a"));
            Log.e("asdasdasdas", "onLinkBBB: " + params.get("b"));
            Log.e("asdasdasdas", "onLinkCCC: " + params.get("c"));
            Log.e("asdasdasdas", "onLinkCCC: " + params.get("c"));
            String dd = params.get("d");
            // Stores and reports key "d" only once, guarded by a flag that starts true and is set
            // false after the first report.
            boolean isYoumeng = SPUtils.getSharedBooleanData(context, "sp_youmeng_dd", true);
            if (isYoumeng && !TextUtils.isEmpty(dd)) {
                Log.e("asdasdasdas", "onLinkDDD: " + dd);
                SPUtils.setSharedStringData(context, "sp_key_dddddd", dd);
                //推广打点
                Map<String, Object> map = new HashMap<>();
                map.put("age1", String.valueOf(Constants.age));
                map.put("sex", Constants.sex);
                map.put("level", Constants.level);
                map.put("username", Constants.username);
                map.put("d", dd);
                MobclickAgent.onEventObject(MainActivity.this, "PromotionOfBuriedPoint", map);
                SPUtils.setSharedBooleanData(MainActivity.this, "sp_youmeng_dd", false);
            }
            String yunser_id = params.get("tk");
            SPUtils.setSharedStringData(MainActivity.this, "sp_youmeng_tk", yunser_id);
            Log.e("asdasdasdas", "onLinkTK: " + yunser_id);
            String yunser_tk01 = params.get("tk01");
            SPUtils.setSharedStringData(MainActivity.this, "sp_youmeng_tk_url", yunser_tk01);
            Log.e("asdasdasdas", "onLinkTKURL: " + yunser_tk01);
            // adddata is requested only when tk01 is non-empty; tk and tk01 are stored even when
            // they are null.
            if (!TextUtils.isEmpty(yunser_tk01)) {
                DataRequestUtil.getInstance(context).adddata();
            }
            // Replaces the path and parameter map from any earlier link before the jump reads
            // them.
            linkPath = path;
            linkParams = params;
            if (SPUtils.getSharedBooleanData(context, "sp_umeng_first_jump", true)) {
                jumpGameDetails();
            }
        }
    };

    //友盟Link
    private void initUmengLink() {
        // Passes the launching intent's data URI to the link handler, then fetches install
        // parameters 2 seconds later unless an earlier onInstall already recorded them.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(this, uri, umLinkListener);
        }
        //已经安装，需要判断是否已经获取过参数
        SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE);
        boolean hasGetInstall = sp.getBoolean("key_Has_Get_InstallParams", false);
        if (!hasGetInstall) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MobclickLink.getInstallParams(context, umLinkListener);
                }
            }, 2000);
        }
    }

    /**
     * Called when an existing instance is reused, for example through the CLEAR_TOP start in
     * startAction, so links opened while the app runs still reach the listener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getData();
        Uri uri = intent.getData();
        if (uri != null) { //如果已经启动程序，此方法会被回调
            // 获取参数或者链接参数
            MobclickLink.handleUMLinkURI(this, uri, umLinkListener);
        }
    }

    /**
     * 应用启动钩子函数
     */
    protected void onStartupHook() {

    }

    /**
     * 隐私政策
     */
    private void privacyPolicy() {
        // Shows the privacy popup, which ignores outside touches. Accepting runs the update check,
        // the onStartupHook hook, the one-time interest step, Umeng init, link handling, the OAID
        // report and the delayed requests, then stores the flag so the popup is skipped next time.
        // Declining keeps the flag true and ends the process, so the popup returns on the next
        // launch.
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(new PrivacyPolicyPop(MainActivity.this, new OnCallBackListener() {
                    @Override
                    public void callBack(Object object) {
                        boolean isOK = (Boolean) object;
                        if (isOK) {
                            updateApp();
                            onStartupHook();
                            im_zhan.setVisibility(View.GONE);
                            EventBus.getDefault().post("refreshActivityPop");
                            gotoHomeActivity();

                            // 初始化友盟SDK
                            String currentChannel = DeviceUtil.getUMChannel(MainActivity.this);
                            String umckey = DeviceUtil.getUMCKey(MainActivity.this);
                            UMConfigure.init(getApplicationContext(), umckey, currentChannel,
                                    UMConfigure.DEVICE_TYPE_PHONE, "");
                            SPUtils.setSharedBooleanData(MainActivity.this, "sp_yinsi_tanchuang", false);
                            //友盟
                            initUmengLink();
                            // A non-empty OAID is stored. The device report runs through
                            // runOnUiThread, and only when the app_type string resource is "5".
                            UMConfigure.getOaid(MainActivity.this.context, new OnGetOaidListener() {
                                @Override
                                public void onGetOaid(String s) {
                                    if(!TextUtils.isEmpty(s)){
                                        SPUtils.setSharedStringData(MainActivity.this.context,"sp_key_myoaid",s);
                                    }

                                    Log.e("asdasdassasd",s+"");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String kk = context.getResources().getString(R.string.app_type);
                                            if(kk.equals("5")){
                                                Log.e("asdasdassasd",s+"==");
                                                initew(s);
                                            }
                                        }
                                    });
                                }
                            });

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("asdasdassasd", "andextend: "+"1");
                                    DataRequestUtil.getInstance(context).andextend(new CommonCallBack() {
                                        @Override
                                        public void getCallBack() {
                                            Log.e("asdasdassasd", "andextend: "+"2");
                                        }
                                    });
                                }
                            }, 8000);

                            // The jump needs the first-jump flag still true and install parameters
                            // already recorded by an earlier onInstall.
                            if (SPUtils.getSharedBooleanData(context, "sp_umeng_first_jump", true)
                                    && context.getSharedPreferences("MY_PREFERENCE", Context.MODE_PRIVATE).getBoolean("key_Has_Get_InstallParams", false)) {
                                //判断是不是通过友盟分享跳转到app下载游戏一次
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        jumpGameDetails();
                                    }
                                }, 1000);
            }
                        }else {
                            SPUtils.setSharedBooleanData(MainActivity.this, "sp_yinsi_tanchuang", true);
                            System.exit(0);
                        }
                    }
                })).show();

    }
    /**
     * Chooses the splash image in im_zhan from an integer resource. 3 and 5 share one image, 21
     * sets the image content rather than the background, and any value without a case falls back
     * to the default splash.
     */
    private void setChannelImgBg() {
        int channelID = context.getResources().getInteger(R.integer.login_head_icon);
        switch (channelID) {
            case 0:
                im_zhan.setBackgroundResource(R.mipmap.mori_shanpin);
                break;
            case 1:
                im_zhan.setBackgroundResource(R.mipmap.bbqq_shanpin);
                break;
            case 3:
            case 5:
                im_zhan.setBackgroundResource(R.mipmap.shanpin_9917);
                break;
            case 8:
                im_zhan.setBackgroundResource(R.mipmap.shanyao_shanpin);
                break;
            case 9:
                im_zhan.setBackgroundResource(R.mipmap.qipa_shanpin);
                break;
            case 13:
                im_zhan.setBackgroundResource(R.mipmap.qqy_shanpin);
                break;
            case 17:
                im_zhan.setBackgroundResource(R.mipmap.ehuo_shanpin);
                break;
            case 18:
                im_zhan.setBackgroundResource(R.mipmap.fulibox_shanping);
                break;
            case 21:
                im_zhan.setImageResource(R.mipmap.yiwan_shanpin);
                break;

            default:
                im_zhan.setBackgroundResource(R.mipmap.shanpin);

        }
    }
}
