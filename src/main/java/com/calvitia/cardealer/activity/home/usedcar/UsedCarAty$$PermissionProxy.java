/*
 * Routes permission results for UsedCarAty by request code: 386 calls requestSuccess when granted
 * and requestFailed when denied. Every other code is ignored, and needShowRationale returning
 * false means no rationale step is taken.
 */
package com.calvitia.cardealer.activity.home.usedcar;

import com.zhy.m.permission.PermissionProxy;

public class UsedCarAty$$PermissionProxy implements PermissionProxy<UsedCarAty> {
  @Override
  public void grant(UsedCarAty source, int requestCode) {
    switch (requestCode) {
      case 386:
        source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(UsedCarAty source, int requestCode) {
    switch (requestCode) {
      case 386:
        source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(UsedCarAty source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
