/*
 * Passes a block of raw data to an IC card in a chosen slot and returns the card's raw answer. The
 * slot and the card type are each written as one byte by their codecs, and the data follows at
 * index 2, up to 1024 bytes. The reply's only field holds the response bytes. getResponseData
 * returns that array itself, not a copy.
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
 *                <li>byte[] data:数据</li>
 *                </ul>
 * <li>注意事项：数据长度最大为1024字节</li>
 **/
@CommandEntity(code = {(byte) 0xE1, 0x05}, response = CardCommand.ResponseData.class)
public
class CardCommand extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {
        @InstructionField(name = "应答数据", index = 0, maxLength = 1024, codec = BytesCodec.class)
        private byte[] responseData;

        public
        ResponseData() {
        }

        public
        byte[] getResponseData() {
            return responseData;
        }
    }

    @InstructionField(name = "卡Slot", index = 0, maxLength = 1, minLength = 1, codec = CardSlotCodec.class)
    private com.newland.mtype.module.common.iccard.ICCardSlot cardSlot;

    @InstructionField(name = "卡类型", index = 1, maxLength = 1, minLength = 1, codec = CardTypeCodec.class)
    private com.newland.mtype.module.common.iccard.ICCardType cardType;

    @InstructionField(name = "数据", index = 2, maxLength = 1024, codec = BytesCodec.class)
    private byte[] data;

    // Keeps the caller's array reference rather than a copy, so later changes to that array show
    // up in this command.
    public
    CardCommand(final com.newland.mtype.module.common.iccard.ICCardSlot cardSlot, final com.newland.mtype.module.common.iccard.ICCardType cardType, final byte[] data) {
        this.cardSlot = cardSlot;
        this.cardType = cardType;
        this.data = data;
    }
}
