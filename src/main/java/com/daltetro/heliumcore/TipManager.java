/*
 * Decides whether each hint should be shown and records each showing in shared preferences, then
 * builds the card toasts that display hints. The expected order is shouldShowTip, then showing the
 * toast, then justShowedTip, so the next check sees the new state. Each Tip takes one of three
 * modes from its settings: a cooldown in seconds since the last showing, a cap on the number of
 * showings, or show once.
 */
package com.daltetro.heliumcore;

import android.app.Activity;
import android.content.Context;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import java.util.Date;

/**
 * Class for managing the thrown tips.
 */
public class TipManager {

    /**
     * Prefixed to a tip id to form the key of its showing counter, which keeps it apart from the
     * once-only flag stored under the bare id.
     */
    private static final String PREFIX_NUM_TIMES_KEY = "num_times_";

    /**
     * Prefixed to a tip id to form the key holding the time of the last showing, in epoch seconds.
     */
    private static final String PREFIX_EXPIRATION_TIME_KEY = "expiration_time_";
    private static final long EXPIRATION_TIME_UNDEFINED = -1;
    private static final int NUM_TIMES_TO_BE_SHOWN_UNDEFINED = -1;

    /**
     * Checks the modes in the same precedence that justShowedTip records them: cooldown first,
     * then the count cap, then the once-only flag. A tip with both a cooldown and a cap is judged
     * by the cooldown alone.
     */
    public static boolean shouldShowTip(Context context, TipManager.Tip tip) {
        if (tip.hasExpirationTime()) {
            long lastShownTimeStamp = SharedPreferencesHelper.getLongValue(context, PREFIX_EXPIRATION_TIME_KEY + tip.getId());
            // Shows again only once strictly more seconds than the cooldown have passed, and a
            // stored value of 0 or less counts as never shown. With a 1800 s cooldown stored at
            // 10000, the gap at 11800 is 1800, which is not greater, so the tip stays hidden; at
            // 11801 it shows.
            return !(lastShownTimeStamp > 0 && (((new Date().getTime()) / 1000) - lastShownTimeStamp) <= tip
                    .getExpirationTime());
        } else if (tip.hasNumTimesToBeShown()) {
            int numTimesShown = SharedPreferencesHelper.getIntValue(context, PREFIX_NUM_TIMES_KEY + tip.getId());
            // With a cap of 3, counts 0, 1 and 2 allow the tip and a count of 3 stops it.
            return numTimesShown < tip.getMaxNumTimesToBeShown();
        } else {
            // Once-only tips are keyed by the bare id, and a stored true hides them for good.
            return !SharedPreferencesHelper.getBooleanValue(context, tip.getId());
        }
    }

    /**
     * Unlike shouldShowTip, this writes every mode that is set, so a tip with both a cooldown and
     * a cap gets both its timestamp and its counter updated.
     */
    public static void justShowedTip(Context context, TipManager.Tip tip) {
        boolean wasTipHandled = false;

        // The expiration time takes preference over everything else
        if (tip.hasExpirationTime()) {
            // Stored in seconds to match the division in shouldShowTip. A value in milliseconds
            // would make the gap there negative, so cooldown tips would always stay hidden.
            long currToSeconds = (new Date().getTime()) / 1000;
            SharedPreferencesHelper.saveLongValue(context, PREFIX_EXPIRATION_TIME_KEY + tip.getId(), currToSeconds);
            wasTipHandled = true;
        }

        // Then comes the num times the tip has been shown
        if (tip.hasNumTimesToBeShown()) {
            int numTimesShown = SharedPreferencesHelper.getIntValue(context, PREFIX_NUM_TIMES_KEY + tip.getId());
            // Read-then-write increment of the showing counter.
            SharedPreferencesHelper.saveIntValue(context, PREFIX_NUM_TIMES_KEY + tip.getId(), numTimesShown + 1);
            wasTipHandled = true;
        }

        // And as last comes the tip that is to be shown just once
        if (!wasTipHandled) {
            // Only reached when neither limit is set, so cooldown and capped tips never set the
            // once-only flag.
            SharedPreferencesHelper.saveBooleanValue(context, tip.getId(), true);
        }
    }

    public static SuperCardToast createTip(Activity activity, int message) {
        // Falls back to the shared tip background colour resource.
        return createTip(activity, message, R.color.tip_background);
    }

    public static SuperCardToast createTip(Activity activity, int message, int background) {
        // Builds the toast without showing it, so the caller must show it; a touch dismisses it
        // before its 4500 duration ends.
        SuperCardToast tip = new SuperCardToast(activity, SuperToast.Type.STANDARD);
        tip.setAnimations(SuperToast.Animations.FLYIN);
        tip.setDuration(4500);
        tip.setBackground(background);
        tip.setTextSize(18);
        tip.setText(activity.getText(message));
        tip.setTouchToDismiss(true);
        tip.setIcon(SuperToast.Icon.Dark.INFO, SuperToast.IconPosition.LEFT);
        return tip;
    }

    public static SuperCardToast createButtonTip(Activity activity, int message, int buttonMessage,
                                                 OnClickWrapper onClickWrapper, int buttonIcon) {
        // The button variant has no duration set and is marked indeterminate; the wrapper receives
        // the button click.
        SuperCardToast tip = new SuperCardToast(activity, SuperToast.Type.BUTTON);
        tip.setAnimations(SuperToast.Animations.FLYIN);
        tip.setBackground(R.color.tip_background);
        tip.setIndeterminate(true);
        tip.setButtonIcon(buttonIcon, activity.getText(buttonMessage));
        tip.setTextSize(18);
        tip.setText(activity.getText(message));
        tip.setTouchToDismiss(true);
        tip.setOnClickWrapper(onClickWrapper);
        return tip;
    }

    /**
     * Tips' ids. Tips are managed in the application respect to a boolean key value:
     * TRUE -> tip already thrown
     * FALSE -> tip not thrown.
     */
    public enum Tip {

        /**
         * Count mode only: the -1 cooldown turns the timestamp check off, so this tip shows at
         * most 3 times.
         */
        LISTEN_TO_THE_TEAM("com.daltetro.com.heliumvoicechanger.tip.listen_the_team", -1L, 3),
        DELETE("com.daltetro.heliumvoicechanger.tip.delete"),
        RECORD("com.daltetro.heliumvoicechanger.tip.record"),
        ATTACH_MODE("com.daltetro.heliumvoicechanger.tip.pickermode"),
        /**
         * Cooldown-only tips: the -1 cap is ignored, and these reappear after 12 h and 30 min.
         */
        KIIP_REWARD_PLAY("com.daltetro.heliumvoicechanger.tip.reward_kiip_play", 12 * 60 * 60, -1), // 12h
        APP_OF_THE_DAY_PLAY("com.daltetro.heliumvoicechanger.tip.app_of_the_day", 30 * 60, -1), // 30min
        /**
         * Has both a 60 s cooldown and a cap of 2, but only the cooldown decides visibility in
         * shouldShowTip.
         */
        UPLOAD_TO_YOUTUBE("com.daltetro.heliumvideochanger.tip.upload_to_youtube", 60, 2); // 1min

        /**
         * Used directly as a preference key and as the suffix of the prefixed keys, so changing it
         * resets the tip's stored state.
         */
        private final String id;
        private long expirationTime;
        private int numTimesToBeShown;

        Tip(String id, long expirationTime, int numTimesToBeShown) {
            this.id = id;
            this.expirationTime = expirationTime;
            this.numTimesToBeShown = numTimesToBeShown;
        }

        // Neither expiration time nor number of times: the tip is shown just once
        Tip(String id) {
            this(id, -1L, -1);
        }

        public String getId() {
            return id;
        }

        /**
         * Zero or a negative value turns the mode off, so 0 and -1 behave the same.
         */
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
}
