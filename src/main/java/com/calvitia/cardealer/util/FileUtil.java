/*
 * Gives the external storage root as a path string ending in "/" and creates directories on
 * demand.
 */
package com.calvitia.cardealer.util;

import android.os.Environment;

import java.io.File;

/**
 * SD 卡路径与目录
 */
public class FileUtil {

    /**
     * SD 卡根目录，以 "/" 结尾
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * 目录不存在时创建
     */
    public static void checkDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories, so a nested path can be passed
            // in one call.
            dir.mkdirs();
        }
    }
}
