// Stand-in for the Newland card-reader driver's CardSlotCodec: names the wire codec of an IC card slot in a field annotation (the real SDK can't be had here).
package com.newland.me.command.codec;

public class CardSlotCodec {
}
