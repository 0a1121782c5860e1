// Stand-in for the Newland card-reader driver's DispType: display format of a text line (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public enum DispType {
}
