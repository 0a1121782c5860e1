// Stand-in for the Newland card-reader driver's EmvTransController: runs an EMV transaction on the reader (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;

public interface EmvTransController {

    void startEmv(int tradeType, int customTradeType, BigDecimal amount, boolean forceOnline);

    void secondIssuance(SecondIssuanceRequest request);

    void cancelEmv();

    void cancelEmv(boolean force);
}
