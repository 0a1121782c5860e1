/*
 * Routes permission results for request code 566 to the fragment: a grant calls requestSuccess, a
 * denial calls requestFailed, and any other code is ignored; no rationale is ever shown.
 */
package com.calvitia.cardealer.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MySonFragment$$PermissionProxy implements PermissionProxy<MySonFragment> {

  @Override
  public void grant(MySonFragment source, int requestCode) {
    switch (requestCode) {
      case 566:
        source.requestSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(MySonFragment source, int requestCode) {
    switch (requestCode) {
      case 566:
        source.requestFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MySonFragment source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

}
