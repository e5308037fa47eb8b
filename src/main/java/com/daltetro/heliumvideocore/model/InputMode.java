package com.daltetro.heliumvideocore.model;

/**
 * The various different input modes we support.
 */
public enum InputMode {
    /**
     * Where frames come from: the live camera or a still picture.
     */
    CAMERA, PICTURE;
}
