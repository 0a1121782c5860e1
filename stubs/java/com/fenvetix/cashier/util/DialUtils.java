// Stand-in for the cashier SDK's DialUtils: opens the dialer with the service number (the real SDK can't be had here).
package com.fenvetix.cashier.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class DialUtils {
    /**
     * The dialer needs no permission, so there is nothing to request.
     */
    public static void requestPermission(Activity activity) {
    }

    public static void dial(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
