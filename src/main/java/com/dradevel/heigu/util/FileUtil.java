package com.dradevel.heigu.util;

import java.io.File;

public class FileUtil {

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
