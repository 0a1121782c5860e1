// Stand-in for the Newland card-reader driver's BitmapCodec: names the wire codec of a picture in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class BitmapCodec {
}
