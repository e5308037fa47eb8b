package com.daltetro.heliumcore.config;

/**
 * Contains keys and ids regarding the Kiip SDK for Helium apps.
 */
public class Constants$Kiip {

    public static final String APP_KEY = "YOUR_KIIP_APP_KEY";
    public static final String APP_SECRET = "YOUR_KIIP_APP_SECRET";

    public static final String MOMENT_ID_PLAY = "play_voice_main";
    public static final int NUM_PLAYS_TO_TRIGGER_REWARD = 3;

}
