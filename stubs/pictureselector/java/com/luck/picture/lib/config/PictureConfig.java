/* Stand-in for PictureSelector 2.2's PictureConfig (com.luck.picture.lib, not served). */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    /** Result Intent extra: an ArrayList of LocalMedia that stands as the whole selection. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
