// Stand-in for the Kernal VIN OCR engine: no engine can be had here, so it reads the text of the preview's frame (CameraPreview) as what was recognised; nothing is recognised from an empty frame or from text that is no VIN.
package com.kernal.smartvisionocr;

import android.content.Context;

public class VinRecognizer {

    /** devcode：引擎的开发码（替身不核验它）。 */
    public VinRecognizer(Context context, String devcode) {
    }

    /** 识别预览当前的一帧：认出 17 位车架号（不含 I、O、Q）则返回它，否则 null。 */
    public String recognize(CameraPreview preview) {
        String text = preview.frameText().replaceAll("\\s", "").toUpperCase();
        return text.matches("[A-HJ-NPR-Z0-9]{17}") ? text : null;
    }
}
