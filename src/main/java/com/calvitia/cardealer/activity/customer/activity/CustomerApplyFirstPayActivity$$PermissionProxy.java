/*
 * Routes permission results for request code 566 to the activity: a grant calls
 * requestSuccessCamera, a denial calls requestFailedCamera, and any other code is ignored. The
 * rationale callback does nothing, and needShowRationale returns false for every code.
 */
package com.calvitia.cardealer.activity.customer.activity;

import com.zhy.m.permission.PermissionProxy;

/**
 * Base on PermissionProxy
 */
 public class CustomerApplyFirstPayActivity$$PermissionProxy implements PermissionProxy<CustomerApplyFirstPayActivity>
{

    @Override
    public void denied(CustomerApplyFirstPayActivity o, int requestCode)
    {
        switch (requestCode)
        {
            case 566:
                o.requestFailedCamera();
                break;
        default:
        	break;
        }
    }

    @Override
    public void grant(CustomerApplyFirstPayActivity o, int requestCode)
    {
        switch (requestCode)
        {
            case 566:
                o.requestSuccessCamera();
                break;
        default:
        	break;
        }
    }

    @Override
    public void rationale(CustomerApplyFirstPayActivity o, int requestCode)
    {
    }
    
    @Override
    public boolean needShowRationale( int  requestCode){
    	return false;
    }

 }
