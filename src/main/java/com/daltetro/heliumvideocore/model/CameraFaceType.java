package com.daltetro.heliumvideocore.model;

/*
 * Specify the facing of the camera to use.
 */
public enum CameraFaceType {
    FRONT, BACK;

    /**
     * True when this facing and the wanted flip disagree: FRONT unflipped or BACK flipped;
     * otherwise false.
     */
    public boolean shouldToggleCameraForMatch(boolean shouldVisuallyFlipped) {
        return (equals(FRONT) && !shouldVisuallyFlipped) || (equals(BACK) && shouldVisuallyFlipped);
    }
}
