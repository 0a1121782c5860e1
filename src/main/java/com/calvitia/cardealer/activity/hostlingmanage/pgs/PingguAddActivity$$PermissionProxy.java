/*
 * Routes MPermissions results for PingguAddActivity by request code. Code 476, which the activity
 * uses for its camera request, calls requestSuccess30 on grant and requestFailed30 on denial. Any
 * other code does nothing, and needShowRationale answers false for every code.
 */
package com.calvitia.cardealer.activity.hostlingmanage.pgs;

import com.zhy.m.permission.PermissionProxy;

public class PingguAddActivity$$PermissionProxy implements PermissionProxy<PingguAddActivity> {
  @Override
  public void grant(PingguAddActivity source, int requestCode) {
    switch(requestCode) {
      case 476:
        source.requestSuccess30();
        break;
      default:
        break;
    }
  }
  @Override
  public void denied(PingguAddActivity source, int requestCode) {
    switch(requestCode) {
      case 476:
        source.requestFailed30();
        break;
      default:
        break;
    }
  }
  @Override
  public void rationale(PingguAddActivity source, int requestCode) {
  }
  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
