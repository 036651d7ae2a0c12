/*
 * Hosts a four-tab main screen whose tab buttons drive a non-swipeable ViewPagerFixed and restyle
 * the bottom bar, and whose event handler lets other components switch the home tab between a
 * light and a dark style. On startup it checks runtime permissions, sets up the OkDownload folder
 * and thread pool, restores saved downloads, fetches a video list into shared preferences and
 * checks for an app update. When a newer version is reported, a dialog downloads the APK with
 * OkGo, shows progress and hands the file to ApkUtils for install. numberFormat must be set up in
 * initView before getUpdate runs, because the download progress callback formats with it. The
 * EventBus registration and the OkGo requests tagged with this activity are both released in
 * onDestroy.
 */
package com.dradevel.heigu.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.dradevel.heigu.R;
import com.dradevel.heigu.adapter.FragmentAdapter;
import com.dradevel.heigu.base.BaseActivity;
import com.dradevel.heigu.bean.UpdateBean;
import com.dradevel.heigu.bean.VideoListBean;
import com.dradevel.heigu.fragment.DiscoveryFragment;
import com.dradevel.heigu.fragment.HomeFragment;
import com.dradevel.heigu.fragment.MyFragment;
import com.dradevel.heigu.fragment.TopFragment;
import com.dradevel.heigu.http.ErrorInfo;
import com.dradevel.heigu.http.OnError;
import com.dradevel.heigu.util.ApkUtils;
import com.dradevel.heigu.util.Configuration;
import com.dradevel.heigu.util.DialogUtil;
import com.dradevel.heigu.util.JumpPermissionManagement;
import com.dradevel.heigu.util.SPUtils;
import com.dradevel.heigu.util.Tips;
import com.dradevel.heigu.util.ViewPagerFixed;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.rxjava.rxlife.RxLife;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import rxhttp.wrapper.param.RxHttp;

public class MainActivity extends BaseActivity {
    /**
     * Pager index of the tab last selected through onViewClicked. It is static, so every instance
     * of this activity shares one value; initPagers resets it to 0.
     */
    public static int mCurrentIndex;
    @BindView(R.id.first_radio_img)
    ImageView firstRadioImg;
    @BindView(R.id.first_radio_text)
    TextView firstRadioText;
    @BindView(R.id.first_radio_btn)
    LinearLayout firstRadioBtn;
    @BindView(R.id.second_radio_img)
    ImageView secondRadioImg;
    @BindView(R.id.second_radio_text)
    TextView secondRadioText;
    @BindView(R.id.second_radio_btn)
    LinearLayout secondRadioBtn;
    @BindView(R.id.three_radio_img)
    ImageView threeRadioImg;
    @BindView(R.id.three_radio_text)
    TextView threeRadioText;
    @BindView(R.id.three_radio_btn)
    LinearLayout threeRadioBtn;
    @BindView(R.id.pager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.menu_parent)
    LinearLayout llBottom;
    /**
     * Kept as a field because every branch of setCurrentTabChecked calls homeFragment.zanting(),
     * so initPagers must have run before any tab styling happens.
     */
    HomeFragment homeFragment;
    @BindView(R.id.four_radio_img)
    ImageView fourRadioImg;
    @BindView(R.id.four_radio_text)
    TextView fourRadioText;
    @BindView(R.id.four_radio_btn)
    LinearLayout fourRadioBtn;

    /**
     * Fragments in pager order: home 0, discovery 1, top 2, my 3; onViewClicked relies on these
     * indices.
     */
    List<Fragment> viewList;
    /**
     * Chooses between the dark and light styles of the home tab; set by onEventMainThread and
     * reused when the first tab button is tapped.
     */
    boolean isvideos = false;
    /**
     * Request code for the three-permission request in initPermission; onRequestPermissionsResult
     * acts only on results carrying this code.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * Each dialog is built once on first use and then reused, so repeated denials show the same
     * instance rather than stacking new ones.
     */
    AlertDialog openAppDetDialog = null, openMiuiAppDetDialog = null;
    /**
     * build.prop keys whose presence isMIUI treats as a sign of MIUI; the presence of any one of
     * the three is enough.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    /**
     * Registration happens before initPagers, but both run on the main thread, so homeFragment
     * exists before any main-thread event can be delivered.
     */
    @Override
    protected void initView() {
        initPermission();

        EventBus.getDefault().register(this);
        initPagers();
        // The storage check runs on Android Q and later whatever initPermission did, and below Q
        // only when all three permissions are already held; in that case nothing is missing and no
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isAllGranted()) {
            checkSDCardPermission();
        }
        // Downloads go to the folder from Configuration.getInstallGamePath.
        OkDownload
                .getInstance()
                .setFolder(
                        Configuration.getInstallGamePath(MainActivity.this));

        // Allows up to five download tasks at once; restore then reloads every task saved by
        // OkGo's DownloadManager so they reappear in OkDownload.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(5);
        OkDownload.restore(DownloadManager.getInstance().getAll());
        // Percent format with at least two decimals, so a fraction of 0.1234 shows as "12.34%";
        // the update dialog's progress text uses it.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        // onResume also calls getUpdate, so two update requests can be in flight; the updateDialog
        // check in getUpdate keeps the second response from opening another dialog while the first
        // one is showing.
        getUpdate();
        // The flag defaults to true, so the privacy dialog appears on every start until something
        // stores false under this key.
        boolean isFirst = SPUtils.getSharedBooleanData(mContext, "sp_yinsi_tanchuang", true);
        if (isFirst) {
            DialogUtil.showPrivacySealAppView(MainActivity.this);
        }
    }

    NumberFormat numberFormat;
    private DialogPlus updateDialog;

    /**
     * Runs the video list fetch; its result is only stored in preferences, not shown here.
     */
    @Override
    protected void initData() {
        getUserInfo();
    }

    private static final int REQUEST_PERMISSION_STORAGE = 1;


    /**
     * Collects only the storage permissions not yet granted and requests them together under code
     * 100; when both are already held it only logs and no request is made.
     */
    protected void checkSDCardPermission() {
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else {
            Log.d(TAG, "requestMyPermissions: 有写SD权限");
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        } else {
            Log.d(TAG, "requestMyPermissions: 有读SD权限");
        }

        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 100);
        }
    }


    /**
     * EventBus delivers posted Integer events here on the main thread. Value 1 selects the light
     * home style and 2 the dark one; any other value is ignored. Only the tab styling changes; the
     * pager page stays as it is.
     */
    public void onEventMainThread(Integer type) {
        switch (type) {
            case 1:
                isvideos = false;
                setCurrentTabChecked(true, false, false, false, isvideos);
                break;
            case 2:
                isvideos = true;
                setCurrentTabChecked(true, false, false, false, isvideos);
                break;
        }
    }

    /**
     * Applies the selected style for each flag that is true, in order 1 to 4, so if more than one
     * is true the later branch wins. The isvideos parameter shadows the field and only affects the
     * first tab: true gives a dark bar with white home text, false a white bar. Each branch calls
     * homeFragment.zanting() before restyling.
     */
    private void setCurrentTabChecked(boolean is1, boolean is2, boolean is3, boolean is4, boolean isvideos) {
        if (is1) {
            if (isvideos) {
                homeFragment.zanting();
                firstRadioImg.setImageResource(R.mipmap.home1);
                secondRadioImg.setImageResource(R.mipmap.black_fx_icon);
                threeRadioImg.setImageResource(R.mipmap.black_ph_icon);
                fourRadioImg.setImageResource(R.mipmap.blsck_wd_icon);

                firstRadioText.setTextColor(getResources().getColor(R.color.white));
                secondRadioText.setTextColor(getResources().getColor(R.color.textcolor66));
                threeRadioText.setTextColor(getResources().getColor(R.color.textcolor66));
                fourRadioText.setTextColor(getResources().getColor(R.color.textcolor66));

                llBottom.setBackgroundColor(getResources().getColor(R.color.black28));
            } else {
                homeFragment.zanting();
                firstRadioImg.setImageResource(R.mipmap.home1);
                secondRadioImg.setImageResource(R.mipmap.find2);
                threeRadioImg.setImageResource(R.mipmap.top2_icon);
                fourRadioImg.setImageResource(R.mipmap.my2_icon);

                firstRadioText.setTextColor(getResources().getColor(R.color.black28));
                secondRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
                threeRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
                fourRadioText.setTextColor(getResources().getColor(R.color.textcolor99));

                llBottom.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        if (is2) {
            homeFragment.zanting();
            firstRadioImg.setImageResource(R.mipmap.home2_icon);
            secondRadioImg.setImageResource(R.mipmap.find1);
            threeRadioImg.setImageResource(R.mipmap.top2_icon);
            fourRadioImg.setImageResource(R.mipmap.my2_icon);

            firstRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            secondRadioText.setTextColor(getResources().getColor(R.color.black28));
            threeRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            fourRadioText.setTextColor(getResources().getColor(R.color.textcolor99));

            llBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (is3) {
            homeFragment.zanting();
            firstRadioImg.setImageResource(R.mipmap.home2_icon);
            secondRadioImg.setImageResource(R.mipmap.find2);
            threeRadioImg.setImageResource(R.mipmap.top1_icon);
            fourRadioImg.setImageResource(R.mipmap.my2_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            secondRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            threeRadioText.setTextColor(getResources().getColor(R.color.black28));
            fourRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            llBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (is4) {
            homeFragment.zanting();
            firstRadioImg.setImageResource(R.mipmap.home2_icon);
            secondRadioImg.setImageResource(R.mipmap.find2);
            threeRadioImg.setImageResource(R.mipmap.top2_icon);
            fourRadioImg.setImageResource(R.mipmap.my1_icon);
            firstRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            secondRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            threeRadioText.setTextColor(getResources().getColor(R.color.textcolor99));
            fourRadioText.setTextColor(getResources().getColor(R.color.black28));
            llBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * The list order fixes the pager positions that onViewClicked selects. Swiping is turned off,
     * so tab changes happen only through the buttons or setCurrentItem.
     */
    private void initPagers() {
        viewList = new ArrayList<>();
        homeFragment = new HomeFragment();
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        TopFragment topFragment = new TopFragment();
        MyFragment myFragment = new MyFragment();
        viewList.add(homeFragment);
        viewList.add(discoveryFragment);
        viewList.add(topFragment);
        viewList.add(myFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), viewList);
        mViewPager.setAdapter(adapter);
        mViewPager.setSlide(false);
        MainActivity.mCurrentIndex = 0;
    }


    /**
     * Maps each button to its pager page and style; the third and fourth buttons map to pages 2
     * and 3. The first button keeps the current isvideos style, while the others always use the
     * light style.
     */
    @OnClick({R.id.first_radio_btn, R.id.second_radio_btn, R.id.four_radio_btn, R.id.three_radio_btn})
    public void onViewClicked(View view) {
        // Stays 0 if the view id matches no case, which then counts as a move to the home tab.
        int position = 0;
        switch (view.getId()) {
            case R.id.first_radio_btn:
                mViewPager.setCurrentItem(0);
                setCurrentTabChecked(true, false, false, false, isvideos);
                position = 0;
                break;
            case R.id.second_radio_btn:
                mViewPager.setCurrentItem(1);
                setCurrentTabChecked(false, true, false, false, false);
                position = 1;
                break;
            case R.id.four_radio_btn:
                mViewPager.setCurrentItem(3);
                setCurrentTabChecked(false, false, false, true, false);
                position = 3;
                break;
            case R.id.three_radio_btn:
                mViewPager.setCurrentItem(2);
                setCurrentTabChecked(false, false, true, false, false);
                position = 2;
                break;
        }

        // Example: on the discovery tab (index 1), tapping home gives position 0, so the views
        // tagged "seamless" are released and the index becomes 0. Tapping the tab that is already
        // selected changes nothing.
        if (MainActivity.mCurrentIndex != position) {
            if (MainActivity.mCurrentIndex == 1) {
                getVideoViewManager().releaseByTag("seamless", false);
            }
            MainActivity.mCurrentIndex = position;
        }
    }

    /**
     * Posts for the video list and stores its videos in shared preferences under
     * "sp_key_is_video". RxLife.toMain delivers the result on the main thread and ends the
     * subscription with this activity's lifecycle. Errors are swallowed, so on failure the stored
     * value stays as it was.
     */
    private void getUserInfo() {
        RxHttp.postJson("https://appapi.example/getVideoList")
                .asResponse(VideoListBean.class)
                .to(RxLife.toMain(this))
                .subscribe(it -> {

                    SPUtils.setSharedObjectData(mContext, "sp_key_is_video", it.getVideoList().getVideos());

                }, (OnError) (ErrorInfo error) -> {
                });
    }

    /**
     * 初始化权限
     */
    public void initPermission() {
        // From Android M on, with all three permissions held, MIUI devices must also pass the
        // AppOps checks before gotoHomeActivity runs; otherwise the MIUI settings dialog opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isAllGranted()) {
                if (isMIUI()) {
                    if (initMiuiPermission()) {
                        gotoHomeActivity();
                    } else {
                        openMiuiAppDetails();
                    }
                } else {
                    gotoHomeActivity();
                }
            } else {
                // On Android Q and later a missing permission triggers no request here; initView's
                // checkSDCardPermission asks for storage instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            MY_PERMISSION_REQUEST_CODE);

                }

            }
        } else {//6.0才用动态权限
            gotoHomeActivity();
        }

    }

    /**
     * Returns true only if every listed permission is granted, and also returns true for an empty
     * array. It stops at the first permission that is not granted.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Marshmallow开始才用申请运行时权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Other request codes, including the 100 used by checkSDCardPermission, are passed to super
     * and nothing more is done with them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // If the request was interrupted and grantResults is empty, the loop never runs and
            // the result counts as all granted.
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                // 如果所有的权限都授予了, 则进入主页
                gotoHomeActivity();
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                openAppDetails();
            }
        }
    }

    /**
     * 打开 APP 的详情设置
     */
    private void openAppDetails() {
        // Not cancelable, so the user must choose: the positive button opens this app's system
        // details page, and the negative button finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问  \"读写手机储存\",请到 \"应用信息 -> 权限\" 中授予！");
        builder.setPositiveButton("手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package: URI targets this app's own settings page. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that page off the back stack and out of the recents
                // list.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        // A builder is made on every call, but only the first one is turned into the cached
        // dialog. The show check keeps an open dialog from being shown again.
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }


    /**
     * 打开 MIUI 的权限设置
     */
    private void openMiuiAppDetails() {
        // Same flow as openAppDetails, except the positive button hands off to
        // JumpPermissionManagement.GoToSetting instead of the standard details intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问  \"读写手机储存\",请到 \"应用信息 -> 权限\" 中授予！");
        builder.setPositiveButton("手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JumpPermissionManagement.GoToSetting(MainActivity.this);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        if (openMiuiAppDetDialog == null) {
            openMiuiAppDetDialog = builder.create();
        }
        if (openMiuiAppDetDialog != null && !openMiuiAppDetDialog.isShowing()) {
            openMiuiAppDetDialog.show();
        }
    }

    /**
     * 判断权限是否全部授权了
     */
    public boolean isAllGranted() {
        // The same three permissions that initPermission requests below Android Q.
        return checkPermissionAllGranted(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    /**
     * 判断是否为小米系统
     */
    public boolean isMIUI() {
        // The manufacturer match is exact and case-sensitive, so only the string "Xiaomi" leads on
        // to the build.prop check.
        String manufacturer = Build.MANUFACTURER;
        System.out.println("Build.MANUFACTURER = " + manufacturer);

        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("Xiaomi".equals(manufacturer)) {
            System.out.println("this is a xiaomi device");
            Properties prop = new Properties();
            try {
                // Reads system/build.prop from the system root directory; if it cannot be read,
                // the device is treated as not MIUI.
                prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null);
        } else {
            return false;
        }
    }

    /**
     * 进行小米手机权限管理
     */
    public boolean initMiuiPermission() {
        // Returns false as soon as location, camera, phone state, storage read or storage write
        // reports MODE_IGNORED. Other modes pass, so an op the user has not decided on yet does
        // not fail the check. Binder.getCallingUid() returns this process's own uid here, because
        // the call is not made inside a binder transaction.
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // 提示需要在应用管理中打开,位置权限,相机权限,电话权限
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_CAMERA, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_READ_PHONE_STATE, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        if (appOpsManager.checkOp(AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE, Binder.getCallingUid(), getPackageName()) == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        return true;
    }


    /************************************************************************
     *  下载更新url
     *************************************************************************/


    @Override
    protected void onResume() {
        super.onResume();
        getUpdate();
    }

    /**
     * Posts for update info and shows the update dialog only when a new version is present and no
     * earlier update dialog is still showing. Request errors are swallowed.
     */
    private void getUpdate() {
        RxHttp.postJson("https://appapi.example/getUpdate")
                .asResponse(UpdateBean.class)
                .to(RxLife.toMain(this))
                .subscribe(bean -> {
                    if (bean.getNewVersion() != null && (updateDialog == null || !updateDialog.isShowing())) {
                        DialogPlus dialog = DialogPlus.newDialog(MainActivity.this)
                                .setContentHolder(new ViewHolder(R.layout.dialog_update))
                                .setBackgroundColorResId(getResources().getColor(R.color.transparent))
                                .setGravity(Gravity.CENTER)
                                .setCancelable(false)
                                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create();

                        View view = dialog.getHolderView();

                        TextView tv_version = view.findViewById(R.id.tv_time);
                        TextView tv_code = view.findViewById(R.id.tv_code);
                        final LinearLayout ll_gengxin = view.findViewById(R.id.ll_gengxin);
                        final RelativeLayout ll_update = view.findViewById(R.id.ll_update);
                        final TextView tv_gengxin = view.findViewById(R.id.gengxin);
                        final TextView tv_nogengxin = view.findViewById(R.id.nogengxin);
                        final ProgressBar update_bar = view.findViewById(R.id.update_bar);
                        final TextView progress_precent = view.findViewById(R.id.progress_precent);
                        tv_version.setText(bean.getNewVersion().getVersion());
                        tv_code.setText(bean.getNewVersion().getContent());
                        // An isForce of 0 shows the skip button. Any other value hides it, and
                        // because the dialog is not cancelable, the user is then left with the
                        // update button only.
                        if (bean.getNewVersion().getIsForce() == 0) {
                            tv_nogengxin.setVisibility(View.VISIBLE);
                        } else {
                            tv_nogengxin.setVisibility(View.GONE);
                        }
                        // Switches the dialog from the buttons to the progress layout, then
                        // downloads the APK under the name "heigu.apk". The request is tagged with
                        // this activity so that onDestroy can cancel it.
                        tv_gengxin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_gengxin.setVisibility(View.GONE);
                                ll_update.setVisibility(View.VISIBLE);
                                Log.e("ddasdsd", "onClick: " + Configuration.getInstallGamePath(MainActivity.this) + System.currentTimeMillis() + ".apk");
                                OkGo.<File>get(bean.getNewVersion().getUrl())
                                        .tag(MainActivity.this)
                                        .headers("sys-name", "android")
                                        .params("1", "1")
                                        .execute(new FileCallback("heigu.apk") {
                                            @Override
                                            public void onStart(Request<File, ? extends Request> request) {
                                            }

                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                // The downloaded file goes straight to
                                                // ApkUtils.installApk; the dialog stays open.
                                                ApkUtils.installApk(MainActivity.this, response.body());
                                            }

                                            @Override
                                            public void onError(Response<File> response) {
                                                // Restores the button layout so the user can tap
                                                // update again.
                                                ll_gengxin.setVisibility(View.VISIBLE);
                                                ll_update.setVisibility(View.GONE);
                                                Tips.show("下载出错，请重试");
                                            }

                                            @Override
                                            public void downloadProgress(Progress progress) {
                                              // Progress is scaled to a 0..10000 bar for finer
                                              // steps: a fraction of 0.4567 sets progress 4567 and
                                              // the text "45.67%".
                                              progress_precent.setText(numberFormat.format(progress.fraction));
                                                update_bar.setMax(10000);
                                                update_bar.setProgress((int)(progress.fraction*10000f));
                                            }
                                        });
                            }
                        });
                        tv_nogengxin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Stored so that later getUpdate responses, such as the one from onResume,
                        // can see that this dialog is already showing.
                        updateDialog = dialog;
                        dialog.show();
                    }
                }, (OnError) (ErrorInfo error) -> {
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration in initView, so no Integer events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        // Cancels any APK download still running from the update dialog, since those requests
        // carry this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }
    /**
     * Called from initPermission and onRequestPermissionsResult on each path where the permission
     * checks pass.
     */
    public void  gotoHomeActivity(){}
}
