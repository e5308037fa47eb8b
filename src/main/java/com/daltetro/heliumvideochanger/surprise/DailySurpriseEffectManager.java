package com.daltetro.heliumvideochanger.surprise;

import android.content.Context;

import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideochanger.config.DailySurpriseEffectProvider;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;

import java.util.Calendar;
import java.util.List;

/**
 * The daily surprise: every day one of the {@link DailySurpriseEffectProvider} effects that has not
 * been saved yet is offered. Buying it saves today's surprise, and the next day offers another one
 * not saved. Today's choice is remembered, so it stays the same all day, also after it has been saved.
 */
public class DailySurpriseEffectManager {
    /** Day (year * 1000 + day of year) of the remembered choice. */
    private static final String SURPRISE_DAY_PREFS = "dailySurpriseDay";
    /** Ordinal of the effect chosen for that day, -1 for none. */
    private static final String SURPRISE_EFFECT_PREFS = "dailySurpriseEffect";
    /** Prefix, followed by the effect name, of the flag of a saved surprise effect. */
    private static final String SURPRISE_SAVED_PREFS = "dailySurpriseSaved:";

    private static final int NO_EFFECT = -1;

    /**
     * @return today's surprise effect, also attached to {@link VideoEffect#SURPRISE}; null when
     * there is no surprise today
     */
    public static VideoEffect getCurrentSurprise(Context context) {
        VideoEffect videoEffect = computeTodaysSurpriseVideoEffect(context);
        // Attaches even when the effect is null, so the placeholder never keeps a previous day's
        // effect.
        VideoEffect.SURPRISE.attachEffectToSurprise(videoEffect);
        return videoEffect;
    }

    /**
     * Saves today's surprise effect, so that later days offer another one.
     */
    public static void saveCurrentSurprise(Context context) {
        // Goes through getCurrentSurprise, so the first call of a day also picks and remembers the
        // day's effect.
        VideoEffect videoEffect = getCurrentSurprise(context);
        if (videoEffect != null) {
            SharedPreferencesHelper.saveBooleanValue(context, SURPRISE_SAVED_PREFS + videoEffect.name(), true);
        }
    }

    public static boolean isCurrentSurpriseSaved(Context context) {
        VideoEffect videoEffect = getCurrentSurprise(context);
        return videoEffect != null && isSaved(context, videoEffect);
    }

    /**
     * @return true when every surprise effect is unlocked, as a saved surprise or through its
     * in-app feature
     */
    public static boolean areAllEffectsPurchased(Context context) {
        for (VideoEffect videoEffect : DailySurpriseEffectProvider.getAllDailySurpriseEffects()) {
            // The hasInAppFeature test comes first, so getInAppFeature is asked only of effects
            // that have one.
            if (!isSaved(context, videoEffect) && !(videoEffect.hasInAppFeature()
                    && InAppHelper.isFeaturePurchased(context, videoEffect.getInAppFeature()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Today's surprise: the first time it is asked on a day, the effect at the day of the year
     * (cycling over the surprise effects) or, if saved already, the next one not saved.
     *
     * @return today's surprise effect, or null when every surprise effect is saved
     */
    public static VideoEffect computeTodaysSurpriseVideoEffect(Context context) {
        Calendar today = Calendar.getInstance();
        // The day of the year is at most 366, so each day gets a distinct key and keys grow over
        // time: day 45 of year Y gives Y * 1000 + 45.
        int day = today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR);
        List<VideoEffect> surpriseEffects = DailySurpriseEffectProvider.getAllDailySurpriseEffects();

        // The default 0 never matches a real day, so the first call ever always picks a new
        // effect.
        if (SharedPreferencesHelper.getIntValue(context, SURPRISE_DAY_PREFS, 0) == day) {
            int ordinal = SharedPreferencesHelper.getIntValue(context, SURPRISE_EFFECT_PREFS, NO_EFFECT);
            // Once a day has been remembered as having no surprise, it stays without one until the
            // next day.
            if (ordinal == NO_EFFECT) {
                return null;
            }
            // The preference stores an ordinal, so reordering the enum can make it point at
            // another effect. An ordinal that is out of range, or whose effect is no longer
            // offered, falls through, and a new choice replaces it.
            if (ordinal >= 0 && ordinal < VideoEffect.values().length
                    && surpriseEffects.contains(VideoEffect.values()[ordinal])) {
                return VideoEffect.values()[ordinal];
            }
        }

        VideoEffect chosen = null;
        int size = surpriseEffects.size();
        for (int i = 0; i < size && chosen == null; i++) {
            // The search starts at the day of the year, wrapping around the list. With 9 effects
            // on day 45 it tries index 0, then 1, 2 and so on. An empty list skips the loop, so
            // the modulo never divides by zero.
            VideoEffect candidate = surpriseEffects.get((today.get(Calendar.DAY_OF_YEAR) + i) % size);
            if (!isSaved(context, candidate)) {
                chosen = candidate;
            }
        }

        // Remembered before returning. Otherwise, once today's effect is saved, the isSaved test
        // would move the choice to another effect on the same day.
        SharedPreferencesHelper.saveIntValue(context, SURPRISE_DAY_PREFS, day);
        SharedPreferencesHelper.saveIntValue(context, SURPRISE_EFFECT_PREFS, chosen != null ? chosen.ordinal() : NO_EFFECT);

        return chosen;
    }

    private static boolean isSaved(Context context, VideoEffect videoEffect) {
        // The key uses the enum name, so renaming a constant loses its saved flag.
        return SharedPreferencesHelper.getBooleanValue(context, SURPRISE_SAVED_PREFS + videoEffect.name(), false);
    }
}
