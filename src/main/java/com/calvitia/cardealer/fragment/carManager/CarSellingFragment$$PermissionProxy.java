/*
 * Routes permission results for CarSellingFragment by request code, so that code 888 calls the
 * fragment's success or failure handler, while no rationale is ever requested.
 */
package com.calvitia.cardealer.fragment.carManager;

import com.zhy.m.permission.PermissionProxy;

public class CarSellingFragment$$PermissionProxy implements PermissionProxy<CarSellingFragment>  {
  @Override
  public void grant(CarSellingFragment target, int requestCode)  {
    // Request codes other than 888 are ignored.
    switch (requestCode) {
      case 888:
      target.requestSuccess1();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(CarSellingFragment target, int requestCode)  {
    switch (requestCode) {
      case 888:
      target.requestFailed1();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(CarSellingFragment target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
