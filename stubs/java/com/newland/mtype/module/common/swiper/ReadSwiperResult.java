// Stand-in for the Newland card-reader driver's ReadSwiperResult: the tracks read from a swiped card (the real SDK can't be had here).
package com.newland.mtype.module.common.swiper;

public interface ReadSwiperResult {

    SwipRespCode getResultCode();

    String getPan();

    String getServiceCode();

    String getExpiryDate();

    String getValidateDate();

    byte[] getKsn();

    byte[] getRandom();

    byte[] getFirstTrackData();

    byte[] getSecondThirdTrackData();

    int getFistTrackLen();

    int getSecondTrackLen();

    int getThirdTrackLen();
}
