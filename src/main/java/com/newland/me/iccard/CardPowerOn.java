/*
 * Sends a card slot and a card type to the device, each as one byte at indices 0 and 1, through
 * CardSlotCodec and CardTypeCodec. The reply class has no fields, so a reply only confirms the
 * request. The fields match those of CardReset, but the code pair differs.
 */
package com.newland.me.iccard;

import com.newland.me.command.codec.CardSlotCodec;
import com.newland.me.command.codec.CardTypeCodec;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

/**
 * <li>参数说明：<ul>
 * <li>ICCardSlot cardSlot:卡槽</li>
 * <li>ICCardType cardType:卡类型</li>
 * </ul></li>
 **/
@CommandEntity(code = {(byte) 0xE1, 0x04}, response = CardPowerOn.ResponseData.class)
public
class CardPowerOn extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class ResponseData extends com.newland.mtypex.protocol.AbstractResponse {
        public
        ResponseData() {
        }
    }

    @InstructionField(name = "卡Slot", index = 0, maxLength = 1, minLength = 1, codec = CardSlotCodec.class)
    private com.newland.mtype.module.common.iccard.ICCardSlot cardSlot;

    @InstructionField(name = "卡类型", index = 1, maxLength = 1, minLength = 1, codec = CardTypeCodec.class)
    private com.newland.mtype.module.common.iccard.ICCardType cardType;

    // Stores both values without any checks.
    public
    CardPowerOn(final com.newland.mtype.module.common.iccard.ICCardSlot cardSlot, final com.newland.mtype.module.common.iccard.ICCardType cardType) {
        this.cardSlot = cardSlot;
        this.cardType = cardType;
    }
}
