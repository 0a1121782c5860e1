/*
 * Defines a refresh command with no parameters, sent under its annotation's code pair; the reply
 * has no fields, so it only marks completion.
 */
package com.newland.me.graphics;

import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：无</li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x0A},response=ScreenRefresh.ResponseData.class)
public class ScreenRefresh extends com.newland.mtypex.command.AbstractCommand {

	@ResponseEntity
	public static class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

	}
}
