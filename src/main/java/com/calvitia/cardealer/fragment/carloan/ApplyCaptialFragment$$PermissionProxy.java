/*
 * Routes MPermissions callbacks for ApplyCaptialFragment: request code 1111 calls requestSuccess
 * on grant and requestFailed on denial, and other codes do nothing.
 */
package com.calvitia.cardealer.fragment.carloan;

import com.zhy.m.permission.PermissionProxy;

public class ApplyCaptialFragment$$PermissionProxy implements PermissionProxy<ApplyCaptialFragment> {
    @Override
    public void grant(ApplyCaptialFragment target, int requestCode) {
        switch (requestCode) {
            case 1111: {
                target.requestSuccess();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void denied(ApplyCaptialFragment target, int requestCode) {
        switch (requestCode) {
            case 1111: {
                target.requestFailed();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Rationale is never shown because needShowRationale returns false for every code, so this
     * callback is left empty.
     */
    @Override
    public void rationale(ApplyCaptialFragment target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
