// Stand-in for the Kernal VIN OCR engine's VinParseInfo: no VIN database can be had here, so a VIN parses to no details (the real SDK can't be had here).
package com.kernal.vinparseengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VinParseInfo {

    // One single-entry map per detail (e.g. brand, model) found for the VIN: none here.
    public List<HashMap<String, String>> getVinParseInfo(String vin) {
        return new ArrayList<HashMap<String, String>>();
    }
}
