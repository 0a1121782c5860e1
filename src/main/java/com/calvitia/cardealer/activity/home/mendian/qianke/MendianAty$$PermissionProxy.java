/*
 * Routes runtime permission outcomes for MendianAty by request code: 386 calls requestSuccess when
 * granted and requestFailed when denied, other codes do nothing, and no rationale is ever shown.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import com.zhy.m.permission.PermissionProxy;

public class MendianAty$$PermissionProxy implements PermissionProxy<MendianAty> {
    @Override
    public void grant(MendianAty source, int requestCode) {
        switch (requestCode) {
            case 386:
                source.requestSuccess();
                break;
        }
    }

    @Override
    public void denied(MendianAty source, int requestCode) {
        switch (requestCode) {
            case 386:
                source.requestFailed();
                break;
        }
    }

    @Override
    public void rationale(MendianAty source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
