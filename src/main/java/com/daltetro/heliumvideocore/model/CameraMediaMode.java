package com.daltetro.heliumvideocore.model;

/**
 * The various different editing modes we support.
 *
 */
public enum CameraMediaMode {
    PICTURE_AND_VIDEO, PICTURE, VIDEO;

    /**
     * @return whether this allows for the other type of media
     */
    public boolean allow(CameraMediaMode mediaType) {
        // PICTURE_AND_VIDEO allows every mode, including itself; any other mode allows only
        // itself.
        return this.equals(PICTURE_AND_VIDEO) || this.equals(mediaType);
    }
}
