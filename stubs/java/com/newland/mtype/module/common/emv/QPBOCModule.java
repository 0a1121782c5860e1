// Stand-in for the Newland card-reader driver's QPBOCModule: contactless (qPBOC) transactions (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public interface QPBOCModule {

    EmvTransInfo startQPBOC(int tradeType, int customTradeType, BigDecimal amount, long timeout,
                            TimeUnit unit, boolean forceOnline);
}
