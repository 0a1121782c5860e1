/*
 * Routes runtime-permission results for DataManagerDetailAty by request code: on code 123 a grant
 * calls requestSuccess and a denial calls requestFailed, and any other code is ignored.
 */
package com.calvitia.cardealer.activity.home.datamanager;

import com.zhy.m.permission.PermissionProxy;

public class DataManagerDetailAty$$PermissionProxy implements PermissionProxy<DataManagerDetailAty> {
    @Override
    public void grant(DataManagerDetailAty source, int requestCode) {
        switch (requestCode) {
            // 123 is the code doMenuClick passes to MPermissions.requestPermissions.
            case 123:
                source.requestSuccess();
                break;
            default:break;
        }
    }

    @Override
    public void denied(DataManagerDetailAty source, int requestCode) {
        switch (requestCode) {
            case 123:
                source.requestFailed();
                break;
            default:break;
        }
    }

    @Override
    public void rationale(DataManagerDetailAty source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
