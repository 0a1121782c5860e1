/*
 * Routes MPermissions results to the list screen: a grant for request code 123 calls
 * requestSuccess, a denial calls requestFailed, and other codes are ignored. No rationale is ever
 * shown, since needShowRationale returns false and rationale does nothing.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import com.zhy.m.permission.PermissionProxy;

public class ContractOutLineListAty$$PermissionProxy implements PermissionProxy<ContractOutLineListAty> {
  @Override
  public void grant(ContractOutLineListAty source, int requestCode) {
    switch (requestCode) {
      case 123: 
        source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(ContractOutLineListAty source, int requestCode) {
    switch (requestCode) {
      case 123: 
        source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(ContractOutLineListAty source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
