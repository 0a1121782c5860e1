// Stand-in for the Newland card-reader driver's InputResultPacket: reply packet of the keypad input command (the real SDK can't be had here).
package com.newland.me.command;

import com.newland.mtypex.protocol.ResponsePacket;

public class InputResultPacket extends ResponsePacket {
}
