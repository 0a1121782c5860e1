/*
 * Sends a line-drawing command built from a PicLine. The constructor copies the start and end
 * coordinates and the colour into five annotated fields, which are written in index order 0 to 4.
 * Each coordinate goes out as two bytes through CoordinateCodec, and the colour as two bytes
 * through ColorCodec. The reply class has no fields.
 */
package com.newland.me.graphics;

import com.newland.mtype.module.common.lcd.Color;
import com.newland.mtype.module.common.lcd.PicLine;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：<ul>
 *             <li>PicLine picLine:起点坐标、终点坐标及颜色值</li>
 *             </ul></li>
 **/
@CommandEntity(code = {(byte)0xA1,(byte)0x08},response = DrawLine.ResponseData.class)
public
class DrawLine extends com.newland.mtypex.command.AbstractCommand {

	@InstructionField(name = "起点X坐标",index = 0,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int startX;
	@InstructionField(name = "起点Y坐标",index = 1,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int startY;
	@InstructionField(name = "终点X坐标",index = 2,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int endX;
	@InstructionField(name = "终点Y坐标",index = 3,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int endY;
	@InstructionField(name = "颜色值", index = 4, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.ColorCodec.class)
	private Color color;

	// Reads both points through their getters, so a null picLine, start point or end point throws
	// NullPointerException before all fields are set.
	public DrawLine(PicLine picLine) {
		startX = picLine.getStartPoint().getX();
		startY = picLine.getStartPoint().getY();
		endX = picLine.getEndPoint().getX();
		endY = picLine.getEndPoint().getY();
		color = picLine.getColor();
	}

	@ResponseEntity
	public static class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

	}
}
