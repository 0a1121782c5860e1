/*
 * Sends a string together with a display duration, under the same code pair as TextDisplay plus a
 * second field. The text goes at index 0 through StringCodec, up to 2048 bytes. The duration goes
 * at index 1 as one byte through IntCodec. The reply has no fields.
 */
package com.newland.me.graphics;

import com.newland.me.command.codec.StringCodec;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：<ul>
 *              <li>String text:需要显示的字符串</li>
 *              <li>int displayDuration:显示字符串时间</li>
 *              </ul>
 *              </li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x0E}, response = TimedTextDisplay.ResponseData.class)
public
class TimedTextDisplay extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

    }

    @InstructionField(name = "字符内容", index = 0, maxLength = 2048, codec = StringCodec.class)
    private String text;

    // Declared as Integer, so the int constructor argument is autoboxed and is never null after
    // construction.
    @InstructionField(name = "显示字符串时间", index = 1, maxLength = 1, minLength = 1, codec = com.newland.me.command.codec.IntCodec.class)
    private Integer displayDuration;

    public
    TimedTextDisplay(String text, int displayDuration) {
        this.text = text;
        this.displayDuration = displayDuration;
    }
}
