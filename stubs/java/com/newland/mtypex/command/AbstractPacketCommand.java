// Stand-in for the Newland card-reader driver's AbstractPacketCommand: a command whose reply comes in its own packet type (the real SDK can't be had here).
package com.newland.mtypex.command;

import com.newland.mtypex.protocol.ResponsePacket;

public abstract class AbstractPacketCommand extends AbstractCommand {

    public abstract ResponsePacket createResponsePacket();
}
