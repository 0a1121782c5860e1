// Stand-in for the Newland card-reader driver's CAPublicKey: an EMV CA public key (the real SDK can't be had here).
package com.newland.mtype.module.common.emv;

public class CAPublicKey {
}
