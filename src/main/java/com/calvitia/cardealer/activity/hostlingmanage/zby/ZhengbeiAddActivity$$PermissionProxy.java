/*
 * Dispatches permission results for ZhengbeiAddActivity by request code. MPermissions calls grant
 * or denied here. Code 123 reaches requestSuccess or requestFailed, and 0x1de reaches
 * requestSuccess30 or requestFailed30. Any other code is ignored, rationale does nothing, and
 * needShowRationale returns false.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import com.zhy.m.permission.PermissionProxy;

public class ZhengbeiAddActivity$$PermissionProxy implements PermissionProxy<ZhengbeiAddActivity>{
  @Override
  public void grant(ZhengbeiAddActivity source, int requestCode) {
    switch (requestCode){
      case 123 :
        source.requestSuccess();
        break;
      case 0x1de :
        source.requestSuccess30();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(ZhengbeiAddActivity source, int requestCode) {
    switch (requestCode){
      case 123 :
        source.requestFailed();
        break;
      case 0x1de :
        source.requestFailed30();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(ZhengbeiAddActivity source, int requestCode) {
    switch (requestCode){
      default:
        break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
        return false;
  }
}
