/*
 * Lets JavaScript ask for runtime permission groups by a numeric code and reports the outcome as a
 * map passed to a callback. applyPermissions parses the code, stores the callback in infoCallback
 * and calls checkPermission. That method uses getPermissionList to collect the permissions of the
 * group that are not yet granted. An empty list answers "existed" at once; otherwise getPermission
 * asks the host activity, which must implement PermissionAwareActivity, and the listener reports
 * whether every permission was granted. Below Android M, or for an unknown code, the callback gets
 * a plain result string instead.
 */
package com.calvitia.cardealer.activity.react;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager extends ReactContextBaseJavaModule {
    /**
     * JavaScript sends these as strings: "0" for location, "1" for audio and "2" for contacts. The
     * same number is passed to the activity as the request code and echoed back in the reply.
     */
    private static final int UT_PERMISSIONS_REQUEST_LOCATION = 0;
    private static final int UT_PERMISSIONS_REQUEST_AUDIO = 1;
    private static final int UT_PERMISSIONS_READ_CONTACTS = 2;
    private static final String E_PERMISSIONS_MISSING = "E_PERMISSION_MISSING";
    private static final String E_ERROR_WHILE_CLEANING_FILES = "E_ERROR_WHILE_CLEANING_FILES";
    /**
     * Holds the callback of the latest applyPermissions call only. Each permission request keeps
     * its own copy, so an overlapping request does not redirect an earlier result.
     */
    public static Callback infoCallback;


    public PermissionsManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        return "PermissionsManager";
    }

    /**
     * "result" depends on the path: the string "Not support" or "error", the string "existed", or
     * a boolean from the permission listener. "requestCode" holds the raw string on the first two
     * paths and an int on the others.
     */
    @ReactMethod
    public void applyPermissions(String requestCode, Callback successCallBack) {
        // Runtime permissions exist only from API 23 (M), so older versions get the reply at once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            WritableMap params = new WritableNativeMap();
            params.putString("requestCode",requestCode);
            params.putString("result","Not support");
            successCallBack.invoke(params);
        }else {
            // Stored before checkPermission runs, because checkPermission reads infoCallback for
            // the "existed" reply and getPermission copies it.
            infoCallback = successCallBack;
            Activity currentActivity = getCurrentActivity();
            // Integer.parseInt throws NumberFormatException on non-numeric text, so the caller
            // must send digits. A code such as "3" falls through to the "error" reply.
            if (Integer.parseInt(requestCode) == UT_PERMISSIONS_REQUEST_AUDIO) {
                checkPermission(UT_PERMISSIONS_REQUEST_AUDIO, currentActivity);
            } else if (Integer.parseInt(requestCode) == UT_PERMISSIONS_REQUEST_LOCATION) {
                checkPermission(UT_PERMISSIONS_REQUEST_LOCATION, currentActivity);
            } else if (Integer.parseInt(requestCode) == UT_PERMISSIONS_READ_CONTACTS) {
                checkPermission(UT_PERMISSIONS_READ_CONTACTS, currentActivity);
            }else {
                WritableMap params = new WritableNativeMap();
                params.putString("requestCode",requestCode);
                params.putString("result","error");
                successCallBack.invoke(params);
            }
        }

    }
    /**
     * Returns only the permissions of the group that are still missing, so a partial grant asks
     * again only for the rest. For example, location with only coarse granted gives
     * [ACCESS_FINE_LOCATION]. An unknown flag gives an empty list.
     */
    public List<String> getPermissionList(int flag, Activity activity){
        List<String> permission = new ArrayList<String>();
        if (flag == UT_PERMISSIONS_REQUEST_AUDIO) {

                if (ActivityCompat.checkSelfPermission(activity,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                    permission.add(Manifest.permission.RECORD_AUDIO);
                }

        }   else if (flag == UT_PERMISSIONS_REQUEST_LOCATION) {
            if (ActivityCompat.checkSelfPermission(activity,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(activity,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }else  if (flag == UT_PERMISSIONS_READ_CONTACTS){
            if (ActivityCompat.checkSelfPermission(activity,Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                permission.add(Manifest.permission.READ_CONTACTS);
            }
        }
        return permission;
    }
    /**
     * Returns false when nothing had to be requested and true when a request was started;
     * applyPermissions ignores this value.
     */
    private boolean checkPermission(int flag,Activity activity) {
        List<String> permission = getPermissionList(flag,activity);

        if (permission.size() == 0){
            WritableMap params = new WritableNativeMap();
            params.putInt("requestCode",flag);
            params.putString("result","existed");
            infoCallback.invoke(params);
            return false;

        }else {
            getPermission(permission,flag,activity);
        }
        return true;
    }
    private void getPermission(List<String> permission, int flag, Activity activity) {

        String[] needPermission = permission.toArray(new String[permission.size()]);
        final Callback callback = infoCallback;

        // The cast throws ClassCastException if the current activity does not implement
        // PermissionAwareActivity.
        PermissionAwareActivity permissionAwareActivity = (PermissionAwareActivity) activity;
        permissionAwareActivity.requestPermissions(needPermission, flag, new PermissionListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                WritableMap params = new WritableNativeMap();
                params.putInt("requestCode",requestCode);
                // result stays true unless some entry is PERMISSION_DENIED. For example, [GRANTED,
                // DENIED] gives false, and an empty grantResults array leaves it true.
                boolean result = true;
                for (int i = 0; i <grantResults.length; i++){
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                        result = false;
                        break;
                    }

                }
                params.putBoolean("result",result);
                callback.invoke(params);
                // Returning true tells React Native that this listener is finished and can be
                // removed.
                return true;
            }
        });
    }
}
