/*
 * Routes permission results for RegisterOneAty by request code: a grant for 386 calls
 * requestSuccess and a denial calls requestFailed, while any other code is ignored.
 */
package com.calvitia.cardealer.activity.login;

import com.zhy.m.permission.PermissionProxy;

public class RegisterOneAty$$PermissionProxy implements PermissionProxy<RegisterOneAty>{
    @Override
    public void grant(RegisterOneAty source, int requestCode) {
        switch (requestCode){
            case 386:
                source.requestSuccess();
            break;
        }
    }

    @Override
    public void denied(RegisterOneAty source, int requestCode) {
        switch (requestCode){
            case 386:
                source.requestFailed();
            break;
        }
    }

    @Override
    public void rationale(RegisterOneAty source, int requestCode) {
    }

    /**
     * Returning false for every code, with rationale left empty, means no explanation step runs
     * before a request.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
