// Stand-in for the Newland card-reader driver's LCD Color value (the real SDK can't be had here).
package com.newland.mtype.module.common.lcd;

public class Color {
}
