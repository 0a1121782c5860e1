/*
 * Routes runtime permission results for CYZXActivity by request code. A grant for 386 calls
 * requestSuccess and a denial for 386 calls requestFailed. Every other code is ignored, and no
 * code asks for a rationale to be shown.
 */
package com.calvitia.cardealer.activity.cyzx;

import com.zhy.m.permission.PermissionProxy;

public class CYZXActivity$$PermissionProxy implements PermissionProxy<CYZXActivity> {
  @Override
  public void grant(CYZXActivity source,int requestCode) {
    switch(requestCode) {
      case 386:
      source.requestSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(CYZXActivity source,int requestCode) {
    switch(requestCode) {
      case 386:
      source.requestFailed();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(CYZXActivity source,int requestCode) {
    switch(requestCode) {
      default:
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode){
    switch (requestCode) {
      default:
      return false;
    }
  }
}
