// Stand-in for the Newland card-reader driver's TimeoutCodec: names the wire codec of a timeout in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class TimeoutCodec {
}
