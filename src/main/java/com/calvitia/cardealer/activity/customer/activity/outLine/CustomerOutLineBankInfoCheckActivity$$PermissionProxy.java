/*
 * Routes MPermissions callbacks for CustomerOutLineBankInfoCheckActivity. Request code 1111 maps a
 * grant to requestSuccess and a denial to requestFailed, and other codes are ignored. rationale
 * does nothing and needShowRationale always returns false, so no explanation step comes before a
 * request.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import com.zhy.m.permission.PermissionProxy;

public class CustomerOutLineBankInfoCheckActivity$$PermissionProxy implements PermissionProxy<CustomerOutLineBankInfoCheckActivity> {
  @Override
  public void grant(CustomerOutLineBankInfoCheckActivity source, int requestCode) {
    switch(requestCode) {
      case 1111:
        source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(CustomerOutLineBankInfoCheckActivity source, int requestCode) {
    switch(requestCode) {
      case 1111:
        source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(CustomerOutLineBankInfoCheckActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
