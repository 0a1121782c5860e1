/*
 * Routes permission results for OutLineCarLoanFragment by request code. Code 386, the code that
 * fragment passes when it asks for the call-phone permission, reaches requestSuccess when granted
 * and requestFailed when denied. Any other code falls to the default branch and does nothing.
 */
package com.calvitia.cardealer.fragment.carloan;

import com.zhy.m.permission.PermissionProxy;

public class OutLineCarLoanFragment$$PermissionProxy implements PermissionProxy<OutLineCarLoanFragment> {


    @Override
    public void grant(OutLineCarLoanFragment outLineCarLoanFragment,
                      int requestCode) {
        switch (requestCode) {

            case 386:
                outLineCarLoanFragment.requestSuccess();

                break;

            default:
                break;
        }
    }


    @Override
    public void denied(OutLineCarLoanFragment outLineCarLoanFragment,
                       int requestCode) {
        switch (requestCode) {

            case 386:
                outLineCarLoanFragment.requestFailed();

                break;

            default:
                break;
        }
    }


    @Override
    public void rationale(OutLineCarLoanFragment outLineCarLoanFragment,
                          int requestCode) {
        // No request code has a rationale handler, so this callback never reaches the fragment.
        switch (requestCode) {

            default:
                break;
        }
    }


    @Override
    public boolean needShowRationale(int requestCode) {
        // Returns false for every code, so a rationale step is never requested before the system
        // prompt.
        switch (requestCode) {

            default:
                return false;
        }
    }
}
