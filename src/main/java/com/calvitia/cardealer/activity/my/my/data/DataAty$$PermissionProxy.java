/*
 * Routes permission callbacks to DataAty by request code. A grant for 566 calls requestSuccess and
 * a denial for 566 calls requestFailed, while every other code, including 0, does nothing. No
 * rationale is shown for any code, because needShowRationale always returns false.
 */
package com.calvitia.cardealer.activity.my.my.data;

import com.zhy.m.permission.PermissionProxy;

/**
 * Generated code, Do not modify!
 */
public class DataAty$$PermissionProxy implements  PermissionProxy<DataAty> {

    @Override
    public void grant(DataAty source, int requestCode) {
        switch (requestCode) {
            // 566 is the value of DataAty's RC_CAMERA_AND_LOCATION, the code it uses when asking
            // for storage and camera access.
            case 566:
                source.requestSuccess();
                break;
            case 0:
            default:
                break;
        }
    }

    @Override
    public void denied(DataAty source, int requestCode) {
        switch (requestCode) {
            case 566:
                source.requestFailed();
                break;
            case 0:
            default:
                break;
        }
    }

    @Override
    public void rationale(DataAty source, int requestCode) {
        switch (requestCode) {
        case 0:
        default:
            break;
        }
    }

    @Override
    public boolean needShowRationale (int requestCode) {
        switch (requestCode) {
        case 0:
        default:
            break;
        }
        return false;
    }
}
