// Stand-in for the Newland card-reader driver's CardReader module: waits for a swipe, insert or tap (the real SDK can't be had here).
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.swiper.TradeShowMsg;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public interface CardReader {

    void openCardReader(ModuleType[] types, long timeout, TimeUnit unit, TradeShowMsg showMsg,
                        String showText, BigDecimal amount, String fullScreenText,
                        DeviceEventListener<OpenCardReaderEvent> listener);

    void openCardReader(ModuleType[] types, long timeout, TimeUnit unit, TradeShowMsg showMsg,
                        String showText, BigDecimal amount, String fullScreenText,
                        byte[] track1WorkKey, byte[] track2WorkKey, byte[] track3WorkKey,
                        DeviceEventListener<OpenCardReaderEvent> listener);

    void cancelCardRead();
}
