/*
 * Sends a string for display. The constructor stores the text, which StringCodec encodes as the
 * only field, at index 0, up to 2048 bytes. The reply has no fields.
 */
package com.newland.me.graphics;

import com.newland.me.command.codec.StringCodec;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：<ul>
 *                  <li>String text:字符文本内容</li>
 *                  </ul>
 *                  </li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x0E},response=TextDisplay.ResponseData.class)
public class TextDisplay extends com.newland.mtypex.command.AbstractCommand {

	@ResponseEntity
	public static class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

	}

	@InstructionField(name = "字符内容",index = 0,maxLength = 2048,codec = StringCodec.class)
	private String text;

	// Stores the text without checks; its length is bounded only by the field's declared
	// maxLength.
	public TextDisplay(String text){
		this.text = text;
	}
}
