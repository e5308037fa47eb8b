package com.daltetro.heliumcore.config;

public class Constants$PrefsKey {

    public static final String VIDEO_USED = "VIDEO_USED";

    public static final String SMURF_VOICE_USED = "SMURF_VOICE_USED";

    public static final String ROBOT_VOICE_USED = "ROBOT_VOICE_USED";

    public static final String FAST_VOICE_USED = "FAST_VOICE_USED";
}
