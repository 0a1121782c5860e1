/*
 * Reads the current coordinate position from the device. The command has no parameters. The
 * reply's X and Y arrive as two-byte values at indices 0 and 1, and toPoint wraps them in a new
 * Point.
 */
package com.newland.me.graphics;

import com.newland.mtype.module.common.lcd.Point;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：无</li>
 * <li>功能说明：获取当前的坐标位置</li>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x05},response=PointOperation.PointData.class)
public
class PointOperation extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class PointData extends com.newland.mtypex.protocol.AbstractResponse {

        @InstructionField(name = "X坐标", index = 0, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
        private int x;

        @InstructionField(name = "Y坐标", index = 1, maxLength = 2, minLength = 2, codec = com.newland.me.command.codec.CoordinateCodec.class)
        private int y;

        public
        PointData() {
        }

        /**
         * Returns a new Point on each call, built from the two decoded fields.
         */
        public
        Point toPoint() {
            return new Point(x,y);
        }

        public
        int getX() {
            return x;
        }

        public
        int getY() {
            return y;
        }
    }
}
