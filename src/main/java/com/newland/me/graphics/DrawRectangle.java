/*
 * Sends a rectangle-drawing command built from a PicRectangle. The constructor copies the start
 * point, width, height, fill mode and colour into six fields written in index order 0 to 5. The
 * four numbers each take two bytes through CoordinateCodec. The fill mode takes one byte through
 * the nested FilledTypeCodec, and the colour takes two bytes through ColorCodec. The reply has no
 * fields.
 */
package com.newland.me.graphics;

import com.newland.me.command.codec.EnumCodec;
import com.newland.mtype.module.common.lcd.Color;
import com.newland.mtype.module.common.lcd.FilledType;
import com.newland.mtype.module.common.lcd.PicRectangle;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：<ul>
 *              <li>PicRectangle picRectangle:起点坐标、矩形的宽和高、填充模式及颜色值</li>
 * </ul></li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x09},response=DrawRectangle.ResponseData.class)
public class DrawRectangle extends com.newland.mtypex.command.AbstractCommand {


	@InstructionField(name = "起点X坐标", index = 0, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int startX;

	@InstructionField(name = "起点Y坐标", index = 1, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int startY;

	@InstructionField(name = "矩形的宽", index = 2, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int width;

	@InstructionField(name = "矩形的高", index = 3, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int height;
	
	// Uses the nested codec below, so the fill mode is written as a single byte.
	@InstructionField(name = "模式",index = 4,maxLength = 1,minLength = 1,codec = FilledTypeCodec.class)
	private FilledType filledType;

	@InstructionField(name = "颜色值", index = 5, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.ColorCodec.class)
	private Color color;

	// Reads the start point through its getter, so a null picRectangle or null start point throws
	// NullPointerException.
	public DrawRectangle(PicRectangle picRectangle) {
		startX = picRectangle.getStartPoint().getX();
		startY = picRectangle.getStartPoint().getY();
		width = picRectangle.getWidth();
		height = picRectangle.getHeight();
		filledType = picRectangle.getFilledType();
		color = picRectangle.getColor();
	}

	/**
	 * FilledType 的枚举值依次编码为 0x01、0x00
	 */
	public static class FilledTypeCodec extends EnumCodec {

		/**
		 * The byte arrays pair with FilledType constants by position, so reordering either the
		 * enum or this array changes the byte that is sent for a given mode.
		 */
		public FilledTypeCodec() {
			super(FilledType.class,new byte[][]{{0x01},{0x00}});
		}
	}

	@ResponseEntity
	public static class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

	}
}
