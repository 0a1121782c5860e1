/*
 * Holds the OCR engine's developer code in a public, mutable static string.
 */
package com.calvitia.cardealer.activity.vin.ocr;

/**
 * @desc: OCR识别引擎的开发码
 */

public class Devcode {
    public static String devcode = "YOUR_DEVCODE";

}
