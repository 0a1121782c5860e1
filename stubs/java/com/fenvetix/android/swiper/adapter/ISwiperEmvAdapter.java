// Stand-in for the swiper SDK's ISwiperEmvAdapter: adapters of IC-card (EMV) readers (the real SDK can't be had here).
package com.fenvetix.android.swiper.adapter;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.AIDConfig;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

public interface ISwiperEmvAdapter extends ISwiperAdapter {
    void addAID(AIDConfig aidConfig);

    void addCAPublicKey(byte[] rid, CAPublicKey capk);

    void cancelCardRead();

    void cancelEmv(boolean cancel);

    void cancelPininput();

    void clearAllAID();

    void clearAllCAPublicKey(byte[] rid);

    void deleteAID(byte[] aid);

    void deleteCAPublicKey(byte[] rid, int index);

    void doSecondIssuance(SecondIssuanceRequest request);

    byte[] fetchProdAllocation();

    void resetScreen();

    void setConnectParams(String[] params);

    void setStartParameter(int index, Object data);

    void startInputPIN();

    void startSwiper(String amount);

    void startSwiper(String amount, ModuleType[] moduleTypes);
}
