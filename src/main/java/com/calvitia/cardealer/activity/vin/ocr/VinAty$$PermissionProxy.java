/*
 * Routes permission-request results for VinAty. Request code 0x1C9 calls requestSuccess on grant
 * and requestFailed on denial; other codes are ignored.
 */
package com.calvitia.cardealer.activity.vin.ocr;

import com.zhy.m.permission.PermissionProxy;

public class VinAty$$PermissionProxy implements PermissionProxy<VinAty> {

    @Override
    public void grant(VinAty source, int requestCode) {
        switch (requestCode) {
            case 0x1C9:
                source.requestSuccess();
                break;

            default:
                break;
        }
    }

    @Override
    public void denied(VinAty source, int requestCode) {
        switch (requestCode) {
            case 0x1C9:
                source.requestFailed();
                break;

            default:
                break;
        }
    }

    @Override
    public void rationale(VinAty source, int requestCode) {

    }

    /**
     * Returns false for every request code, so no rationale is shown and rationale() stays empty.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
