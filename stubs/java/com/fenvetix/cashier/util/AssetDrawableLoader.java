// Stand-in for the cashier SDK's AssetDrawableLoader: loads bank logos from the app's assets and decodes ID-card photos (the real SDK can't be had here).
package com.fenvetix.cashier.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.fenvetix.cashier.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;

public class AssetDrawableLoader {

    /**
     * The asset of that name as a drawable, or null when there is none.
     */
    public static Drawable loadDrawable(String fileName) {
        if (AppConfig.appContext == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = AppConfig.appContext.getAssets().open(fileName);
            return Drawable.createFromStream(in, fileName);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static Bitmap decodeStream(InputStream in, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeStream(in, null, options);
    }

    /**
     * Turns a portrait photo a quarter to landscape; a landscape one is returned as is.
     */
    public static Bitmap transformBitmap(Bitmap bitmap) {
        if (bitmap.getHeight() <= bitmap.getWidth()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
