/* Stand-in for PictureSelector 2.2's PictureMimeType (com.luck.picture.lib, not served). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
