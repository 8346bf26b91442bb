/* Stand-in for PictureSelector 2.2's LocalMedia (com.luck.picture.lib, not served): one picked or
 * previewed picture. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Path and compressed path are readable; unlike the library, duration and types have no getters.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;
    private String compressPath;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
