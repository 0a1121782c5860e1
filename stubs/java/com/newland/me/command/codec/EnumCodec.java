// Stand-in for the Newland card-reader driver's EnumCodec: encodes an enum constant as the byte row at its position in the table (the real SDK can't be had here).
package com.newland.me.command.codec;

import java.util.Arrays;

public class EnumCodec {

    private final Class<? extends Enum<?>> enumClass;
    private final byte[][] table;

    public EnumCodec(Class<? extends Enum<?>> enumClass, byte[][] table) {
        this.enumClass = enumClass;
        this.table = table;
    }

    public byte[] encode(Enum<?> value) {
        return table[value.ordinal()];
    }

    // The constant whose table row equals the bytes, or null if none does.
    public Enum<?> decode(byte[] bytes) {
        Enum<?>[] values = enumClass.getEnumConstants();
        for (int i = 0; i < table.length && i < values.length; i++) {
            if (Arrays.equals(table[i], bytes)) {
                return values[i];
            }
        }
        return null;
    }
}
