/*
 * Enumerates the voice effects and builds the menu of effects offered to the user. Each constant
 * fixes a view id, an icon, five float parameters, and name and description string resources.
 * getAllVoiceEffects sets which constants appear and in what order. getAllVoiceEffectsText maps
 * that same list, index for index, to display names, and marks three effects as "(PRO)" unless the
 * all-voices in-app feature is purchased. hasDifferentSpeedSyncAudioVideo tells callers whether an
 * effect's audio/video sync factor departs from the default.
 */
package com.daltetro.heliumcore.model;

import android.content.Context;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppManager;

import java.util.ArrayList;
import java.util.List;

public enum VoiceEffect {

    /**
     * NO_EFFECT uses 0.0 for every float and is left out of getAllVoiceEffects.
     * hasDifferentSpeedSyncAudioVideo excludes it by name, since its 0.0 sync value would
     * otherwise count as different.
     */
    NO_EFFECT       (R.id.no_voice,               R.drawable.ic_cancel_white_48dp,0.0f, 0.0f, 0.0f, 0.0f, 0.0f,    R.string.voice_no_effect,                   R.string.voice_no_effect_desc),

    /**
     * The float columns are, in constructor order, speed, pitch, rate, volume and
     * speedSyncAudioVideo; FAST, for example, has speed 1.5 and sync 0.7.
     */
    HELIUM          (R.id.helium_voice,           R.drawable.ic_action_balloon,   1.0f, 1.9f, 1.0f, 1.0f, 1.0f,    R.string.voice_helium,                      R.string.voice_helium_desc),
    FAST            (R.id.fast_voice,             R.drawable.ic_action_mic,       1.5f, 1.9f, 1.0f, 1.0f, 0.7f,    R.string.voice_fast,                        R.string.voice_fast_desc),
    HELIUM_DRUNK    (R.id.helium_drunk_voice,     R.drawable.ic_action_mic,       0.6f, 1.9f, 1.0f, 1.0f, 1.7f,    R.string.voice_helium_drunk,                R.string.voice_helium_drunk_desc),
    ROBOT           (R.id.robot_voice,            R.drawable.ic_voice_robot,      1.0f, 0.6f, 1.0f, 4.0f, 1.0f,    R.string.voice_robot,                       R.string.voice_robot_desc),
    SMURF           (R.id.smurf_voice,            R.drawable.ic_voice_smurf,      1.0f, 5.0f, 1.0f, 0.7f, 1.0f,    R.string.voice_smurf,                       R.string.voice_smurf_desc),
    /**
     * DARTHVADER is defined but not added in getAllVoiceEffects, so it has no entry in the offered
     * list or in its text list.
     */
    DARTHVADER      (R.id.darth_vader_voice,      R.drawable.ic_action_mic,       1.0f, 0.8f, 0.8f, 7.0f, 1.0f,    R.string.voice_darth_vader,                 R.string.voice_darth_vader_desc),
    DRUNK           (R.id.drunk_voice,            R.drawable.ic_voice_drunk,      0.8f, 1.5f, 0.7f, 1.0f, 1.8f,    R.string.voice_drunk,                       R.string.voice_drunk_desc),
    DRUNK_NORMAL_SPEED(R.id.drunk_normal_speed_voice,R.drawable.ic_action_mic,    1.0f, 1.5f, 1.0f, 1.0f, 1.0f,    R.string.voice_drunk_normal_voice,          R.string.voice_drunk_with_normal_voice_desc),
    NERVOUS         (R.id.nervous_voice,          R.drawable.ic_voice_nervous,    1.5f, 1.0f, 1.0f, 1.0f, 0.7f,    R.string.voice_nervous,                     R.string.voice_nervous_desc);


    /**
     * hasDifferentSpeedSyncAudioVideo treats this sync factor as no change.
     */
    private static final float DEFAULT_SPEED_SYNC = 1.0f;

    private int id;
    private int iconResId;
    private float speed;
    private float pitch;
    private float rate;
    private float volume;
    private float speedSyncAudioVideo;
    private int nameResId;
    private int descResId;

    VoiceEffect(int id, int iconResId, float speed, float pitch, float rate, float volume, float speedSyncAudioVideo, int nameResId, int descResId) {
        this.id = id;
        this.iconResId = iconResId;
        this.speed = speed;
        this.pitch = pitch;
        this.rate = rate;
        this.volume = volume;
        this.speedSyncAudioVideo = speedSyncAudioVideo;
        this.nameResId = nameResId;
        this.descResId = descResId;
    }



    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    public float getSpeed() {
        return speed;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRate() {
        return rate;
    }

    public float getVolume() {
        return volume;
    }

    public float getSpeedSyncAudioVideo() {
        return speedSyncAudioVideo;
    }

    /**
     * True only when the sync factor is not 1.0 and the effect is not NO_EFFECT. FAST (0.7),
     * HELIUM_DRUNK (1.7) and DRUNK (1.8) give true. HELIUM (1.0) gives false, and NO_EFFECT (0.0)
     * gives false through the equals check.
     */
    public boolean hasDifferentSpeedSyncAudioVideo() {
        return speedSyncAudioVideo != DEFAULT_SPEED_SYNC && !this.equals(NO_EFFECT);
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getDescResId() {
        return descResId;
    }

    /**
     * The order in which the voice effects are presented.
     *
     * @return the list of voice effects offered to the user
     */
    public static List<VoiceEffect> getAllVoiceEffects() {
        // A new list is built on each call, so a caller may change it without affecting others. It
        // holds eight effects and leaves out NO_EFFECT and DARTHVADER.
        List<VoiceEffect> voices = new ArrayList<VoiceEffect>();
        voices.add(VoiceEffect.HELIUM);
        voices.add(VoiceEffect.ROBOT);
        voices.add(VoiceEffect.SMURF);
        voices.add(VoiceEffect.FAST);
        voices.add(VoiceEffect.DRUNK_NORMAL_SPEED);
        voices.add(VoiceEffect.DRUNK);
        voices.add(VoiceEffect.NERVOUS);
        voices.add(VoiceEffect.HELIUM_DRUNK);

        return voices;
    }

    public static List<CharSequence> getAllVoiceEffectsText(Context context) {
        List<CharSequence> voicesText = new ArrayList<CharSequence>();
        // The purchase state is read once before the loop, so every name in one result reflects
        // the same answer.
        boolean allVoicesPurchased = InAppManager.isFeaturePurchased(context, Constants.InApp.ALL_VOICES);
        // Iterating getAllVoiceEffects keeps this list the same size and order as the effect list,
        // so an index in one picks the matching entry in the other.
        for (VoiceEffect voiceEffect : getAllVoiceEffects()) {
            if (allVoicesPurchased) {
                voicesText.add(context.getString(voiceEffect.getNameResId()));
            } else if (voiceEffect.equals(DRUNK) || voiceEffect.equals(NERVOUS) || voiceEffect.equals(HELIUM_DRUNK)) {
                voicesText.add(context.getString(voiceEffect.getNameResId()) + " (PRO)");
            } else {
                voicesText.add(context.getString(voiceEffect.getNameResId()));
            }
        }
        return voicesText;
    }
}
