/*
 * Routes MPermissions results for ReactTestActivity: when request code 125 is granted it calls
 * requestSuccess1, when it is denied it calls requestFailed1, and other codes are ignored.
 * needShowRationale always returns false, so no rationale is shown.
 */
package com.calvitia.cardealer.activity.react;

import com.zhy.m.permission.PermissionProxy;

public class ReactTestActivity$$PermissionProxy implements PermissionProxy<ReactTestActivity> {
    @Override
    public void grant(ReactTestActivity source, int requestCode) {
        switch (requestCode) {
            case 125:
                source.requestSuccess1();
                break;
        }
    }

    @Override
    public void denied(ReactTestActivity source, int requestCode) {
        switch (requestCode) {
            case 125:
                source.requestFailed1();
                break;
        }
    }

    @Override
    public void rationale(ReactTestActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
