// Stand-in for the Kernal VIN engine's VinParseInfo (its VIN database can't be had here): it reads what a 17-character VIN itself carries (ISO 3779/3780), with no database.
package com.kernal.vinparseengine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class VinParseInfo {

    private static final String CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final String VALUES = "012345678912345678123457923456789";
    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final String YEARS = "ABCDEFGHJKLMNPRSTVWXY123456789";

    /** 每项一个只含一对键值的 map：地区、国家、厂商代码、年款、校验位、工厂代码、生产序号；长度不是 17 位或含 I、O、Q 的没有。 */
    public List<HashMap<String, String>> getVinParseInfo(String vin) {
        List<HashMap<String, String>> out = new ArrayList<HashMap<String, String>>();
        if (vin == null || !vin.toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}")) {
            return out;
        }
        vin = vin.toUpperCase();
        add(out, "地区", region(vin.charAt(0)));
        add(out, "国家", country(vin.substring(0, 2)));
        add(out, "厂商代码", vin.substring(0, 3));
        add(out, "年款", year(vin.charAt(9)));
        add(out, "校验位", checkDigit(vin) == vin.charAt(8) ? "有效" : "无效");
        add(out, "工厂代码", vin.substring(10, 11));
        add(out, "生产序号", vin.substring(11));
        return out;
    }

    private static void add(List<HashMap<String, String>> out, String key, String value) {
        HashMap<String, String> item = new HashMap<String, String>();
        item.put(key, value);
        out.add(item);
    }

    private static String region(char c) {
        if (c >= '1' && c <= '5') return "北美洲";
        if (c == '6' || c == '7') return "大洋洲";
        if (c == '8' || c == '9' || c == '0') return "南美洲";
        if (c >= 'A' && c <= 'H') return "非洲";
        if (c >= 'J' && c <= 'R') return "亚洲";
        return "欧洲";
    }

    private static String country(String wmi) {
        char a = wmi.charAt(0);
        char b = wmi.charAt(1);
        switch (a) {
            case '1': case '4': case '5': return "美国";
            case '2': return "加拿大";
            case '3': return "墨西哥";
            case '6': return "澳大利亚";
            case '9': return "巴西";
            case 'J': return "日本";
            case 'K': return b >= 'L' && b <= 'R' ? "韩国" : "其他";
            case 'L': return "中国";
            case 'S': return b <= 'M' ? "英国" : "其他";
            case 'T': return b >= 'M' && b <= 'V' ? "捷克" : "其他";
            case 'V': return b >= 'F' && b <= 'R' ? "法国" : b >= 'S' && b <= 'W' ? "西班牙" : "其他";
            case 'W': return "德国";
            case 'Y': return b >= 'S' && b <= 'W' ? "瑞典" : "其他";
            case 'Z': return b <= 'R' ? "意大利" : "其他";
            default: return "其他";
        }
    }

    /** 第 10 位年款码，30 年一轮，取不晚于明年的那一轮。 */
    private static String year(char c) {
        if (YEARS.indexOf(c) < 0) return "未知";
        int year = 2010 + YEARS.indexOf(c);
        if (year > Calendar.getInstance().get(Calendar.YEAR) + 1) year -= 30;
        return String.valueOf(year);
    }

    /** 第 9 位应有的校验位：各位对应值乘权重求和除以 11 的余数，余 10 为 X。 */
    private static char checkDigit(String vin) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (VALUES.charAt(CHARS.indexOf(vin.charAt(i))) - '0') * WEIGHTS[i];
        }
        int r = sum % 11;
        return r == 10 ? 'X' : (char) ('0' + r);
    }
}
