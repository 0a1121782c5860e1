/*
 * Routes permission results for XiBaoShowDetailAty. MPermissions passes each request code to grant
 * or denied, and only code 1002, the storage request, reaches requestSuccess or requestFailed;
 * other codes are ignored. No rationale is ever shown, since needShowRationale returns false.
 */
package com.calvitia.cardealer.activity.marketcenter.xibao;

import com.zhy.m.permission.PermissionProxy;

public class XiBaoShowDetailAty$$PermissionProxy implements PermissionProxy<XiBaoShowDetailAty> {
    @Override
    public void grant(XiBaoShowDetailAty source, int requestCode) {
        switch (requestCode) {
            case 1002:
                source.requestSuccess();
                break;

            default:
                break;
        }
    }

    @Override
    public void denied(XiBaoShowDetailAty source, int requestCode) {
        switch (requestCode) {
            case 1002:
                source.requestFailed();
                break;

            default:
                break;
        }
    }

    @Override
    public void rationale(XiBaoShowDetailAty source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
