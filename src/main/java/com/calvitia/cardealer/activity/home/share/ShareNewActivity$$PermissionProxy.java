/*
 * Routes runtime-permission results for ShareNewActivity to its handlers by request code. A grant
 * for 999, 1000 or 1314 calls requestSuccess1, requestSuccess or requestSuccess2, and a denial
 * calls the matching requestFailed method. needShowRationale returns false for every code, so no
 * rationale is asked for.
 */
package com.calvitia.cardealer.activity.home.share;

import com.zhy.m.permission.PermissionProxy;

public class ShareNewActivity$$PermissionProxy implements PermissionProxy<ShareNewActivity> {
    @Override
    public void denied(final ShareNewActivity target, int requestCode) {
        // Codes without a case, such as the 1002 that getShare requests with, are dropped here
        // without any call.
        switch (requestCode) {
            case 999:
                target.requestFailed1();
                break;
            case 1000:
                target.requestFailed();
                break;
            case 1314:
                target.requestFailed2();
                break;
        }
    }


    @Override
    public void grant(final ShareNewActivity target, int requestCode) {
        switch (requestCode) {
            case 999:
                target.requestSuccess1();
                break;
            case 1000:
                target.requestSuccess();
                break;
            case 1314:
                target.requestSuccess2();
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

    @Override
    public void rationale(final ShareNewActivity target, int requestCode) {

    }
}
