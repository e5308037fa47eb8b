package com.daltetro.heliumcore;

/**
 * Tips' ids. Tips are managed in the application respect to a boolean key value:
 * TRUE -> tip already thrown
 * FALSE -> tip not thrown.
 */
public enum TipManager$Tip {

    LISTEN_TO_THE_TEAM("com.daltetro.com.heliumvoicechanger.tip.listen_the_team", -1L, 3),
    DELETE("com.daltetro.heliumvoicechanger.tip.delete"),
    RECORD("com.daltetro.heliumvoicechanger.tip.record"),
    ATTACH_MODE("com.daltetro.heliumvoicechanger.tip.pickermode"),
    KIIP_REWARD_PLAY("com.daltetro.heliumvoicechanger.tip.reward_kiip_play", 12 * 60 * 60, -1), // 12h
    APP_OF_THE_DAY_PLAY("com.daltetro.heliumvoicechanger.tip.app_of_the_day", 30 * 60, -1), // 30min
    UPLOAD_TO_YOUTUBE("com.daltetro.heliumvideochanger.tip.upload_to_youtube", 60, 2); // 1min

    private final String id;
    private long expirationTime;
    private int numTimesToBeShown;

    TipManager$Tip(String id, long expirationTime, int numTimesToBeShown) {
        this.id = id;
        this.expirationTime = expirationTime;
        this.numTimesToBeShown = numTimesToBeShown;
    }

    // Neither expiration time nor number of times: the tip is shown just once
    TipManager$Tip(String id) {
        this(id, -1L, -1);
    }

    public String getId() {
        return id;
    }

    boolean hasExpirationTime() {
        return expirationTime > 0;
    }

    boolean hasNumTimesToBeShown() {
        return numTimesToBeShown > 0;
    }

    long getExpirationTime() {
        return expirationTime;
    }

    int getMaxNumTimesToBeShown() {
        return numTimesToBeShown;
    }

}
