// Stand-in for the Newland card-reader driver's IntCodec: names the wire codec of a number in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class IntCodec {
}
