// Stand-in for PictureSelector's PictureConfig (PictureSelector 2.x, support-library line, not served here): the request code and selection modes.
package com.luck.picture.lib.config;

public class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
