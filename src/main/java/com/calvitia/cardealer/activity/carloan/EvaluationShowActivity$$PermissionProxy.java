/*
 * Routes MPermissions results for request code 386 to EvaluationShowActivity. A grant calls
 * requestSuccess and a denial calls requestFailed. No rationale is ever requested or shown.
 */
package com.calvitia.cardealer.activity.carloan;

import com.zhy.m.permission.PermissionProxy;

public class EvaluationShowActivity$$PermissionProxy implements PermissionProxy<EvaluationShowActivity> {

  @Override
  public void grant(EvaluationShowActivity source, int requestCode) {
    switch(requestCode) {
      case 386:
        source.requestSuccess();
        break;
    }
  }

  @Override
  public void denied(EvaluationShowActivity source, int requestCode) {
    switch(requestCode) {
      case 386:
        source.requestFailed();
        break;
    }
  }

  @Override
  public void rationale(EvaluationShowActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 386:
        return false;
      default:
    }
    // Every other request code is ignored here and also reports false.
    return false;
  }
}
