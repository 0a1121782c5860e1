/*
 * Routes permission results for UpKeepAty by request code. Code 386 goes to requestSuccess or
 * requestFailed, and code 460 goes to requestSuccess1 or requestFailed1; any other code is
 * ignored. A rationale is never requested, and rationale does nothing.
 */
package com.calvitia.cardealer.activity.home.upkeep;

import com.zhy.m.permission.PermissionProxy;

public class UpKeepAty$$PermissionProxy implements PermissionProxy<UpKeepAty> {
  @Override
  public void grant(UpKeepAty o, int requestCode) {
    switch (requestCode) {
      case 386:
        o.requestSuccess();
        break;
      case 460:
        o.requestSuccess1();
        break;
    }
  }

  @Override
  public void denied(UpKeepAty o, int requestCode) {
    switch (requestCode) {
      case 386:
        o.requestFailed();
        break;
      case 460:
        o.requestFailed1();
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
  public void rationale(UpKeepAty o, int requestCode) {
    switch (requestCode) {
    }
  }
}
