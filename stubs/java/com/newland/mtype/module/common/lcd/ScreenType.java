// Stand-in for the Newland card-reader driver's ScreenType: kind of LCD screen (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public enum ScreenType {
}
