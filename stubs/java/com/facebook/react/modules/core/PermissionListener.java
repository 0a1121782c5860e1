// Stand-in for React Native's PermissionListener: receives the result of a PermissionAwareActivity request (the real React Native can't run here).
package com.facebook.react.modules.core;

public interface PermissionListener {

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
