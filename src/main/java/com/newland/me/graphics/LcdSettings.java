/*
 * Asks the device for its screen size and type. The reply carries pixel width and height as
 * two-byte values through CoordinateCodec, and the screen type as one byte through
 * ScreenTypeCodec. toLcdClass combines the three into an LCDClass, and the getters return each
 * value on its own.
 */
package com.newland.me.graphics;

import com.newland.me.command.codec.EnumCodec;
import com.newland.mtype.module.common.lcd.LCDClass;
import com.newland.mtype.module.common.lcd.ScreenType;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：无</li>
 * <li>功能说明：获取LCD的像素宽高及液晶屏类型</li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x06},response=LcdSettings.LcdSettingsData.class)
public
class LcdSettings extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class LcdSettingsData extends com.newland.mtypex.protocol.AbstractResponse {

        @InstructionField(name = "像素宽度", index = 0, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
        private int pixelWidth;

        @InstructionField(name = "像素高度",index = 1,maxLength = 2,minLength = 2,codec = com.newland.me.command.codec.CoordinateCodec.class)
        private int pixelHeight;

        @InstructionField(name = "液晶屏类型",index = 2,maxLength = 1,minLength = 1,codec = ScreenTypeCodec.class)
        private ScreenType screenType;

        public
        LcdSettingsData() {

        }

        /**
         * Creates a new LCDClass on each call, from the three decoded fields in index order.
         */
        public
        LCDClass toLcdClass() {
            return new LCDClass(pixelWidth,pixelHeight,screenType);
        }

        public
        int getPixelWidth() {
            return pixelWidth;
        }

        public
        int getPixelHeight() {
            return pixelHeight;
        }

        public
        ScreenType getScreenType() {
            return screenType;
        }
    }

    /**
     * ScreenType 的枚举值依次编码为 0x00、0x01
     */
    public static class ScreenTypeCodec extends EnumCodec {

        /**
         * A reply byte is turned back into the ScreenType at the matching position, so changing
         * the order of either the enum or this array changes the decoded type.
         */
        public ScreenTypeCodec() {
            super(ScreenType.class,new byte[][]{{0x00},{0x01}});
        }
    }
}
