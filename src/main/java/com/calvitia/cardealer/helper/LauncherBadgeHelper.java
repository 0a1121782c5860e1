/*
 * Shows a number on the app's launcher icon by broadcasting BADGE_COUNT_UPDATE with the count and
 * the launch activity's package and class names. Only launchers that listen for that action
 * display it.
 */
package com.calvitia.cardealer.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calvitia.cardealer.MyApp;

/**
 * 桌面图标未读数角标（通过桌面通用的 BADGE_COUNT_UPDATE 广播）
 */
public class LauncherBadgeHelper {

    public static void setBadgeCount(int count) {
        Context context = MyApp.getmContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launch activity there is no icon to badge, so the call returns silently.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0; for example, -3 becomes 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
