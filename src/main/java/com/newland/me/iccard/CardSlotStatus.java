/*
 * Reads the state of the card slots, one byte per slot, and turns those bytes into a map from slot
 * to state. getSlotStates walks the eight reply bytes. For each one, slotForIndex turns the byte's
 * position into a slot and stateForCode turns its value into a state, and the pair goes into a new
 * HashMap. Both helpers return null for any input they do not list.
 */
package com.newland.me.iccard;

import com.newland.me.command.codec.BytesCodec;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * <li>功能说明：获取卡槽信息(当前是否插卡、是否上电)</li>
 **/
@CommandEntity(code = {(byte) 0xE1, 0x01}, response = CardSlotStatus.SlotStatusData.class)
public
class CardSlotStatus extends com.newland.mtypex.command.AbstractCommand {

    @ResponseEntity
    public static
    class SlotStatusData extends com.newland.mtypex.protocol.AbstractResponse {
        // 每个字节对应一个卡槽的状态，字节下标即卡槽序号
        @InstructionField(name = "卡状态State", index = 0, maxLength = 8, minLength = 8, codec = BytesCodec.class)
        private byte[] stateBytes;

        public
        SlotStatusData() {
        }

        /**
         * Any index outside 0 to 5 gives null, so the last two of the eight reply bytes have no
         * named slot.
         */
        private com.newland.mtype.module.common.iccard.ICCardSlot slotForIndex(final int index) {
            com.newland.mtype.module.common.iccard.ICCardSlot slot = null;
            switch (index) {
                case 0:
                    slot = com.newland.mtype.module.common.iccard.ICCardSlot.IC1;
                    break;
                case 1:
                    slot = com.newland.mtype.module.common.iccard.ICCardSlot.IC2;
                    break;
                case 2:
                    slot = com.newland.mtype.module.common.iccard.ICCardSlot.IC3;
                    break;
                case 3:
                    slot = com.newland.mtype.module.common.iccard.ICCardSlot.SAM1;
                    break;
                case 4:
                    slot = com.newland.mtype.module.common.iccard.ICCardSlot.SAM2;
                    break;
                case 5:
                    slot = com.newland.mtype.module.common.iccard.ICCardSlot.SAM3;
                    break;
                default:
                    break;
            }
            return slot;
        }

        /**
         * Any byte other than 0x00, 0x01 or 0x02 gives null, and the map then holds a null state
         * for that slot.
         */
        private ICCardSlotState stateForCode(byte code) {
            ICCardSlotState state = null;
            switch (code) {
                case 0x00:
                    state = ICCardSlotState.NO_CARD;
                    break;
                case 0x01:
                    state = ICCardSlotState.CARD_INSERTED;
                    break;
                case 0x02:
                    state = ICCardSlotState.CARD_POWERED;
                    break;
                default:
                    break;
            }
            return state;
        }

        /**
         * Builds a new HashMap on each call, so changing the returned map does not touch
         * stateBytes.
         */
        public
        Map<com.newland.mtype.module.common.iccard.ICCardSlot, ICCardSlotState> getSlotStates() {
            Map<com.newland.mtype.module.common.iccard.ICCardSlot, ICCardSlotState> map = new HashMap<com.newland.mtype.module.common.iccard.ICCardSlot, ICCardSlotState>();
            // Example: bytes 01 00 02 00 00 00 00 00 give IC1 CARD_INSERTED, IC2 NO_CARD, IC3
            // CARD_POWERED and NO_CARD for the three SAM slots. Indices 6 and 7 both map to the
            // null key, so the later one overwrites the earlier, leaving seven entries.
            for (int index = 0; index < stateBytes.length; index++) {
                map.put(slotForIndex(index), stateForCode(stateBytes[index]));
            }
            return map;
        }
    }
}
