/*
 * Routes permission results for request code 123 to the activity: a grant calls requestSuccess, a
 * denial calls requestFailed, and any other code is ignored.
 */
package com.calvitia.cardealer.activity.hostlingmanage.zby;

import com.zhy.m.permission.PermissionProxy;

public class ZhengbeiyuanDetailsActivity$$PermissionProxy implements PermissionProxy<ZhengbeiyuanDetailsActivity> {
  @Override
  public void grant(ZhengbeiyuanDetailsActivity source, int requestCode) {
     switch (requestCode) {
       case 123: 
         source.requestSuccess();
         break;
       default:
         break;
     }
   }

  @Override
  public void denied(ZhengbeiyuanDetailsActivity source, int requestCode) {
     switch (requestCode) {
       case 123: 
         source.requestFailed();
         break;
       default:
         break;
     }
   }

  @Override
  public void rationale(ZhengbeiyuanDetailsActivity source, int requestCode) {
   }

  @Override
  public boolean needShowRationale(int requestCode) {
    // Returning false means no rationale step is ever asked for, which is why rationale has an
    // empty body.
    return false;
  }
}
