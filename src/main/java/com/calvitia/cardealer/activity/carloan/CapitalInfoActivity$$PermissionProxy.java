/*
 * Maps MPermissions callbacks for CapitalInfoActivity: request code 463 goes to requestSuccess30
 * when granted and to requestFailed30 when denied, other codes do nothing, needShowRationale
 * returns false for every code, and rationale has no effect.
 */
package com.calvitia.cardealer.activity.carloan;

import com.zhy.m.permission.PermissionProxy;

public class CapitalInfoActivity$$PermissionProxy implements PermissionProxy<CapitalInfoActivity> {
  @Override
  public void grant(CapitalInfoActivity source, int requestCode) {
    switch (requestCode) {
      case 463:
        source.requestSuccess30();
        break;
    }
  }

  @Override
  public void denied(CapitalInfoActivity source, int requestCode) {
    switch (requestCode) {
      case 463:
        source.requestFailed30();
        break;
    }
  }

  @Override
  public void rationale(CapitalInfoActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:return false;
    }
  }
}
