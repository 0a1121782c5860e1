/*
 * Static helpers that copy an asset to a file, read a text file into a string, and write a byte
 * array to a file. Each helper catches IOException and only prints the stack trace, so callers see
 * a failure only through a null result or a missing file. closeQuietly releases streams in finally
 * blocks for the first two helpers.
 */
package com.sensetime.library.finance.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 文件读写工具
 */

public final class FileUtil {

    /**
     * 隐藏默认构造函数
     */
    private FileUtil() {}

    /**
     * 复制 assets 目录下文件到指定路径
     *
     * @param pContext 上下文
     * @param pAssetName assets 文件名
     * @param pFileName 保存文件名
     */
    public static void copyAssetsToFile(Context pContext, String pAssetName, String pFileName) {
        try {
            File file = new File(pFileName);
            // For a new file, missing parent directories are created first. If mkdirs fails, the
            // copy is abandoned without any error.
            if (!file.exists()) {
                File filePath = file.getParentFile();
                if (filePath != null) {
                    if (!filePath.exists()) {
                        if (!filePath.mkdirs()) {
                            return;
                        }
                    }
                }
            } else {
                // An existing file is renamed to its path plus the uptime in milliseconds and then
                // deleted; for example, model.bin becomes model.bin123456. The method returns only
                // when the rename works but the delete fails. If the rename itself fails, the copy
                // goes ahead and overwrites the file in place.
                File tmp = new File(file.getAbsolutePath() + SystemClock.uptimeMillis());
                if (file.renameTo(tmp) && !tmp.delete()) {
                    return;
                }
            }

            InputStream myInput = null;
            OutputStream myOutput = null;
            AssetManager am = pContext.getApplicationContext().getAssets();
            try {
                myInput = am.open(pAssetName);
                myOutput = new FileOutputStream(pFileName);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream. The > 0 test also stops the loop on a
                // zero-byte read.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
            } finally {
                // Both streams are closed even when open or write throws. The exception then
                // reaches the outer catch.
                closeQuietly(myInput);
                closeQuietly(myOutput);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从文件读取字符串
     *
     * @param pFileName 文件路径
     * @return 文件中字符串
     */
    public static String getStringFromFile(String pFileName) {
        // Returns null if the file cannot be opened or read. Otherwise it returns the text with
        // each line ending in "\n", so an empty file gives "".
        String ret = null;
        InputStream inputSream = null;
        BufferedReader in = null;
        try {
            File urlFile = new File(pFileName);
            inputSream = new FileInputStream(urlFile);
            in = new BufferedReader(new InputStreamReader(inputSream));
            StringBuilder tmpString = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                tmpString.append(line).append("\n");
            }
            ret = tmpString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the stream underneath it, so the second close has
            // nothing left to release.
            closeQuietly(in);
            closeQuietly(inputSream);
        }
        return ret;
    }

    /**
     * 将数据存储在文件中
     *  @param data 待存储数据
     * @param fileName 存储文件名
     */
    public static void saveDataToFile(byte[] data, String fileName) {
        // Null or empty data writes nothing and leaves any existing file as it is.
        if (data != null && data.length > 0) {
            try {
                File file = new File(fileName);
                // An existing file is deleted and created again, so the file afterwards holds only
                // the new bytes.
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                } else {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(fileName);
                // fos is closed in finally even when write throws. The IOException is then printed
                // by the outer catch.
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts null so that callers can pass streams that were never opened. Errors from close are
     * printed, not rethrown.
     */
    private static void closeQuietly(Closeable pCloseable) {
        if (pCloseable != null) {
            try {
                pCloseable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
