/*
 * Routes CALL_PHONE permission results back to BillsFirstTrialShowActivity. grant and denied call
 * requestSuccess or requestFailed for code 386 and ignore every other code. No rationale step
 * runs.
 */
package com.calvitia.cardealer.activity.carloan;

import com.zhy.m.permission.PermissionProxy;

public class BillsFirstTrialShowActivity$$PermissionProxy implements PermissionProxy<BillsFirstTrialShowActivity> {
    @Override
    public void grant(BillsFirstTrialShowActivity source, int requestCode) {
        switch (requestCode) {
            // 386 is the code that the activity's tel buttons pass to requestPermissions and that
            // its annotations use.
            case 386:
                source.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(BillsFirstTrialShowActivity source, int requestCode) {
        switch (requestCode) {
            case 386:
                source.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(BillsFirstTrialShowActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }


}
