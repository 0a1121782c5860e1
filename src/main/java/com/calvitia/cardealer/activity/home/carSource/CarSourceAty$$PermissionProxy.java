/*
 * Routes runtime permission results for CarSourceAty by request code: grant calls the matching
 * success method and denied calls the matching failure method. Any code other than 127 and 386
 * does nothing.
 */
package com.calvitia.cardealer.activity.home.carSource;

import com.zhy.m.permission.PermissionProxy;

public class CarSourceAty$$PermissionProxy  implements PermissionProxy<CarSourceAty> {
    @Override
    public void grant(CarSourceAty source, int requestCode) {
        switch (requestCode) {
            case 127:
                source.requestSuccess30();
                break;
            case 386:
                source.requestSuccess();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Reports that no rationale is needed for any request code.
        return false;
    }

    @Override
    public void denied(CarSourceAty source, int requestCode) {
        switch (requestCode) {
            case 127:
                source.requestFailed30();
                break;
            case 386:
                source.requestFailed();
                break;
        }
    }

    @Override
    public void rationale(CarSourceAty source, int requestCode) {
    }
}
