/*
 * Routes this activity's MPermissions results to its handlers. Request code 1111 sends a grant to
 * requestSuccess and a denial to requestFailed, and any other code is ignored.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import com.zhy.m.permission.PermissionProxy;

public class CustomerOutLineZhengxinCheckActivity$$PermissionProxy implements PermissionProxy<CustomerOutLineZhengxinCheckActivity> {

  @Override
  public void grant(CustomerOutLineZhengxinCheckActivity source, int requestCode) {
    switch(requestCode) {
      case 1111:
      source.requestSuccess();
      break;
      default:
      break;
    }
  }

  @Override
  public void denied(CustomerOutLineZhengxinCheckActivity source, int requestCode) {
    switch(requestCode) {
      case 1111:
      source.requestFailed();
      break;
      default:
      break;
    }
  }

  @Override
  public void rationale(CustomerOutLineZhengxinCheckActivity source, int requestCode) {
    switch(requestCode) {
      default:
      break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Reports no rationale for any request code, so rationale above has no cases to handle.
    switch(requestCode) {
      default:
      return false;
    }
  }
}
