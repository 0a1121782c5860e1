/*
 * Routes permission results for FenvetixApplyPayAty by request code. For 1111, a grant calls
 * requestSuccess and a denial calls requestFailed; any other code is ignored, and no rationale is
 * ever shown.
 */
package com.calvitia.cardealer.activity.fenvetixPay.applyPos;

import com.zhy.m.permission.PermissionProxy;

public class FenvetixApplyPayAty$$PermissionProxy implements PermissionProxy<FenvetixApplyPayAty> {

  @Override
  public void grant(FenvetixApplyPayAty source, int requestCode) {
    switch (requestCode) {
      case 1111:
          source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(FenvetixApplyPayAty source, int requestCode) {
    switch (requestCode) {
      case 1111:
          source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(FenvetixApplyPayAty source, int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {

    return false;
  }
}
