/*
 * Static helpers that read device and app details, manifest meta-data, whether certain apps are
 * installed, and storage state. Several lookups catch failures and return "" or false instead of
 * throwing.
 */
package com.dradevel.heigu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.dradevel.heigu.base.GameApplication;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 设备、应用、存储相关信息
 */
public class DeviceUtil {

    /** AndroidManifest 中 application 下的 meta-data 名 */
    private static final String META_CHANNEL = "CHANNEL";
    /**
     * Read through getMetaData like META_CHANNEL, so a missing entry gives "".
     */
    private static final String META_INVITE = "INVITE";

    /**
     * Package names that isInstalled probes for the three app checks below.
     */
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";

    /** 手机品牌 */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** 手机型号 */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** 系统版本，如 "10" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 应用版本名，取不到时为 "" */
    public static String getVersion(Context context) {
        try {
            // Any failure here, including NameNotFoundException, reaches the catch and gives an
            // empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** 设备 ID（ANDROID_ID），取不到时为 "" */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 渠道号，未配置时为 "" */
    public static String getChannel(Context context) {
        return getMetaData(context, META_CHANNEL);
    }

    /** 邀请码，未配置时为 "" */
    public static String getinvite(Context context) {
        return getMetaData(context, META_INVITE);
    }

    /**
     * Reads the application's manifest meta-data. Values of any type go through String.valueOf, so
     * an integer entry 123 comes back as "123".
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the application declares no meta-data at all.
            if (metaData == null) return "";
            Object value = metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isQQInstall(Context context) {
        return isInstalled(context, PACKAGE_QQ);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, PACKAGE_WEIXIN);
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, PACKAGE_ALIPAY);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开与指定 QQ 号的会话
     */
    public static void skipQQ(Context context, String uin) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + uin));
        // A context that is not an activity has no task to join, so NEW_TASK is needed to start
        // the activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If nothing can handle the URI, startActivity throws, and the user sees an install prompt
        // instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Tips.show("请先安装QQ客户端");
        }
    }

    /**
     * 数字字符串保留一位小数，如 "3.5" -> "3.5"，"4" -> "4.0"
     */
    public static String getSingleDouble1(String value) {
        try {
            // Rounds half up, so "3.45" gives "3.5" and "3.44" gives "3.4". toPlainString avoids
            // exponent notation for very large or very small values.
            return new BigDecimal(value.trim()).setScale(1, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            // Non-numeric input is returned as given. Null throws NullPointerException at trim and
            // comes back as null.
            return value;
        }
    }

    /** 外部存储根目录，以 / 结尾 */
    public static String getExternalStorage() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /** 应用内部 files 目录，以 / 结尾 */
    public static String getInternalFilesDir() {
        return GameApplication.getContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    /** 外部存储是否可用 */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 路径所在分区是否还有可用空间（路径不存在时查最近的已存在上级目录）
     */
    public static boolean isPathHasSpace(String path) {
        if (path == null) return false;
        File file = new File(path);
        // StatFs needs a real path, so this walks up to the nearest existing ancestor. For
        // example, /sdcard/a/b/c with only /sdcard present checks /sdcard.
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        // A relative path with no existing ancestor ends at null and reports no space.
        if (file == null) return false;
        try {
            // Any free byte counts as having space; StatFs errors become false.
            return new StatFs(file.getAbsolutePath()).getAvailableBytes() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
