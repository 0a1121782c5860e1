/*
 * Reads a text asset into one string and serializes a map to JSON text.
 */
package com.calvitia.cardealer.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 读取 assets 中的 JSON 文件；把 Map 转为 JSON 文本
 */
public class JsonFileReader {

    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined directly; JSON accepts this
                // between tokens.
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            // On a read failure the text read so far, possibly "", is returned instead of an
            // exception.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String toJsonByJackson(HashMap map) {
        // Serialization is done by Gson.
        return new Gson().toJson(map);
    }
}
