/*
 * Dispatches permission results for MainActivity by request code: a grant of 386 and a denial of
 * 386 or 125 each reach the matching activity callback, and any other code is ignored.
 */
package com.calvitia.cardealer.activity;

import com.zhy.m.permission.PermissionProxy;

public class MainActivity$$PermissionProxy implements PermissionProxy<MainActivity> {


    @Override
    public void grant(MainActivity source, int requestCode) {
        switch (requestCode){

            case 386:
                source.requestSuccessTel();
                break;

        }
    }

    @Override
    public void denied(MainActivity source, int requestCode) {
        switch (requestCode){

            // Code 125 has no grant case, so only its denial is acted on.
            case 125:
                source.requestFailedAudio();
                break;
            case 386:
                source.requestFailedTel();
                break;

        }    }

    @Override
    public void rationale(MainActivity source, int requestCode) {

    }

    @Override
    public  boolean needShowRationale(int code){
        return false;
    }

}
