/*
 * Defines a command with no parameters, sent under the code pair in its annotation; its reply
 * class has no fields, so a reply only signals completion.
 */
package com.newland.me.graphics;

import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 *<li>参数说明：无</li>
 * **/
@CommandEntity(
        code = {(byte)0xA1,(byte)0x01},
        response = ClearScreen.ResponseData.class
)
public
class ClearScreen extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

    }
}
