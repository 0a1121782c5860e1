/*
 * Routes MPermissions results to the detail screen: a grant for request code 1002 calls
 * requestSuccess, a denial for 1002 calls requestFailed, and any other code is ignored. No
 * rationale step ever runs, because needShowRationale returns false and rationale is empty.
 */
package com.calvitia.cardealer.activity.home.contract.outlintContract;

import com.zhy.m.permission.PermissionProxy;

public class ContractOutLineDetailAty$$PermissionProxy implements PermissionProxy<ContractOutLineDetailAty> {
  @Override
  public void grant(ContractOutLineDetailAty source, int requestCode) {
    switch (requestCode) {
      case 1002: 
        source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(ContractOutLineDetailAty source, int requestCode) {
    switch (requestCode) {
      case 1002: 
        source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(ContractOutLineDetailAty source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
