/*
 * Routes runtime-permission results for BaoyouAddAty by request code. Code 123 leads to the
 * contact-pick pair requestSuccess1/requestFailed1, code 386 leads to the phone-call pair
 * requestSuccess/requestFailed, and any other code does nothing.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import com.zhy.m.permission.PermissionProxy;

public class BaoyouAddAty$$PermissionProxy implements PermissionProxy<BaoyouAddAty>{
    @Override
    public void grant(BaoyouAddAty object, int requestCode) {
        switch (requestCode) {
            case 123:
                object.requestSuccess1();
                break;
            case 386:
                object.requestSuccess();
                break;
        }
    }

    @Override
    public void denied(BaoyouAddAty object, int requestCode) {
        switch (requestCode) {
            case 123:
                object.requestFailed1();
                break;
            case 386:
                object.requestFailed();
                break;
        }
    }

    @Override
    public void rationale(BaoyouAddAty object, int requestCode) {

    }

    /**
     * No request code asks for a rationale here, which matches the empty rationale method above.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
