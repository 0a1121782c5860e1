/*
 * Routes MPermissions results for request code 386 to MajorDetailAty: a grant calls requestSuccess
 * and a denial calls requestFailed. Other codes are ignored, rationale does nothing, and
 * needShowRationale returns false for every code.
 */
package com.calvitia.cardealer.activity.major;

import com.zhy.m.permission.PermissionProxy;

public class MajorDetailAty$$PermissionProxy implements PermissionProxy<MajorDetailAty> {
  @Override
  public void grant(MajorDetailAty object, int requestCode) {
    switch(requestCode) {
      case 386: object.requestSuccess(); break;
    }
  }

  @Override
  public void denied(MajorDetailAty object, int requestCode) {
    switch(requestCode) {
      case 386: object.requestFailed(); break;
    }
  }

  @Override
  public void rationale(MajorDetailAty object, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      default: return false;
    }
  }
}
