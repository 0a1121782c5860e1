// Stand-in for the Newland card-reader driver's BytesCodec: names the wire codec of raw bytes in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class BytesCodec {
}
