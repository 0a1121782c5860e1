/*
 * Routes permission-request outcomes to an EvaluationActivity by request code. A grant for code
 * 386 calls requestSuccess, a denial for 386 calls requestFailed, and any other code does nothing.
 * No rationale is shown for any code, because needShowRationale returns false for every code.
 */
package com.calvitia.cardealer.activity.carloan;

import com.zhy.m.permission.PermissionProxy;

public class EvaluationActivity$$PermissionProxy implements PermissionProxy<EvaluationActivity> {
    @Override
    public void grant(EvaluationActivity targetClass, int requestCode) {
        switch (requestCode) {
        case 386:
            targetClass.requestSuccess();
            break;
        default:
            break;
        }
    }

    @Override
    public void denied(EvaluationActivity targetClass, int requestCode) {
        switch (requestCode) {
        case 386:
            targetClass.requestFailed();
            break;
        default:
            break;
        }
    }

    @Override
    public void rationale(EvaluationActivity targetClass, int requestCode) {
        switch (requestCode) {
        default:
            break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            default:
                return false;
        }
    }
}
