/*
 * Sends permission results for request code 1111 to the matching ShowUploadFileActivity handler: a
 * grant calls requestSuccess and a denial calls requestFailed. Other request codes are ignored.
 */
package com.calvitia.cardealer.activity.carloan;

import com.zhy.m.permission.PermissionProxy;

public class ShowUploadFileActivity$$PermissionProxy implements PermissionProxy<ShowUploadFileActivity> {
    @Override
    public void grant(final ShowUploadFileActivity source, final int requestCode) {
        switch (requestCode) {
            // Must match the code passed to MPermissions.requestPermissions and the
            // @PermissionGrant / @PermissionDenied values.
            case 1111:
                source.requestSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(final ShowUploadFileActivity source, final int requestCode) {
        switch (requestCode) {
            case 1111:
                source.requestFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(final ShowUploadFileActivity source, final int requestCode) {

    }

    @Override
    public boolean needShowRationale(final int requestCode) {
        // Returning false means rationale is never shown for any request code.
        return false;
    }
}
