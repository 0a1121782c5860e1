/*
 * Routes permission results for RealStoreAty by request code: code 5266 calls requestSuccess on
 * grant and requestFailed on denial, other codes do nothing, and no rationale is ever shown
 * because rationale is empty and needShowRationale returns false.
 */
package com.calvitia.cardealer.activity.my.my.data;

import com.zhy.m.permission.PermissionProxy;

public class RealStoreAty$$PermissionProxy implements PermissionProxy<RealStoreAty> {
  @Override
  public void grant(RealStoreAty target, int requestCode) {
    switch (requestCode) {
      case 5266:
        target.requestSuccess();
        break;

      default:
        break;
    }
  }

  @Override
  public void denied(RealStoreAty target, int requestCode) {
    switch (requestCode) {
      case 5266:
        target.requestFailed();
        break;

      default:
        break;
    }

  }

  @Override
  public void rationale(RealStoreAty target, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      default:
        return false;
    }
  }
}
