/*
 * Routes MPermissions results for MotorAty to its handlers. A grant with request code 386 calls
 * requestSuccess and a denial calls requestFailed; other codes are ignored. No rationale is ever
 * shown.
 */
package com.calvitia.cardealer.activity.home.haoche;

import com.zhy.m.permission.PermissionProxy;

public class MotorAty$$PermissionProxy implements PermissionProxy <MotorAty>{
    @Override
    public void grant(MotorAty source, int requestCode) {
        switch (requestCode){
            case 386:
                source.requestSuccess();
                break;
        }
    }

    @Override
    public void denied(MotorAty source, int requestCode) {
        switch (requestCode){
            case 386:
                source.requestFailed();
                break;
        }
    }

    @Override
    public void rationale(MotorAty source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
