/*
 * Static helpers for an Android app that compress images with Luban, read and reset the login
 * state kept in SharedPreferences through SPUtils, format counts into short Chinese labels, unpack
 * ZIP archives, delete file trees and query installed packages. The login helpers all read the
 * same LoginInfo object stored under "sp_key_login_info", so they agree on who is signed in.
 * clearData wipes that state but keeps a fixed set of device-level flags. The methods share no
 * fields and can be called in any order.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dradevel.heigu.bean.LoginInfo;
import com.dradevel.heigu.bean.MemberInfo;
import com.dradevel.heigu.interfaces.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DataUtil {

    /**
     * 鲁班压缩图片，回调压缩后的文件路径
     * @param mContext       上下文
     * @param path           原始路径
     */
    public static void lubanPic(Context mContext , String path , FileCallBack fileCallBack){
        // Compresses the image at path into the user image directory and hands the new absolute
        // path to fileCallBack; ignoreBy(100) asks Luban to skip images below its size threshold.
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(Configuration.getUserImageDirectoryPath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String filePath = file.getAbsolutePath();
                        // The callback fires only on success; on error nothing is reported, so
                        // callers waiting on it never hear back.
                        fileCallBack.getCallBack(filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * 清理SP的数据
     */
    public static void clearData(Context mContext){
        //SP中需要保留的数据
        String sp_key_notice_id = SPUtils.getSharedStringData(mContext,"sp_key_notice_id"); //通知 ID
        // Each kept value must be read before SPUtils.clear runs below, or it would be lost with
        // everything else.
        int version = SPUtils.getSharedIntData(mContext,"sp_key_current_version"); //当前版本号
        boolean isNewHomepage = SPUtils.getSharedBooleanData(mContext,"sp_key_is_new_homepage"); //新版首页标志
        boolean isNewMypage = SPUtils.getSharedBooleanData(mContext,"sp_key_is_new_mypage"); //新版个人主页标志
        boolean isNewGame = SPUtils.getSharedBooleanData(mContext,"sp_key_is_new_gamedetail_page"); //新版游戏详情页标志
        boolean channel = SPUtils.getSharedBooleanData(mContext,"sp_key_channel",false); //渠道标志
        String newOrOld = SPUtils.getSharedStringData(mContext, "SP_KEY_IS_newOrold"); //新旧用户标志
        String code = SPUtils.getSharedStringData(mContext, "sp_key_is_code"); //是否记住验证码
        // Everything else, including the login and member info, is removed here, which is what
        // logs the user out.
        SPUtils.clear(mContext); //先清除数据

        //SP的数据 想保留的数据，重新写入
        SPUtils.setSharedStringData(mContext,"sp_key_notice_id",sp_key_notice_id);
        // The rewrite order does not matter; what matters is that it follows the clear, so these
        // eight keys survive while the rest are gone.
        SPUtils.setSharedBooleanData(mContext,"sp_key_channel",channel);
        SPUtils.setSharedIntData(mContext,"sp_key_current_version",version);
        SPUtils.setSharedBooleanData(mContext,"sp_key_is_new_homepage",isNewHomepage);
        SPUtils.setSharedBooleanData(mContext,"sp_key_is_new_mypage",isNewMypage);
        SPUtils.setSharedBooleanData(mContext,"sp_key_is_new_gamedetail_page",isNewGame);
        SPUtils.setSharedStringData(mContext,"SP_KEY_IS_newOrold",newOrOld);
        SPUtils.setSharedStringData(mContext,"sp_key_is_code",code);

    }


    /**
     * 判断是否登录
     *
     * @param mContext 上下文
     */
    public static boolean isLogin(Context mContext) {
        // A user counts as logged in only when a LoginInfo is stored and its id is non-empty; a
        // stored object with a blank id still reads as logged out.
        LoginInfo info = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (info == null) return false;
        if (TextUtils.isEmpty(info.getId())) return false;
        return true;
    }

    /**
     * 获取用户信息
     *
     * @param mContext 上下文
     */
    public static MemberInfo getMemberInfo(Context mContext) {
        // Returns an empty MemberInfo instead of null, so callers can read fields without a null
        // check.
        MemberInfo info = (MemberInfo) SPUtils.getSharedObjectData(mContext, "sp_key_member_info");
        if (info == null) return new MemberInfo();
        return info;
    }


    /**
     * 获取登录的用户ID
     *
     * @param mContext 上下文
     */
    public static String getUserId(Context mContext) {
        // Returns "" both when no LoginInfo is stored and when its id is blank, matching what
        // isLogin treats as logged out.
        LoginInfo info = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (info == null) return "";
        return TextUtils.isEmpty(info.getId()) ? "" : info.getId();
    }

    /**
     * 是否记住验证码
     *
     * @param mContext 上下文
     */
    public static String getCode(Context mContext) {
        // A missing or empty stored value falls back to "0", so callers always get a non-empty
        // string.
        String code = SPUtils.getSharedStringData(mContext, "sp_key_is_code");

        if (code == null) {
            return "0";
        }

        if (TextUtils.isEmpty(code)) {
            return "0";
        }

        return code;

    }


    /**
     * 获取登录用户的token
     *
     * @param mContext 上下文
     */
    public static String getToken(Context mContext) {
        // The token comes from the same stored LoginInfo as the id, and missing data yields ""
        // rather than null.
        LoginInfo info = (LoginInfo) SPUtils.getSharedObjectData(mContext, "sp_key_login_info");
        if (info == null) return "";
        return TextUtils.isEmpty(info.getToken()) ? "" : info.getToken();
    }


    /**
     * 格式化数据
     *
     * @param value 数据
     * @param isM 是否加特殊处理
     */
    public static String formatNum(String value, Boolean isM) {
        StringBuffer sb = new StringBuffer();
        String suffix = "", num = "";

        // Empty or null input short-circuits to "0"; non-numeric text makes new BigDecimal throw
        // NumberFormatException.
        if (TextUtils.isEmpty(value)) return "0";
        if (isM == null) isM = false;
        String overThousand = "999+", downloads = "次下载";
        BigDecimal thousand = new BigDecimal("1000");
        BigDecimal tenThousand = new BigDecimal("10000");
        BigDecimal hundredMillion = new BigDecimal("100000000");
        BigDecimal amount = new BigDecimal(value);
        // With isM set, values of 1000 or more collapse to "999+" and smaller ones are returned
        // unchanged, e.g. "1000" gives "999+" and "42" gives "42".
        if (isM) {
            if (amount.compareTo(thousand) == 0 || amount.compareTo(thousand) == 1)
                return overThousand;
            else
                return value;
        }

        // Below 10000 the raw number gets the downloads suffix, e.g. "500" becomes "500次下载".
        if (amount.compareTo(tenThousand) == -1) {
            sb.append(amount.toString() + downloads);
        } else if (amount.compareTo(tenThousand) == 0 && amount.compareTo(tenThousand) == 1 || amount.compareTo(hundredMillion) == -1) { //万
            // Dividing by a power of ten always terminates, so divide without a scale cannot
            // throw; 12345 gives 1.2345.
            num = amount.divide(tenThousand).toString();
            suffix = "万+" + downloads;
        } else if (amount.compareTo(hundredMillion) == 0 || amount.compareTo(hundredMillion) == 1) { //亿
            num = amount.divide(hundredMillion).toString();
            suffix = "亿";
        }

        // num stays empty only in the first branch, where sb already holds the result.
        if (!"".equals(num)) {
            int index = num.indexOf(".");
            if (index == -1) {
                sb.append(num);
                sb.append(suffix);
            } else {
                // 保留一位小数，小数位为0时只取整数部分
                if (!num.substring(index + 1, index + 2).equals("0")) {
                    // Keeps exactly one decimal digit by truncation, not rounding: 1.2345 becomes
                    // "1.2万+次下载".
                    sb.append(num.substring(0, index + 2));
                    sb.append(suffix);
                } else {
                    // When the first decimal is 0 the fraction is dropped, so 10500 gives 1.05 and
                    // then "1万+次下载".
                    sb.append(num.substring(0, index));
                    sb.append(suffix);
                }
            }
        }

        if (sb.length() == 0) return "0";
        return sb.toString();
    }

    /**
     * ZIP解压文件
     *
     * @param zipFile  压缩文件
     * @param folderPath 解压路径
     */
    public static void UnZipFolder(Context mContext , String zipFile, String folderPath ) throws Exception {
        // mContext is not used; the stream reads the archive straight from the zipFile path.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry zipEntry;
        String szName = "";
        // The trailing separator makes the prefix check in safeEntryFile exact, so a sibling such
        // as "out2" does not pass as being inside "out".
        String canonicalDir = new File(folderPath).getCanonicalPath() + File.separator;
        try {

        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            // Directory entry names end with "/", which is stripped before the folder is created.
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // Every entry path is checked before use; a name like "../x" resolves outside
                // folderPath and aborts the whole extraction with an IOException.
                File folder = safeEntryFile(canonicalDir, folderPath + File.separator + szName);
                folder.mkdirs();
            } else {
                File file = safeEntryFile(canonicalDir, folderPath + File.separator + szName);

                // Parent folders are created here because an archive may list a file before, or
                // without, its directory entry.
                if (!file.exists()) {
                    File fileParent = file.getParentFile();
                    fileParent.mkdirs();
                    file.createNewFile();
                }
                // An existing file is overwritten, and a failure partway leaves the files already
                // written in place.
                FileOutputStream out = new FileOutputStream(file);
                try {
                int len;
                byte[] buffer = new byte[1024];

                // inZip.read returns -1 at the end of the current entry, not the whole archive, so
                // this copies exactly one entry.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    private static File safeEntryFile(String canonicalDir, String path) throws IOException {
        File f = new File(path);
        // Both sides are compared in canonical form with a trailing separator, so "..", "." and
        // symlinks are resolved before the containment test.
        if (!(f.getCanonicalPath() + File.separator).startsWith(canonicalDir)) {
            throw new IOException("Invalid zip entry: " + path);
        }
        return f;
    }

    /**
     * 删除文件和文件夹
     *
     * @param file
     */
    public static void deleteFilea(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFilea(files[i]);
            }
            file.delete();
        } else {
            // A missing plain path is left alone, so deleting something already gone is a no-op.
            if (file.exists())
                file.delete();
        }
    }

    /**
     * 判断手机是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans every installed package for the exact name "com.tencent.mm"; this costs more than
        // the direct lookup in isAppInstalled.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断相应的APP是否存在
     *
     * @param context 上下文
     * @param packageName 包名
     * @return true为安装了，false为未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // exception decides the result.
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Log.e("aaa", "微信支付已安装");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("aaa", "微信支付插件未安装");
            return false;
        }
    }

    /**
     * 获取指定包名应用的版本号，未安装时返回-1
     */
    public static int getVersionCode(Context context, String appPackageName) {
        PackageManager pm = context.getPackageManager();
        // -1 is kept as the result whenever the package lookup fails.
        int appVerCode = -1;
        try {
            appVerCode = pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVerCode;
    }

    /**
     * 从APK的META-INF中读取追踪AppKey，读取不到时返回默认值
     */
    public static String getTrackingKey(Context context) {
        String appKey = "";
        ZipFile zipFile = null;
        // sourceDir is the app's own installed APK, which is opened as a ZIP to read its entry
        // names.
        String sourceDir = context.getApplicationInfo().sourceDir;
        try {
            Enumeration<? extends ZipEntry> entries = (zipFile = new ZipFile(sourceDir)).entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Only the first matching entry is used, because of the break below.
                if (name.contains("META-INF/RYAppkey_")) {
                    name = name.replace("META-INF/RYAppkey_", "");
                    // The key is the entry name with its prefix and "_.json" removed, e.g.
                    // "META-INF/RYAppkey_abc_.json" gives "abc".
                    appKey = name.replace("_.json", "");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The archive is closed in every case, including when reading failed partway.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If no matching entry exists or reading failed, a fixed default key is returned, so the
        // result is never empty.
        if (appKey == null || appKey.length() <= 0) {
            appKey = "YOUR_TRACKING_APP_KEY";
        }
        return appKey;
    }

}
