/*
 * Sends a slot and card type, one byte each at indices 0 and 1, and reads back the card's ATR
 * bytes. The reply's single field is decoded by BytesCodec, up to 200 bytes. getAtr returns that
 * same array, not a copy.
 */
package com.newland.me.iccard;

import com.newland.me.command.codec.BytesCodec;
import com.newland.me.command.codec.CardSlotCodec;
import com.newland.me.command.codec.CardTypeCodec;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：
 *                <ul>
 *                <li>ICCardSlot cardSlot:卡槽</li>
 *                <li>ICCardType cardType:卡类型</li>
 *                </ul>
 * <li>功能说明：返回atr数据</li>
 **/
@CommandEntity(code = {(byte) 0xE1, 0x03}, response = CardReset.ResponseData.class)
public
class CardReset extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {
        /**
         * Variable length up to 200 bytes; no minLength is declared, unlike the fixed one-byte
         * request fields.
         */
        @InstructionField(name = "ATR", index = 0, maxLength = 200, codec = BytesCodec.class)
        private byte[] atr;

        public
        ResponseData() {
        }

        public
        byte[] getAtr() {
            return atr;
        }
    }

    @InstructionField(name = "卡Slot", index = 0, maxLength = 1, minLength = 1, codec = CardSlotCodec.class)
    private com.newland.mtype.module.common.iccard.ICCardSlot cardSlot;

    @InstructionField(name = "卡类型", index = 1, maxLength = 1, minLength = 1, codec = CardTypeCodec.class)
    private com.newland.mtype.module.common.iccard.ICCardType cardType;

    // Stores both values without checks; they travel in the same form as in CardPowerOn.
    public
    CardReset(final com.newland.mtype.module.common.iccard.ICCardSlot cardSlot, final com.newland.mtype.module.common.iccard.ICCardType cardType) {
        this.cardSlot = cardSlot;
        this.cardType = cardType;
    }
}
