/*
 * Routes runtime permission results for ZhengbeiAddActivity by request code. A grant calls the
 * activity's matching success method, and a denial calls its matching failure method. The codes
 * mirror the @PermissionGrant and @PermissionDenied annotations on the activity. A new code
 * therefore needs a case in both switches here and annotated methods there. No rationale is ever
 * shown.
 */
package com.calvitia.cardealer.activity.hostlingmanage.sxy;

import com.zhy.m.permission.PermissionProxy;

public class ZhengbeiAddActivity$$PermissionProxy implements PermissionProxy<ZhengbeiAddActivity> {

    @Override
    public void grant(ZhengbeiAddActivity source, int requestCode) {
        // Codes 1 to 4 are the photo slots, 123 and 124 are the two contact pickers, and 461 is
        // the VIN scanner, which maps to requestSuccess30. A code with no case does nothing.
        switch (requestCode) {
            case 4: {
                source.requestSuccess4();
                break;
            }
            case 3: {
                source.requestSuccess3();
                break;
            }

            case 2: {
                source.requestSuccess2();
                break;
            }
            case 1: {
                source.requestSuccess1();
                break;
            }
            case 461: {
                source.requestSuccess30();
                break;
            }
            case 124: {
                source.requestSuccess124();
                break;
            }
            case 123: {
                source.requestSuccess();
                break;
            }
        }

    }


    @Override
    public void denied(ZhengbeiAddActivity source, int requestCode) {
        // Matches grant case for case, so a code added to one switch must also be added to the
        // other.
        switch (requestCode) {
            case 4: {
                source.requestFailed4();
                break;
            }
            case 3: {
                source.requestFailed3();
                break;
            }

            case 2: {
                source.requestFailed2();
                break;
            }
            case 1: {
                source.requestFailed1();
                break;
            }
            case 461: {
                source.requestFailed30();
                break;
            }
            case 124: {
                source.requestFailed124();
                break;
            }
            case 123: {
                source.requestFailed();
                break;
            }

        }


    }

    @Override
    public void rationale(ZhengbeiAddActivity source, int requestCode) {
    }

    /**
     * Returns false for every code, so the library is told that no rationale is needed and
     * rationale stays unused.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }


}
