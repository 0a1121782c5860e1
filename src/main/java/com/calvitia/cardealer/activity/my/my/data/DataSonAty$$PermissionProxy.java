/*
 * Maps permission results for request code 566 onto DataSonAty: a grant calls requestSuccess, a
 * denial calls requestFailed, and any other code is ignored. No rationale is ever shown, since
 * needShowRationale returns false for every code and rationale does nothing.
 */
package com.calvitia.cardealer.activity.my.my.data;

import com.zhy.m.permission.PermissionProxy;

public class DataSonAty$$PermissionProxy implements PermissionProxy<DataSonAty>{

    @Override
    public void grant(DataSonAty source, int requestCode) {
        switch (requestCode) {
            case 566:
                source.requestSuccess();
                break;

        }
    }

    @Override
    public void denied(DataSonAty source, int requestCode) {
        switch (requestCode) {
            case 566:
                source.requestFailed();
                break;

        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 566:
                return false;

        }
        return false;
    }

    @Override
    public void rationale(DataSonAty source, int requestCode) {
        switch (requestCode) {
        }
    }

}
