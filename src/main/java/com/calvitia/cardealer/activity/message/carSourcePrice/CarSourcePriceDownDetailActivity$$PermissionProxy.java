/*
 * Routes runtime permission results for request code 386 to the activity: a grant calls
 * requestSuccess and a denial calls requestFailed. Any other code is ignored, and rationale does
 * nothing for every code.
 */
package com.calvitia.cardealer.activity.message.carSourcePrice;

import com.zhy.m.permission.PermissionProxy;

public class CarSourcePriceDownDetailActivity$$PermissionProxy implements PermissionProxy<CarSourcePriceDownDetailActivity> {

    @Override
    public void grant(CarSourcePriceDownDetailActivity object, int requestCode) {
          switch (requestCode){
            case 386:
                object.requestSuccess();
                break;
              
            default:
                break;
        }
    }

    @Override
    public void denied(CarSourcePriceDownDetailActivity object, int requestCode) {
          switch (requestCode){
            case 386:
                object.requestFailed();
                break;
              
            default:
                break;
        }
    }

    @Override
    public void rationale(CarSourcePriceDownDetailActivity object, int requestCode) {
          switch (requestCode){
          
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No case is listed, so every code returns false and no rationale step is shown before the
        // permission request.
        switch (requestCode){

            default:
                return false;
        }
    }
}
