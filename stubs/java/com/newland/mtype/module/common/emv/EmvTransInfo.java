// Stand-in for the Newland card-reader driver's EmvTransInfo: data of an IC/contactless transaction (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

public interface EmvTransInfo {

    String getCardNo();
}
