/*
 * Sends the outcome of the phone-call permission request to the failure screen. A grant under
 * request code 386 calls requestSuccess, a denial calls requestFailed, and any other code does
 * nothing. No rationale is ever shown.
 */
package com.calvitia.cardealer.activity.fenvetixPay.testPay;

import com.zhy.m.permission.PermissionProxy;

public class FenvetixTestRegisterFailAty$$PermissionProxy implements PermissionProxy<FenvetixTestRegisterFailAty> {
  @Override
  public void grant(FenvetixTestRegisterFailAty source, int requestCode) {
    switch(requestCode) {
      case 386:
      source.requestSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(FenvetixTestRegisterFailAty source, int requestCode) {
    switch(requestCode) {
      case 386:
      source.requestFailed();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(FenvetixTestRegisterFailAty source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Because this is false for every code, rationale above is never reached.
    return  false;
  }

}
