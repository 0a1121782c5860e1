/*
 * Routes CALL_PHONE permission outcomes to BillsFirstTrialActivity. A grant for request code 386
 * calls requestSuccess, a denial for 386 calls requestFailed, and any other code is ignored.
 */
package com.calvitia.cardealer.activity.carloan;

import com.zhy.m.permission.PermissionProxy;

public class BillsFirstTrialActivity$$PermissionProxy implements PermissionProxy<BillsFirstTrialActivity> {

    @Override
    public void grant(BillsFirstTrialActivity source, int requestCode) {
        switch (requestCode) {
        case 386:
            source.requestSuccess();
            break;
        default:
            break;
        }
    }

    @Override
    public void denied(BillsFirstTrialActivity source, int requestCode) {
        switch (requestCode) {
        case 386:
            source.requestFailed();
            break;
        default:
            break;
        }
    }

    /**
     * Returns false for every request code, so no rationale step is asked for.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(BillsFirstTrialActivity source, int requestCode) {
    }

}
