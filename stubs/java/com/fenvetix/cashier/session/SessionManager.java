// Stand-in for the cashier SDK's SessionManager: holds the logged-in merchant; the payment service that would log in is not here, so it stays an empty merchant (the real SDK can't be had here).
package com.fenvetix.cashier.session;

import com.fenvetix.cashier.config.AppConfig;
import com.fenvetix.cashier.model.MerchantInfo;

public class SessionManager {
    public static MerchantInfo merchantInfo = new MerchantInfo();

    public static void exit() {
        merchantInfo = new MerchantInfo();
        AppConfig.exit();
    }
}
