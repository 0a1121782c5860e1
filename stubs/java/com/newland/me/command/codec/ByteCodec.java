// Stand-in for the Newland card-reader driver's ByteCodec: names the wire codec of one byte in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class ByteCodec {
}
