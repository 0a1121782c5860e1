// Stand-in for the Baidu map engine's EnvDrawText: no map engine draws here, so its bitmap stays unset (the real SDK can't be had here).
package vi.com.gdi.bgl.android.java;

import android.graphics.Bitmap;

public class EnvDrawText {

    public static Bitmap bmp;
}
