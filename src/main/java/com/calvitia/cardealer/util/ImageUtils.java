/*
 * Loads images at reduced size, compresses them to JPEG and turns them into Base64 text, and
 * scales bitmaps to fixed sizes. bitmapToString relies on decodeSampledBitmapFromFile, which reads
 * the file twice: once for dimensions only, then for the downsampled pixels.
 */
package com.calvitia.cardealer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩与 Base64 转换
 */
public class ImageUtils {

    /**
     * 读取本地图片，压缩后转为 Base64 字符串（用于上传）
     */
    public static String bitmapToString(String filePath) {
        // Decoding near 480x800 before compressing keeps memory and upload size bounded whatever
        // the camera resolution.
        Bitmap bm = decodeSampledBitmapFromFile(filePath, 480, 800);
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 40 trades detail for size; Base64.DEFAULT inserts line breaks into the
        // output, which the receiving side must accept.
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 按目标宽高取样读取图片，避免大图占用过多内存
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while both halved dimensions still reach the target. Example:
        // 1920x2560 with 480x800 gives 2 (1280≥800, 960≥480), then stops at 4 because 640<800, so
        // 960x1280 is decoded.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // If the file cannot be decoded, outWidth and outHeight are -1, the loop never runs and
        // this decode returns null.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩放图片到指定宽高
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Width and height scale independently, so aspect ratio is not kept; 200x100 to 100x100
        // uses factors 0.5 and 1.0.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
