// Stand-in for the Newland card-reader driver's StringCodec: names the wire codec of text in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class StringCodec {
}
