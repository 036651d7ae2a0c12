package com.dradevel.heigu.util;

import android.content.Context;

import com.dradevel.heigu.http.AppConstant;

import java.io.File;

public class Configuration {
    private static final String TAG = Configuration.class.getSimpleName();

    private static String ROOT_PATH = AppConstant.DEFAULT_EXTERNAL_PATH + AppConstant.MAIN_PATH;

    public static void initDirectoryPath() {
        // sdcard存在使用sdcard做缓存目录，否则使用内部存储做缓存目录
        if (DeviceUtil.hasSDCard()) {
            ROOT_PATH = getExternalROOTPath();
        } else {
            ROOT_PATH = getInternalROOTPath();
        }

        /**
         * 构建缓存目录的file对象，如果已存在，则不会进一步去创建。不存在的话便创建相应的目录
         * mkdirs()方法表示如果上级目录未创建，则先创建上级目录，再创建本身的目录。
         */
        File file = new File(ROOT_PATH);
        // The subdirectories are created only once this check passes. The install path is built from
        // ROOT_PATH directly, since getRootPath re-runs this method whenever the root is missing.
        if (file.exists() || file.mkdirs() || DeviceUtil.isPathHasSpace(ROOT_PATH)) {
            // Passing true for ownerOnly limits the permission to the app itself.
            file.setReadable(true, true);
            file.setWritable(true, true);
            file.setExecutable(true, true);

            // 创建安装目录
            file = new File(ROOT_PATH + AppConstant.INSTALL_PATH);
            if (!file.exists()) {
                file.mkdir();
            }

            // 创建用户图片保存目录
            file = new File(getUserImageDirectoryPath());
            // The image folder lives under the internal files directory, so it is created here
            // even when the root is on external storage; mkdir's result is ignored.
            if (!file.exists()) {
                file.mkdir();
            }
        }

    }

    /**
     * @description 获得应用程序主目录
     */
    public static String getRootPath() {
        // If setup cannot create the root, ROOT_PATH is returned anyway, and each later call
        // retries setup.
        if (!FileUtil.fileIsExists(ROOT_PATH)) {
            initDirectoryPath();
        }

        return ROOT_PATH;
    }

    /**
     * @description 获得用户图片保存目录
     */
    public static String getUserImageDirectoryPath() {
        return DeviceUtil.getInternalFilesDir() + AppConstant.IMAGE_PATH;
    }

    /**
     * Returns the same path as getUserImageDirectoryPath, as do getHomeImagPath and
     * getHomeImagPaths.
     */
    public static String getUserImageDirectoryPaths() {
        return DeviceUtil.getInternalFilesDir() + AppConstant.IMAGE_PATH;
    }

    /**
     * Nothing in this class creates the HOME_PATH folder.
     */
    public static String getHomeImageDirectoryPath1() {
        return DeviceUtil.getInternalFilesDir() + AppConstant.HOME_PATH;
    }



    /**
     * @description 获得图片目录
     */
    public static String getHomeImagPath() {
        return DeviceUtil.getInternalFilesDir()
                + AppConstant.IMAGE_PATH;
    }

    public static String getHomeImagPaths() {
        return DeviceUtil.getInternalFilesDir()+AppConstant.IMAGE_PATH;
    }


    /**
     * @description 获得安装目录
     */
    public static String getInstallDirectoryPath() {
        return getRootPath()+AppConstant.INSTALL_PATH;
    }

    /**
     * @description 获得游戏安装目录
     */
    public static String getInstallGamePath(Context context) {
        // The game folder under the root is not created by initDirectoryPath, unlike app/.
        return getRootPath()+AppConstant.INSTALL_GAME_PATH;
    }

    /**
     * @description 获得外部存储主目录
     */
    public static String getExternalROOTPath() {
        return DeviceUtil.getExternalStorage() + AppConstant.MAIN_PATH;
    }

    /**
     * @description 获得内部存储主目录
     */
    public static String getInternalROOTPath() {
        // No MAIN_PATH segment is added here, so on internal storage app/ goes straight onto the
        // files directory path.
        return DeviceUtil.getInternalFilesDir();
    }
}
