package com.daltetro.heliumcore.config;

public class Constants$Appnext {

    public static final int NUM_PLAYS_TO_SHOW_APP_OF_THE_DAY = 2;
}
