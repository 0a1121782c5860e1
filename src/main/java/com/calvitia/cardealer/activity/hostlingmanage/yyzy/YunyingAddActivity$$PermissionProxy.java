/*
 * Dispatches MPermissions grant and denial callbacks for YunyingAddActivity by request code: 123
 * calls the contact handlers, 462 the camera handlers, and any other code does nothing.
 * needShowRationale returns false for every code, and the rationale hook is left empty.
 */
package com.calvitia.cardealer.activity.hostlingmanage.yyzy;

import com.zhy.m.permission.PermissionProxy;

/***
 * 权限请求回调
 */
public class YunyingAddActivity$$PermissionProxy implements PermissionProxy<YunyingAddActivity> {


    @Override
    public void grant(YunyingAddActivity source, int requestCode) {
        switch (requestCode) {
            case 123:
                source.requestSuccessPhone();
                break;
            case 462:
                source.requestSuccess30();
                break;
        }
    }

    @Override
    public void denied(YunyingAddActivity target, int requestCode) {
        switch (requestCode) {
            case 123:
                target.requestFailedPhone();
                break;
            case 462:
                target.requestFailed30();
                break;
        }
    }

    @Override
    public void rationale(YunyingAddActivity target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

}
