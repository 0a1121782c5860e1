/*
 * Queries the display for glyph sizes. The command carries no parameters. The reply's four
 * one-byte fields, decoded by IntCodec, arrive in index order: Chinese width, Chinese height,
 * character width, character height. toFontSize packs them into a FontSize in that same order, and
 * the getters return them one at a time.
 */
package com.newland.me.graphics;

import com.newland.mtype.module.common.lcd.FontSize;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：无</li>
 * <li>功能说明：获取字体大小，包括汉字的宽高和字符的宽高</li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x0C},response=FontSettings.FontSettingsData.class)
public
class FontSettings extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class FontSettingsData extends com.newland.mtypex.protocol.AbstractResponse {

        @InstructionField(name = "汉字宽度", index = 0, maxLength = 1, minLength = 1, codec = com.newland.me.command.codec.IntCodec.class)
        private int chineseWidth;
        @InstructionField(name = "汉字高度",index = 1,maxLength = 1,minLength = 1,codec = com.newland.me.command.codec.IntCodec.class)
        private int chineseHeight;
        @InstructionField(name = "字符宽度", index = 2, maxLength = 1, minLength = 1, codec = com.newland.me.command.codec.IntCodec.class)
        private int charWidth;
        @InstructionField(name = "字符高度",index = 3,maxLength = 1,minLength = 1,codec = com.newland.me.command.codec.IntCodec.class)
        private int charHeight;

        public
        FontSettingsData() {
        }

        /**
         * Creates a new FontSize on each call, passing the arguments in the same order as the
         * field indices 0 to 3.
         */
        public
        FontSize toFontSize() {
            return new FontSize(chineseWidth,chineseHeight,charWidth,charHeight);
        }

        public
        int getChineseWidth() {
            return chineseWidth;
        }

        public
        int getChineseHeight() {
            return chineseHeight;
        }

        public
        int getCharWidth() {
            return charWidth;
        }

        public
        int getCharHeight() {
            return charHeight;
        }
    }
}
