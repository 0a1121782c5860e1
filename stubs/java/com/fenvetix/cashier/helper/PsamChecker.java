// Stand-in for the cashier SDK's PsamChecker: the PSAM security module sits in the card reader, and no reader is connected here, so every check fails (the real SDK can't be had here).
package com.fenvetix.cashier.helper;

public class PsamChecker {
    private static PsamChecker instance;

    public static synchronized PsamChecker getInstance() {
        if (instance == null) {
            instance = new PsamChecker();
        }
        return instance;
    }

    public boolean check(String psamNo, StringBuilder errText) {
        errText.append("未检测到刷卡器");
        return false;
    }

    public boolean checkPsam(String transCode, StringBuilder errText) {
        return check(null, errText);
    }
}
