package com.daltetro.heliumcore.model;

public enum Recording$RecordingPlayerEvent {
    PLAY, STOP, COMPLETED
}
