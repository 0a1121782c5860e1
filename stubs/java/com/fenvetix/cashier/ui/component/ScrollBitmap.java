// Stand-in for the cashier SDK's ScrollBitmap (network image loader for list rows): no network calls are made here, so an image view is left as it is (the real SDK can't be had here).
package com.fenvetix.cashier.ui.component;

import android.content.Context;
import android.widget.ImageView;

public class ScrollBitmap {

    public ScrollBitmap(int threadCount, int cacheSize, String cacheDir, Context context, boolean useDiskCache) {
    }

    public void loadImage(ImageView imageView, String url, boolean fitView) {
    }

    public void recycle() {
    }
}
