/*
 * Routes runtime-permission results for MerchantPosAty. Request code 1111 calls requestSuccess on
 * a grant and requestFailed on a denial, and every other code is ignored. needShowRationale
 * returns false for all codes, and rationale does nothing for any code.
 */
package com.calvitia.cardealer.activity.home.pos;

import com.zhy.m.permission.PermissionProxy;

public class MerchantPosAty$$PermissionProxy implements PermissionProxy<MerchantPosAty> {

  @Override
  public void grant(MerchantPosAty o, int requestCode) {
    switch(requestCode)  {
      case 1111:
        o.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(MerchantPosAty o, int requestCode) {
    switch(requestCode)  {
      case 1111:
        o.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MerchantPosAty o, int requestCode) {
    switch(requestCode)  {
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode)  {
      default:
        return false;
    }
  }
}
