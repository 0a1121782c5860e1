/*
 * Routes permission results for QiankeSoundRecordAty to its handler methods: for request code 125,
 * a grant calls requestSuccess1 and a denial calls requestFailed1, while any other code does
 * nothing.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import com.zhy.m.permission.PermissionProxy;

public class QiankeSoundRecordAty$$PermissionProxy implements PermissionProxy<QiankeSoundRecordAty> {
    @Override
    public void grant(QiankeSoundRecordAty source, int requestCode) {
        switch(requestCode) {
            case 125:
               source.requestSuccess1();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(QiankeSoundRecordAty source, int requestCode) {
        switch(requestCode) {
            case 125:
                source.requestFailed1();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(QiankeSoundRecordAty source, int requestCode) {
       
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false for every code means rationale is never needed, so its empty body does
        // no harm.
        return false;
    }
}
