/*
 * Routes MPermissions results to WXPayEntryActivity: request code 386 calls requestSuccess when
 * granted and requestFailed when denied, and other codes do nothing.
 */
package com.calvitia.cardealer.wxapi;

import com.zhy.m.permission.PermissionProxy;

public class WXPayEntryActivity$$PermissionProxy implements PermissionProxy<WXPayEntryActivity> {

      @Override
      public void grant(WXPayEntryActivity source, int requestCode){
        switch (requestCode) {
             case 386:
                  source.requestSuccess();
                  break;
             default:
                 break;
        }
      }

      @Override
      public void denied(WXPayEntryActivity source, int requestCode){
        switch (requestCode) {
             case 386:
                  source.requestFailed();
                  break;
             default:
                 break;
        }
      }

    @Override
    public void rationale(WXPayEntryActivity source, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // A rationale is never asked for, so the empty rationale method is not reached through
        // this check.
        return false;
    }
}
