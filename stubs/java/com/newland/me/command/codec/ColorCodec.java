// Stand-in for the Newland card-reader driver's ColorCodec: names the wire codec of an LCD colour in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class ColorCodec {
}
