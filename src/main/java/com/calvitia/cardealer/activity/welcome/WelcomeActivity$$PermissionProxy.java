/*
 * Routes permission-library callbacks for WelcomeActivity by request code. For code 457 a grant
 * calls requestSuccess and a denial calls requestFailed; other codes are ignored, and the
 * rationale callback does nothing.
 */
package com.calvitia.cardealer.activity.welcome;

import com.zhy.m.permission.PermissionProxy;

public class WelcomeActivity$$PermissionProxy implements PermissionProxy<WelcomeActivity> {

    @Override
    public void grant(WelcomeActivity source, int requestCode) {
        switch (requestCode) {
            case 457:
                source.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(WelcomeActivity source, int requestCode) {
        switch (requestCode) {
            case 457:
                source.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(WelcomeActivity source, int requestCode) {

    }
    /**
     * Returns false for every code, 457 included, so no rationale is asked for.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 457:
                return false;
            default:
                break;
        }
        return false;
    }

}
