/*
 * Routes Android permission results for ShareActivity to its callbacks by request code. On grant,
 * 999 calls requestSuccess1, 1000 calls requestSuccess and 1314 calls requestSuccess2. On denial,
 * the matching requestFailed method runs, and any other code does nothing.
 */
package com.calvitia.cardealer.activity.home.share;

import com.zhy.m.permission.PermissionProxy;

public class ShareActivity$$PermissionProxy implements PermissionProxy<ShareActivity> {
    @Override
    public void grant(ShareActivity source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestSuccess1();
                break;
            case 1000:
                source.requestSuccess();
                break;
            case 1314:
                source.requestSuccess2();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(ShareActivity source, int requestCode) {
        switch (requestCode) {
            case 999:
                source.requestFailed1();
                break;
            case 1000:
                source.requestFailed();
                break;
            case 1314:
                source.requestFailed2();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(ShareActivity source, int requestCode) {
    }

    /**
     * Returns false for every request code, and rationale above is empty, so ShareActivity gets no
     * rationale callback for any of the three codes.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
