// Stand-in for the MPermission library's PermissionProxy (com.zhy:mpermission-api, not served here): implemented by the generated *$$PermissionProxy classes in src.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
