/*
 * Sends an image to be drawn at a position, built from a PicBitmap. The constructor copies the
 * start point, width, height and Bitmap into fields written in index order 0 to 4. The four
 * numbers each take two bytes through CoordinateCodec, and BitmapCodec encodes the image. The
 * reply class has no fields.
 */
package com.newland.me.graphics;

import android.graphics.Bitmap;

import com.newland.mtype.module.common.lcd.PicBitmap;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：<ul>
 * <li>PicBitmap picBitmap:起点坐标、图片宽高及Bitmap图片数据</li>
 * </ul></li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x07},response=DrawPicture.ResponseData.class)
public class DrawPicture extends com.newland.mtypex.command.AbstractCommand {

	@InstructionField(name = "X坐标", index = 0, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int pointX;
	@InstructionField(name = "Y坐标",index = 1,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int pointY;

	@InstructionField(name = "图片宽度",index = 2,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int width;

	@InstructionField(name = "图片高度",index = 3,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
	private int height;

	// BitmapCodec writes at most 1024 bytes for the image; width and height are sent as separate
	// fields.
	@InstructionField(name = "图片",index = 4,maxLength = 1024,codec = com.newland.me.command.codec.BitmapCodec.class)
	private Bitmap bitmap;

	// width and height come from picBitmap's own getters, not from the Bitmap itself, so the two
	// can disagree.
	public DrawPicture(PicBitmap picBitmap) {
		pointX = picBitmap.getStartPoint().getX();
		pointY = picBitmap.getStartPoint().getY();
		width = picBitmap.getWidth();
		height = picBitmap.getHeight();
		bitmap = picBitmap.getBitmap();
	}

	@ResponseEntity
	public static class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {

	}
}
