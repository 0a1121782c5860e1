// Stand-in for the cashier SDK's SignatureManager: keeps the last signature picture; the signature upload service is not available here, so an upload always reports failure and no polling upload is started; no network call is made (the real SDK can't be had here).
package com.fenvetix.cashier.ui.signature;

import android.graphics.Bitmap;
import android.util.Log;

public class SignatureManager {
    private static SignatureManager instance;

    public Bitmap showPic;

    public interface UploadListener {
        void onUploadFinish(boolean ifSuccess);
    }

    public static synchronized SignatureManager getInstance() {
        if (instance == null) {
            instance = new SignatureManager();
        }
        return instance;
    }

    /**
     * The code that ties a signature to its transaction: signature time followed by the reference number.
     */
    public static String getTransCode(String signatureTime, String sysref) {
        return (signatureTime == null ? "" : signatureTime) + (sysref == null ? "" : sysref);
    }

    public void uploadCacheSignatrue(String sid, String transCode, String pan, String mobileNo, UploadListener listener) {
        listener.onUploadFinish(false);
    }

    public void startSignatruePollingSerice(String sid, String transCode, String pan, String mobileNo) {
        Log.w("SignatureManager", "signature upload service not available, signature of " + transCode + " kept locally");
    }
}
