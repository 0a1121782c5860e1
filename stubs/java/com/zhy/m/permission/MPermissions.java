// Stand-in for the MPermission library's MPermissions (com.zhy:mpermission-api, not served here): checks and requests runtime permissions, then calls grant/denied on the target's generated $$PermissionProxy.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    public static void requestPermissions(Object target, int requestCode, String... permissions) {
        Context context = target instanceof Activity ? (Activity) target
                : target instanceof android.support.v4.app.Fragment ? ((android.support.v4.app.Fragment) target).getActivity()
                : ((android.app.Fragment) target).getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            proxy(target).grant(target, requestCode);
            return;
        }
        String[] ask = missing.toArray(new String[missing.size()]);
        if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, ask, requestCode);
        } else if (target instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) target).requestPermissions(ask, requestCode);
        } else {
            ((android.app.Fragment) target).requestPermissions(ask, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty result array counts as denied here; the MPermission library instead
        // collects the results that are not granted and calls grant when that list is empty.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            proxy(target).grant(target, requestCode);
        } else {
            proxy(target).denied(target, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> proxy(Object target) {
        // This stub also searches superclasses for a proxy, while the MPermission library looks
        // only for a proxy of the target's own class and throws when it is missing.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return (PermissionProxy<Object>) Class.forName(c.getName() + "$$PermissionProxy", true, c.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                // the proxy may belong to a superclass
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalStateException("no $$PermissionProxy for " + target.getClass().getName());
    }
}
