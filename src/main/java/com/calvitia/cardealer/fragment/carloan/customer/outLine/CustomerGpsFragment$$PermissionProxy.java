/*
 * Routes permission results for CustomerGpsFragment by request code. grant and denied call
 * requestSuccess or requestFailed only for code 1111 and ignore any other code. rationale does
 * nothing, and needShowRationale answers false for every code, so no rationale step comes before a
 * request.
 */
package com.calvitia.cardealer.fragment.carloan.customer.outLine;

import com.zhy.m.permission.PermissionProxy;

public class CustomerGpsFragment$$PermissionProxy implements PermissionProxy<CustomerGpsFragment> {
  @Override
  public void grant(CustomerGpsFragment customerGpsFragment, int requestCode) {
    switch (requestCode) {
      case 1111:
      customerGpsFragment.requestSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(CustomerGpsFragment customerGpsFragment, int requestCode) {
    switch (requestCode) {
      case 1111:
      customerGpsFragment.requestFailed();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(CustomerGpsFragment customerGpsFragment, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1111:
      return false;
      default:
      return false;
    }
  }
}
