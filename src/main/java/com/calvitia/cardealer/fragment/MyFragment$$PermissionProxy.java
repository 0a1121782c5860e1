/*
 * Passes MPermissions results back to MyFragment. Request code 566 goes to requestSuccess when
 * granted and to requestFailed when denied. Every other code is ignored.
 */
package com.calvitia.cardealer.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MyFragment$$PermissionProxy implements PermissionProxy<MyFragment> {
    @Override
    public void grant(MyFragment source, int requestCode) {
        switch (requestCode) {
            case 566:
                source.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(MyFragment source, int requestCode) {
        switch (requestCode) {
            case 566:
                source.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(MyFragment source, int requestCode) {

    }

    /**
     * Returns false for every request code, so no rationale step is requested here.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
