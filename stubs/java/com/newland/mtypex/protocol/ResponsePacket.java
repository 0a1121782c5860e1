// Stand-in for the Newland card-reader driver's ResponsePacket: a raw reply packet (the real SDK can't be had here).
package com.newland.mtypex.protocol;

public class ResponsePacket {
}
