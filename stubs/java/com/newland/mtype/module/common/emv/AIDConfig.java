// Stand-in for the Newland card-reader driver's AIDConfig: an EMV application (AID) entry (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

public class AIDConfig {
}
