/*
 * Routes permission results for request code 888 to YXLMFragment: a grant calls requestSuccess1, a
 * denial calls requestFailed1, and every other code is ignored.
 */
package com.calvitia.cardealer.fragment.customer;

import com.zhy.m.permission.PermissionProxy;

public class YXLMFragment$$PermissionProxy implements PermissionProxy<YXLMFragment> {
    @Override
    public void grant(YXLMFragment source, int requestCode) {
        switch (requestCode) {
            case 888:
                source.requestSuccess1();
                return;
            default:
                return;
        }
    }

    @Override
    public void denied(YXLMFragment source, int requestCode) {
        switch (requestCode) {
            case 888:
                source.requestFailed1();
                return;
            default:
                return;
        }
    }

    @Override
    public void rationale(YXLMFragment source, int requestCode) {
    }

    /**
     * Returning false for every code means the empty rationale callback is not asked for.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
