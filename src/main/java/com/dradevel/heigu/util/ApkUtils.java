/*
 * Reads an APK's package name from the archive, opens the system installer for it, and checks
 * whether that package is already installed. isAvailable chains getPackageName with a package
 * manager lookup.
 */
package com.dradevel.heigu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装包相关：包名、安装、是否已安装
 */
public class ApkUtils {

    /** FileProvider 的 authority 为 包名 + 此后缀，与 AndroidManifest 中 provider 一致 */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * 安装包的包名，不是有效安装包时为 null
     */
    public static String getPackageName(Context context, String apkPath) {
        if (apkPath == null) return null;
        // Flags 0 asks only for basic info; a file that does not parse as an archive gives null
        // here.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    /**
     * 调起系统安装器安装 apk（7.0 起通过 FileProvider 给出 content:// 地址）
     */
    public static void installApk(Context context, File file) {
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 安装包对应的应用是否已安装
     */
    public static boolean isAvailable(Context context, File file) {
        if (file == null || !file.isFile()) return false;
        String packageName = getPackageName(context, file.getAbsolutePath());
        if (packageName == null) return false;
        try {
            // Throws NameNotFoundException when the package is not installed, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
