/*
 * Routes permission results to YXCarSellingFragment: request code 888 calls requestSuccess1 on
 * grant and requestFailed1 on denial, other codes do nothing, and no rationale is shown because
 * needShowRationale always returns false.
 */
package com.calvitia.cardealer.fragment.customer;

import com.zhy.m.permission.PermissionProxy;

public class YXCarSellingFragment$$PermissionProxy implements PermissionProxy<YXCarSellingFragment> {
    @Override
    public void grant(YXCarSellingFragment source, int requestCode) {
        switch (requestCode) {
            case 888:
                source.requestSuccess1();
                break;
        }
    }

    @Override
    public void denied(YXCarSellingFragment source, int requestCode) {
        switch (requestCode) {
            case 888:
                source.requestFailed1();
                break;
        }
    }

    @Override
    public void rationale(YXCarSellingFragment source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
