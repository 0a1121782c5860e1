// Stand-in for the SenseTime finance OCR library's ContentType: a recognition result that turns itself into the upload JSON (the real SDK can't be had here).
package com.sensetime.library.finance.common.type;

import org.json.JSONObject;

public abstract class ContentType {

    // The object each result adds its own fields to.
    protected JSONObject createBaseJson() {
        return new JSONObject();
    }

    public abstract JSONObject generateContentJson(long processTime, int rc);
}
