/*
 * Routes permission results for DayCheckSonActivity by request code. Code 4590 calls
 * requestSuccess when granted and requestFailed when denied, and other codes do nothing. No
 * rationale is ever shown because needShowRationale returns false.
 */
package com.calvitia.cardealer.activity.dayscheck.dayCheckSon;

import com.zhy.m.permission.PermissionProxy;

public class DayCheckSonActivity$$PermissionProxy implements PermissionProxy<DayCheckSonActivity>{

  @Override
  public void grant(DayCheckSonActivity source, int requestCode) {
    switch (requestCode) {
        case 4590:
        source.requestSuccess();
        break;
        default:
        break;
    }
  }

  @Override
  public void denied(DayCheckSonActivity source, int requestCode) {
    switch (requestCode) {
        case 4590:
        source.requestFailed();
        break;
        default:
        break;
    }
  }

  @Override
  public void rationale(DayCheckSonActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
