// Stand-in for the cashier SDK's ResourceHelper: looks the cashier's resources up by name in the app's package, since the SDK screens name their layouts, ids, drawables and colours as strings (the real SDK can't be had here).
package com.fenvetix.cashier.util;

import android.content.Context;

public class ResourceHelper {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getIdRes(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getResourceId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getLayoutRes(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawable(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getDrawableRes(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getColorRes(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getArrayId(Context context, String name) {
        return get(context, name, "array");
    }

    public static int getStyle(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getStyleableId(Context context, String name) {
        return get(context, name, "styleable");
    }
}
