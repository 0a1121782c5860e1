/*
 * Connects the permission library to this activity. For request code 1111, a grant calls
 * requestSuccess and a denial calls requestFailed. Any other code is ignored.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import com.zhy.m.permission.PermissionProxy;

public class CustomerOutLineovernightDataCheckActivity$$PermissionProxy implements PermissionProxy<CustomerOutLineovernightDataCheckActivity> {
    @Override
    public void grant(CustomerOutLineovernightDataCheckActivity source, int requestCode) {
        switch (requestCode) {
            case 1111:
                source.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(CustomerOutLineovernightDataCheckActivity source, int requestCode) {
        switch (requestCode) {
            case 1111:
                source.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(CustomerOutLineovernightDataCheckActivity source, int requestCode) {
    }

    /**
     * Returns false for every code, so no rationale is requested for any permission.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
