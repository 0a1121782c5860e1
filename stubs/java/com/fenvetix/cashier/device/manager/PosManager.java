// Stand-in for the cashier SDK's PosManager: holds the merchant of the POS session; the payment service that would fill it is not here (the real SDK can't be had here).
package com.fenvetix.cashier.device.manager;

import com.fenvetix.cashier.session.SessionManager;
import com.fenvetix.cashier.model.MerchantInfo;

public class PosManager {
    private static PosManager instance;

    public static synchronized PosManager getInstance() {
        if (instance == null) {
            instance = new PosManager();
        }
        return instance;
    }

    public MerchantInfo getMerchantInfo() {
        return SessionManager.merchantInfo;
    }
}
