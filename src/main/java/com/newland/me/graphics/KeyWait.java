/*
 * Waits on the device for a key press, up to a timeout, and reports what came back. The
 * constructor converts the caller's duration to whole seconds and sends it as one byte. The reply
 * carries a one-byte key code and a five-character process code. The four is...Key methods each
 * test that code against a fixed value.
 */
package com.newland.me.graphics;

import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 *                <ul>
 *                <li>long timeout:超时时间</li>
 *                <li>TimeUnit unit:超时单位，发送时换算为秒</li>
 *                </ul>
 **/
@CommandEntity(code = {(byte) 0xA1, 0x11},response = KeyWait.KeyWaitData.class)
public
class KeyWait extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class KeyWaitData extends com.newland.mtypex.protocol.AbstractResponse {
        @InstructionField(name = "返回按键", index = 0, maxLength = 1, minLength = 1, codec = com.newland.me.command.codec.IntCodec.class)
        private int returnKey;
        @InstructionField(name = "返回的处理码",index = 1,maxLength = 5,minLength = 5,codec = com.newland.me.command.codec.StringCodec.class)
        private String processCode;

        public
        KeyWaitData() {
        }

        /**
         * Each of the four checks compares returnKey with a different constant, so at most one is
         * true; any other code makes all four false.
         */
        public
        boolean isEscKey() {
            return returnKey == 0x1B;
        }

        public
        boolean isCancelKey() {
            return returnKey == 0xFF;
        }

        public
        boolean isConfirmKey() {
            return returnKey == 0xFE;
        }

        public
        boolean isMenuKey() {
            return returnKey == 0xFC;
        }

        public
        String getProcessCode() {
            return processCode;
        }

        public
        int getReturnKey() {
            return returnKey;
        }
    }

    @InstructionField(name = "超时时间", index = 0, maxLength = 1, minLength = 1, codec = com.newland.me.command.codec.IntCodec.class)
    private int timeout;

    public
    KeyWait(final long timeout, final java.util.concurrent.TimeUnit unit) {
        // TimeUnit.toSeconds truncates, so 1500 ms becomes 1 and 999 ms becomes 0; a value that
        // large for long is then cut down by the int cast.
        this.timeout = (int) unit.toSeconds(timeout);
    }


}
