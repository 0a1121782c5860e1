/*
 * Routes permission results for request code 1111 to the activity: a grant calls requestSuccess, a
 * denial calls requestFailed, and other codes are ignored. needShowRationale returns false, and
 * the rationale method has an empty body.
 */
package com.calvitia.cardealer.activity.customer.activity.outLine;

import com.zhy.m.permission.PermissionProxy;

// Generated code. Do not modify!
public class CustomerOutLineHomeCheckActivity$$PermissionProxy implements PermissionProxy<CustomerOutLineHomeCheckActivity> {

  @Override
  public void grant(CustomerOutLineHomeCheckActivity source, int requestCode) {
    switch (requestCode) {
      case 1111: {
        source.requestSuccess();
        break;
      }
    }
  }

  @Override
  public void denied(CustomerOutLineHomeCheckActivity source, int requestCode) {
    switch (requestCode) {
      case 1111: {
        source.requestFailed();
        break;
      }
    }
  }

  @Override
  public void rationale(CustomerOutLineHomeCheckActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
