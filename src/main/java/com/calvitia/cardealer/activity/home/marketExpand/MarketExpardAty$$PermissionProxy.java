/*
 * Routes permission-request results for MarketExpardAty by request code. A grant for code 386
 * calls requestSuccess(), a denial for that code calls requestFailed(), and any other code is
 * ignored. No rationale is ever shown: needShowRationale returns false for every code, and
 * rationale() does nothing.
 */
package com.calvitia.cardealer.activity.home.marketExpand;

import com.zhy.m.permission.PermissionProxy;

public class MarketExpardAty$$PermissionProxy implements PermissionProxy<MarketExpardAty> {
  @Override
  public void grant(MarketExpardAty target, int requestCode) {
    switch(requestCode) {
      case 386:
        target.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(MarketExpardAty target, int requestCode) {
    switch(requestCode) {
      case 386:
        target.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MarketExpardAty target, int requestCode) {
    switch(requestCode) {
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
