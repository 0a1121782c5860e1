// Stand-in for the Newland card-reader driver's SecondIssuanceRequest: the host reply handed back to the card (second issuance) (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

public class SecondIssuanceRequest {
}
