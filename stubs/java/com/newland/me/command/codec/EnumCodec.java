// Stand-in for the Newland card-reader driver's EnumCodec: the base of the driver's enum codecs, built from an enum class and its byte table; nothing here encodes or decodes (the real SDK can't be had here).
package com.newland.me.command.codec;

public class EnumCodec {

    public EnumCodec(Class<? extends Enum<?>> enumClass, byte[][] table) {
    }
}
