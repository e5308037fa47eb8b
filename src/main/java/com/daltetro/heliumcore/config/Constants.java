package com.daltetro.heliumcore.config;

import com.daltetro.heliumcore.HeliumApplication;

import java.io.File;

public class Constants {
    public static final File RECORDING_BASE_FOLDER = HeliumApplication.getApplication()
            .getApplicationContext().getExternalFilesDir(null);

    public static final String KEY_TIP_LISTEN_TO_THE_TEAM = "key_listen_to_the_team";

    public static final String PERSISTENT_CACHE_FOLDER_NAME = "GeneralCache";

    public static final int RELEASED_VIDEO_VERSION_CODE = 18;

    public static final int RELEASED_VIDEO_PER_WEEK_VERSION_CODE = 19;

    public static final int MAX_NUM_USES_VIDEO_PER_WEEK = 5;

    public static final int SAMPLE_RATE_IN_HZ = 44100;
}
