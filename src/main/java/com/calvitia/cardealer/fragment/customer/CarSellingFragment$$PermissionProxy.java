/*
 * Routes runtime-permission results for CarSellingFragment through MPermissions. Only request code
 * 888 is forwarded: grant calls requestSuccess1 and denied calls requestFailed1. Every other code
 * is ignored.
 */
package com.calvitia.cardealer.fragment.customer;

import com.zhy.m.permission.PermissionProxy;

public class CarSellingFragment$$PermissionProxy implements PermissionProxy<CarSellingFragment> {

    @Override
    public void grant(final CarSellingFragment source, final int requestCode) {
        switch (requestCode) {
            case 888:
                source.requestSuccess1();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(final CarSellingFragment source, final int requestCode) {
        switch (requestCode) {
            case 888:
                source.requestFailed1();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(final CarSellingFragment source, final int requestCode) {
    }

    /**
     * Returning false means no rationale step runs for any request code, so rationale is left
     * empty.
     */
    @Override
    public boolean needShowRationale(final int requestCode) {
        return false;
    }
}
