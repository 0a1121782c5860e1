/*
 * Replaces the contents of a FrameLayout, looked up by id in the activity, with a newly inflated
 * layout that fills it.
 */
package com.calvitia.cardealer.util;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ViewUtils {

    public static void initContentView(AppCompatActivity context, int preLayoutId,
                                       int replaceLayoutId) {
        FrameLayout mPreLayout = (FrameLayout) context.findViewById(preLayoutId);
        // Old children are removed first so only the new view remains in the frame.
        mPreLayout.removeAllViewsInLayout();
        mPreLayout.addView(addView(context, replaceLayoutId));
    }

    private static View addView(Context context, int layout_id) {
        // MATCH_PARENT in both directions makes the inflated view, which has no parent, fill the
        // frame.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View mView = UIUtils.inflate(context, layout_id);
        mView.setLayoutParams(layoutParams);
        return mView;
    }

}
