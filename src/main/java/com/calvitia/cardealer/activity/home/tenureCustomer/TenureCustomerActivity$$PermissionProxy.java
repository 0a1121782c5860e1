/*
 * Routes MPermissions results for TenureCustomerActivity by request code: 123 goes to the contacts
 * callbacks and 386 to the phone-call callbacks, and any other code is ignored. No rationale is
 * ever shown.
 */
package com.calvitia.cardealer.activity.home.tenureCustomer;

import com.zhy.m.permission.PermissionProxy;

public class TenureCustomerActivity$$PermissionProxy implements PermissionProxy<TenureCustomerActivity> {

  @Override
  public void grant(TenureCustomerActivity source,int requestCode) {
    switch (requestCode) {
      case 123:
      source.requestSuccess1();
      break;
      case 386:
      source.requestSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(TenureCustomerActivity source,int requestCode) {
    switch (requestCode) {
      case 123:
      source.requestFailed1();
      break;
      case 386:
      source.requestFailed();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(TenureCustomerActivity source,int requestCode) {
  }

  /**
   * Because this returns false for every code, rationale is never reached and the request goes
   * straight to the system prompt.
   */
  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
