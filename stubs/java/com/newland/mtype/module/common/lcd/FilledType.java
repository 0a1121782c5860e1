// Stand-in for the Newland card-reader driver's FilledType: fill mode of a drawn rectangle (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public enum FilledType {
}
