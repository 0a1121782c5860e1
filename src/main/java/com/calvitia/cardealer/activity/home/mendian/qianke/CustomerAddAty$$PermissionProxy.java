/*
 * Routes the outcome of a runtime permission request for CustomerAddAty by request code. Code 123
 * calls requestSuccess1 or requestFailed1, code 386 calls requestSuccess or requestFailed, and any
 * other code does nothing. needShowRationale returns false for every code, so rationale is never
 * reached with work to do.
 */
package com.calvitia.cardealer.activity.home.mendian.qianke;

import com.zhy.m.permission.PermissionProxy;

public class CustomerAddAty$$PermissionProxy implements PermissionProxy<CustomerAddAty> {

  @Override
  public void denied(final CustomerAddAty source, int requestCode) {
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
  public void grant(final CustomerAddAty source, int requestCode) {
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
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
    default: 
      return false;
    }
  }

  @Override
  public void rationale(final CustomerAddAty source, int requestCode) {
    switch (requestCode) {
      default:
        break;
    }
  }
}
