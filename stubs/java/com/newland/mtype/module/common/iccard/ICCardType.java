// Stand-in for the Newland card-reader driver's ICCardType: the kind of IC card in a slot (the real SDK can't be had here).
package com.newland.mtype.module.common.iccard;

public enum ICCardType {
}
