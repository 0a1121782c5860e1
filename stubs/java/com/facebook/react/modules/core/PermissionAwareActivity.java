// Stand-in for React Native's PermissionAwareActivity: an activity that requests permissions for a native module (the real React Native can't run here).
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
