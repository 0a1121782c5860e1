// Stand-in for the Newland card-reader driver's CardTypeCodec: names the wire codec of an IC card type in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class CardTypeCodec {
}
