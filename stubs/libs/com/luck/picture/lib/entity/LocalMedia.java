// Stand-in for PictureSelector's entity.LocalMedia: one picked file, its mime type and compressed copy.
package com.luck.picture.lib.entity;

import java.net.URLConnection;

public class LocalMedia {
    private final String path;
    private final String pictureType;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
        String type = URLConnection.guessContentTypeFromName(path);
        pictureType = type == null ? "image/jpeg" : type;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** The compressed copy, or null when compression was not asked for. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
