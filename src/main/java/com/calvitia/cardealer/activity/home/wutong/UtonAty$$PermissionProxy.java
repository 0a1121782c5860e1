/*
 * Dispatches runtime permission results for UtonAty by request code. Code 386 routes a grant to
 * requestSuccess and a denial to requestFailed, and any other code does nothing. No rationale is
 * ever shown because needShowRationale returns false.
 */
package com.calvitia.cardealer.activity.home.wutong;

import com.zhy.m.permission.PermissionProxy;

public class UtonAty$$PermissionProxy implements PermissionProxy<UtonAty> {
    @Override
    public void grant(UtonAty source, int requestCode) {
        switch (requestCode) {
            // 386 must match the code passed to MPermissions.requestPermissions and used in
            // UtonAty's @PermissionGrant and @PermissionDenied annotations.
            case 386: {
                source.requestSuccess();
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void denied(UtonAty source, int requestCode) {
        switch (requestCode) {
            case 386: {
                source.requestFailed();
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void rationale(UtonAty source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
