package com.daltetro.heliumvideocore.video;

import android.os.Environment;

/**
 * Constants shared by the camera and video screens.
 */
public class VideoConstants {

    /**
     * Path of the public DCIM folder, where pictures and videos are published.
     */
    public static final String PUBLIC_FOLDER_DCIM =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
}
