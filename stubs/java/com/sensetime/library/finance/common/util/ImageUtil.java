// Stand-in for the SenseTime finance OCR library's ImageUtil: camera-frame rotation, colour conversion, cropping and JPEG encoding (the real SDK can't be had here).
package com.sensetime.library.finance.common.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    // NV21 frame turned a quarter clockwise: the result is height wide and width high.
    public static byte[] rotateNV21Degree90(byte[] src, int width, int height) {
        byte[] dst = new byte[src.length];
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                dst[i++] = src[y * width + x];
            }
        }
        int frame = width * height;
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                dst[i++] = src[frame + y * width + x];
                dst[i++] = src[frame + y * width + x + 1];
            }
        }
        return dst;
    }

    // NV21 frame turned half a turn; size unchanged.
    public static byte[] rotateYUV420Degree180(byte[] src, int width, int height) {
        byte[] dst = new byte[src.length];
        int frame = width * height;
        int i = 0;
        for (int p = frame - 1; p >= 0; p--) {
            dst[i++] = src[p];
        }
        for (int p = src.length - 2; p >= frame; p -= 2) {
            dst[i++] = src[p];
            dst[i++] = src[p + 1];
        }
        return dst;
    }

    // NV21 frame turned a quarter anticlockwise: the result is height wide and width high.
    public static byte[] rotateYUV420Degree270(byte[] src, int width, int height) {
        byte[] dst = new byte[src.length];
        int i = 0;
        for (int x = width - 1; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                dst[i++] = src[y * width + x];
            }
        }
        int frame = width * height;
        for (int x = width - 2; x >= 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                dst[i++] = src[frame + y * width + x];
                dst[i++] = src[frame + y * width + x + 1];
            }
        }
        return dst;
    }

    // NV21 to one ARGB int per pixel (as Bitmap takes them).
    public static int[] nv21ToRgba(byte[] src, int width, int height) {
        int frame = width * height;
        int[] out = new int[frame];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = src[y * width + x] & 0xFF;
                int uv = frame + (y >> 1) * width + (x & ~1);
                int v = (src[uv] & 0xFF) - 128;
                int u = (src[uv + 1] & 0xFF) - 128;
                int r = clamp(lum + (int) (1.402f * v));
                int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
                int b = clamp(lum + (int) (1.772f * u));
                out[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return out;
    }

    public static int[] cropRgba(int[] src, int width, int height, Rect box) {
        int w = box.width();
        int h = box.height();
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            System.arraycopy(src, (box.top + y) * width + box.left, out, y * w, w);
        }
        return out;
    }

    // Three bytes per pixel in the order blue, green, red.
    public static byte[] rgbaToBgr(int[] src, int width, int height) {
        byte[] out = new byte[width * height * 3];
        for (int i = 0; i < width * height; i++) {
            int c = src[i];
            out[i * 3] = (byte) c;
            out[i * 3 + 1] = (byte) (c >> 8);
            out[i * 3 + 2] = (byte) (c >> 16);
        }
        return out;
    }

    public static byte[] rgbaToJpeg(int[] src, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(src, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }
}
