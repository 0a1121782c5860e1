/*
 * Routes permission results for GetCarAty by request code. For code 386 a grant calls
 * requestSuccess and a denial calls requestFailed. rationale does nothing, needShowRationale
 * returns false for every code, and all four methods ignore other codes.
 */
package com.calvitia.cardealer.activity.home.getCar;

import com.zhy.m.permission.PermissionProxy;

public class GetCarAty$$PermissionProxy implements PermissionProxy<GetCarAty> 
{

    @Override
    public void grant(GetCarAty o, int requestCode) 
    {
        switch(requestCode)
        {
            // 386 matches the code GetCarAty passes to MPermissions.requestPermissions and names
            // in its grant and denial annotations.
            case 386:
                o.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(GetCarAty o, int requestCode) 
    {
        switch(requestCode)
        {
            case 386:
                o.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(GetCarAty o, int requestCode) 
    {
        switch(requestCode)
        {
            case 386:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int code)
    {
        switch(code)
        {
            case 386:
                return false;
            default:
                return false;
        }
    }
}
