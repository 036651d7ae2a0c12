/*
 * File helpers: an existence check, opening an installed app or else installing its APK, and
 * turning an image Uri into a file path. getImageAbsolutePath picks a branch by scheme and then by
 * document provider authority. It ends in getDataColumn, which queries the _data column and gives
 * null on any failure.
 */
package com.dradevel.heigu.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 按包名打开已安装的应用；打不开（未安装或没有启动页）时安装 apkPath 处的安装包
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName, String apkPath) {
        // A null package name skips the lookup. getLaunchIntentForPackage returns null when the
        // package is missing or has no launcher activity.
        Intent intent = packageName == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (fileIsExists(apkPath)) {
            // Falls back to installing only when the APK file exists; otherwise nothing happens.
            ApkUtils.installApk(context, new File(apkPath));
        }
    }

    /**
     * 由图片的 Uri（file://、不带 scheme 的路径、媒体库或文档的 content://）得到文件的绝对路径，得不到时为 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path, so "/sdcard/a.jpg" parsed as a Uri
        // returns itself.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) return null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // docId 形如 "primary:DCIM/a.jpg"
                String[] split = docId.split(":", 2);
                if ("primary".equalsIgnoreCase(split[0]) && split.length == 2) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" id carries the path itself, so "raw:/storage/a.jpg" returns
                // "/storage/a.jpg".
                if (docId.startsWith("raw:")) return docId.substring(4);
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // docId 形如 "image:123"
                String[] split = docId.split(":", 2);
                if (split.length < 2) return null;
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // Queries the media table by _ID, so "image:123" selects row 123 of the images
                // table.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // Other content Uris, such as plain media store ones, are queried directly.
        return getDataColumn(context, uri, null, null);
    }

    /** 查询 content:// 地址对应文件的路径（_data 列） */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor even when reading from it fails.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider leaves the column out.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // 没有权限或提供者不支持 _data 列
        }
        return null;
    }
}
