/*
 * Routes MPermissions results for AccurateAty. Request code 459 calls requestSuccess when granted
 * and requestFailed when denied, and other codes are ignored. rationale does nothing, and
 * needShowRationale always returns false, so no rationale step runs.
 */
package com.calvitia.cardealer.activity.home.jingzhun;

import com.zhy.m.permission.PermissionProxy;

public class AccurateAty$$PermissionProxy implements PermissionProxy<AccurateAty> {
  @Override public void grant(AccurateAty source, int requestCode) {
    switch (requestCode) {
      case 459:
        source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override public void denied(AccurateAty source, int requestCode) {
    switch (requestCode) {
      case 459:
        source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override public void rationale(AccurateAty source, int requestCode) {
  }

  @Override public boolean needShowRationale(int requestCode) {
    return false;
  }
}
