/*
 * Routes runtime-permission results for the contract fragment to its annotated handlers. Request
 * code 1111 turns a grant into requestSuccess and a denial into requestFailed, and every other
 * code is ignored.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import com.zhy.m.permission.PermissionProxy;

public class CustomerContrctFragment$$PermissionProxy implements PermissionProxy<CustomerContrctFragment> {
    @Override
    public void grant(CustomerContrctFragment source, int requestCode){
        switch (requestCode) {
            case 1111:
                source.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(CustomerContrctFragment source, int requestCode){
        switch (requestCode) {
            case 1111:
                source.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(CustomerContrctFragment source, int requestCode){
    }

    @Override
    public boolean needShowRationale(int requestCode){
        // Because this returns false for every code, no rationale step is ever requested.
        return false;
    }
}
