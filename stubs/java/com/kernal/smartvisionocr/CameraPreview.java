// Stand-in for the Kernal VIN OCR SDK's camera preview: no camera can be had here, so the preview is one text field, and a frame taken from it shows what is typed there.
package com.kernal.smartvisionocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {

    private final EditText field;

    public CameraPreview(Context context) {
        super(context);
        field = new EditText(context);
        field.setHint("车架号");
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 拍下当前一帧（预览画面的图）。 */
    public Bitmap takePicture() {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        return frame;
    }

    /** 当前一帧里的文字。 */
    String frameText() {
        return field.getText().toString();
    }
}
