// Stand-in for the Newland card-reader driver's DispTypeCodec: names the wire codec of a line display format in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class DispTypeCodec {
}
