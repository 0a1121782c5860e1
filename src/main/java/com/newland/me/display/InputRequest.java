/*
 * Builds a device command that prompts for keyboard input under a first line and further display
 * text, and decodes what comes back. The constructor stores seven values in annotated fields, and
 * their @InstructionField indices 0 to 6 fix the order in which the codecs write them. The nested
 * ResultData holds the returned key byte and the raw input bytes. getText decodes those bytes as
 * GBK, and getAmount and getNumericValue parse that text further. createResponsePacket names
 * InputResultPacket as the packet type for the reply.
 */
package com.newland.me.display;

import com.newland.me.command.InputResultPacket;
import com.newland.me.command.codec.ByteCodec;
import com.newland.me.command.codec.BytesCodec;
import com.newland.me.command.codec.DispTypeCodec;
import com.newland.me.command.codec.IntCodec;
import com.newland.me.command.codec.StringCodec;
import com.newland.me.command.codec.TimeoutCodec;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.protocol.AbstractResponse;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.InstructionField;
import com.newland.mtypex.protocol.ResponseEntity;
import com.newland.mtypex.protocol.ResponsePacket;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * <li>参数说明：<ul>
 * <li>int timeout:超时时间</li>
 * <li>int inputFormat:数据输入格式</li>
 * <li>int minLength:字符输入最小长度</li>
 * <li>int maxLength:字符输入最大长度</li>
 * <li>DispType firstLineFormat:首行显示内容格式</li>
 * <li>String firstLineText:首行显示内容</li>
 * <li>String otherLinesText:其余显示内容</li>
 * </ul></li>
 **/
@CommandEntity(code = {(byte) 0xB1, 0x03}, response = InputRequest.ResultData.class)
public
class InputRequest extends com.newland.mtypex.command.AbstractPacketCommand {

    // Holds the reply; its two fields have no setters, so their values come only through the
    // @InstructionField mapping.
    @ResponseEntity
    public static
    class ResultData extends AbstractResponse {
        @InstructionField(name = "返回的功能键", index = 0, maxLength = 1, minLength = 1, codec = ByteCodec.class)
        private byte functionKey;

        /**
         * Raw input bytes, at most 512; getText turns them into a string, and both numeric getters
         * build on that string.
         */
        @InstructionField(name = "字符内容", index = 2, maxLength = 512, codec = BytesCodec.class)
        private byte[] content;

        public
        ResultData() {

        }

        public
        byte getFunctionKey() {
            return functionKey;
        }

        /**
         * 输入内容除以100并保留两位小数
         */
        public
        BigDecimal getAmount() {
            // Parses the text as a decimal, divides it by 100 and fixes the scale at 2, so "12345"
            // gives 123.45 and "5" gives 0.05; null content gives null.
            return getText() == null ? null : new BigDecimal(getText()).divide(new BigDecimal("100")).setScale(2);
        }

        /**
         * Parses the text with no scaling, so "12345" gives 12345; text that is not a number makes
         * the BigDecimal constructor throw NumberFormatException.
         */
        public
        BigDecimal getNumericValue() {
            String s = getText();
            return s == null ? null : new BigDecimal(s);
        }

        /**
         * Null content yields null; if the GBK charset is unavailable, the checked exception is
         * rethrown as an unchecked DeviceRTException with code -100.
         */
        public
        String getText() {
            String s;
            if (this.content == null) {
                s = null;
            } else {
                try {
                    s = new String(content, "gbk");
                } catch (UnsupportedEncodingException e) {
                    throw new DeviceRTException(-100, "encoding failed!", e);
                }
            }
            return s;
        }
    }

    // TimeoutCodec writes exactly four bytes here, while fields 1 to 4 are one byte each.
    @InstructionField(name = "超时时间", index = 0, maxLength = 4, minLength = 4, codec = TimeoutCodec.class)
    private int timeout;

    @InstructionField(name = "数据输入格式", index = 1, maxLength = 1, minLength = 1, codec = IntCodec.class)
    private int inputFormat;

    @InstructionField(name = "字符输入最小长度", index = 2, maxLength = 1, minLength = 1, codec = IntCodec.class)
    private int minLength;

    @InstructionField(name = "字符输入最大长度", index = 3, maxLength = 1, minLength = 1, codec = IntCodec.class)
    private int maxLength;

    @InstructionField(name = "首行显示内容格式", index = 4, maxLength = 1, minLength = 1, codec = DispTypeCodec.class)
    private DispType firstLineFormat;

    // The first line is capped at 20 encoded bytes, and the remaining text at 512.
    @InstructionField(name = "首行显示内容", index = 5, maxLength = 20, codec = StringCodec.class)
    private String firstLineText;

    @InstructionField(name = "其余显示内容", index = 6, maxLength = 512, codec = StringCodec.class)
    private String otherLinesText;

    // Stores every argument as given, with no checks; limits come only from each field's codec and
    // declared lengths.
    public
    InputRequest(int timeout, int inputFormat, int minLength, int maxLength, DispType firstLineFormat, String firstLineText, String otherLinesText) {
        this.timeout = timeout;

        this.inputFormat = inputFormat;
        this.minLength = minLength;
        this.maxLength = maxLength;

        this.firstLineFormat = firstLineFormat;
        this.firstLineText = firstLineText;
        this.otherLinesText = otherLinesText;
    }

    // Tells the command layer which packet type reads this command's reply.
    @Override
    public ResponsePacket createResponsePacket() {
        return new InputResultPacket();
    }

    // Candidate values for the inputFormat argument; nothing in this class reads them.
    public static final int FORMAT_1 = 1;

    public static final int FORMAT_2 = 2;

    public static final int FORMAT_3 = 3;

    public static final int FORMAT_4 = 4;

}
