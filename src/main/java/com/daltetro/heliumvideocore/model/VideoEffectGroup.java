/*
 * Fixed catalogue of effect groups, each holding a title resource, an icon resource and a mutable
 * list of VideoEffect entries that callers fill through add and empty through clearAllEffects.
 * Because each constant is a single process-wide instance, the lists act as shared global state,
 * so whatever fills them must run before the count, lookup and first-effect queries give useful
 * answers. Java serializes enum constants by name only, so the effect lists and other fields
 * travel with neither serialization nor deserialization.
 */
package com.daltetro.heliumvideocore.model;

import android.content.Context;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideocore.video.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The different video effect groups that we are currently supporting.
 */
public enum VideoEffectGroup implements Serializable {
    /**
     * getNumUnusedEffects special-cases this constant and always reports zero unused effects for
     * it.
     */
    NOOPERATION(R.string.video_effect_title_nooperation, R.drawable.ic_none),
    MIRRORS(R.string.video_effect_group_title_mirrors, R.drawable.ic_mirror),
    WARP(R.string.video_effect_group_title_warp, R.drawable.ic_warp),
    CUSTOMCOLORS(R.string.video_effect_group_title_colors, R.drawable.ic_color),
    QUARK(R.string.video_effect_group_title_quark, R.drawable.ic_particle),
    VERTIGO(R.string.video_effect_group_title_vertigo, R.drawable.ic_vertigo),
    PIXEL(R.string.video_effect_group_title_pixel, R.drawable.ic_pixels),
    CUBES(R.string.video_effect_group_title_cubes, R.drawable.ic_pixels),
    EDGE(R.string.video_effect_group_title_edge, R.drawable.ic_diff),
    HOLOGRAPHY(R.string.video_effect_group_title_holography, R.drawable.ic_holography),
    NERVOUS(R.string.video_effect_group_title_nervous, R.drawable.ic_nervous),
    RADIOACTIVITY(R.string.video_effect_group_title_radioactivity, R.drawable.ic_radioactivity),
    PSYCHEDELIC(R.string.video_effect_group_title_psychedelic, R.drawable.ic_psychedelic),
    CHAMELEON(R.string.video_effect_group_title_chameleon, R.drawable.ic_chameleon),
    LENS(R.string.video_effect_group_title_lens, R.drawable.ic_lens),
    CHRISTMAS(R.string.video_effect_group_title_christmas, R.drawable.ic_christmas),
    RETRO_COLOR(R.string.video_effect_group_title_retro_color, R.drawable.ic_vintage_color),
    RETRO_COLOR_WITH_POLAROID(R.string.video_effect_title_aging_with_polaroid, R.drawable.ic_polaroid_color),
    RETRO_COLOR_WITH_8MM(R.string.video_effect_title_aging_with_8mm, R.drawable.ic_8mm_color),
    RETRO_GREYSCALE(R.string.video_effect_group_title_retro_greyscale, R.drawable.ic_vintage_bn),
    RETRO_SEPIA(R.string.video_effect_group_title_retro_sepia, R.drawable.ic_vintage_sepia),
    GREYSCALE(R.string.video_effect_group_title_greyscale, R.drawable.ic_bn),
    SEPIA(R.string.video_effect_group_title_sepia, R.drawable.ic_sepia),
    VHS(R.string.video_effect_title_vhs, R.drawable.ic_vintage_color_vhs),
    VHS_GREY(R.string.video_effect_title_vhs_grey, R.drawable.ic_vintage_bn_vhs),
    VHS_SEPIA(R.string.video_effect_title_vhs_sepia, R.drawable.ic_vintage_sepia_vhs),
    /**
     * The three VHS_CAM constants reuse the title and icon of the VHS constants, so they differ
     * from them only by constant name.
     */
    VHS_CAM(R.string.video_effect_title_vhs, R.drawable.ic_vintage_color_vhs),
    VHS_CAM_GREY(R.string.video_effect_title_vhs_grey, R.drawable.ic_vintage_bn_vhs),
    VHS_CAM_SEPIA(R.string.video_effect_title_vhs_sepia, R.drawable.ic_vintage_sepia_vhs),
    DRUNK(R.string.video_effect_group_title_drunk, R.drawable.ic_effect_drunk),
    STONED(R.string.video_effect_group_title_stoned, R.drawable.ic_effect_stoned),
    MUSHROOM(R.string.video_effect_group_title_mushroom, R.drawable.ic_effect_mushroom),
    PILLS(R.string.video_effect_group_title_pills, R.drawable.ic_effect_pills),
    MIRRORS_FOUR(R.string.video_effect_group_title_mirrors_four, R.drawable.ic_mirror_four),
    SUPER_HAPPY(R.string.video_effect_group_title_super_happy, R.drawable.ic_super_happy),
    HAPPY(R.string.video_effect_group_title_happy, R.drawable.ic_happy),
    ANGRY(R.string.video_effect_group_title_angry, R.drawable.ic_angry),
    SAD(R.string.video_effect_group_title_sad, R.drawable.ic_sad),
    STRESSED(R.string.video_effect_group_title_stressed, R.drawable.ic_stressed),
    DAY_DREAMING(R.string.video_effect_group_title_day_dreaming, R.drawable.ic_dreaming),
    CONFUSED(R.string.video_effect_group_title_confused, R.drawable.ic_confused),
    ENERGETIC(R.string.video_effect_group_title_energetic, R.drawable.ic_energetic),
    FLAT(R.string.video_effect_group_title_flat, R.drawable.ic_flat),
    NERDY(R.string.video_effect_group_title_nerdy, R.drawable.ic_nerdy),
    OLD(R.string.video_effect_group_title_old, R.drawable.ic_old),
    ON_FIRE(R.string.video_effect_group_title_on_fire, R.drawable.ic_on_fire),
    PUZZLED(R.string.video_effect_group_title_puzzled, R.drawable.ic_puzzled),
    CROSS_PROMOTION_QUIZZES(R.string.video_effect_group_title_cross_promotion_quizzes,
            R.drawable.promo_app_quizzes_video_group),
    MISCELANEA(R.string.video_effect_group_title_miscelanea, R.drawable.ic_surprise),
    /**
     * The only constant built with the four-argument constructor, making it the only one for which
     * isDailySurprise and shouldShowEffectsAlways return true.
     */
    DAILY_SURPRISE(R.string.video_effect_group_title_daily_surprice, R.drawable.ic_surprise, VideoEffectGroupType.DAILY_SURPRISE,
            VideoEffectGroupVisibilityOption.SHOW_EFFECTS_ALWAYS),

    // Same title and icon as DAILY_SURPRISE, but as a standard group.
    DAILY_SURPRISE_FULL(R.string.video_effect_group_title_daily_surprice, R.drawable.ic_surprise);

    /**
     * Starts empty for every constant and is filled only by callers, directly or through the add
     * methods.
     */
    private final List<VideoEffect> videoEffects = new ArrayList<>();
    private final int titleResId;
    private final int iconResId;
    private final VideoEffectGroupType videoEffectGroupType;
    private VideoEffectGroupVisibilityOption videoEffectGroupVisibilityOption;

    /**
     * Every constant except DAILY_SURPRISE uses this constructor, so it gets the STANDARD type and
     * STANDARD visibility.
     */
    VideoEffectGroup(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.videoEffectGroupType = VideoEffectGroupType.STANDARD;
        this.videoEffectGroupVisibilityOption = VideoEffectGroupVisibilityOption.STANDARD;
    }

    VideoEffectGroup(int titleResId, int iconResId, VideoEffectGroupType videoEffectGroupType,
                     VideoEffectGroupVisibilityOption videoEffectGroupVisibilityOption) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.videoEffectGroupType = videoEffectGroupType;
        this.videoEffectGroupVisibilityOption = videoEffectGroupVisibilityOption;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes the group for
     * every other user.
     */
    public List<VideoEffect> getVideoEffects() {
        return videoEffects;
    }

    /**
     * True for exactly one effect; an empty group gives false.
     */
    public boolean hasOnlyOneVideoEffect() {
        return getVideoEffects().size() == 1;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty group, so callers should check the list first,
     * for example with hasOnlyOneVideoEffect.
     */
    public VideoEffect getFirstVideoEffect() {
        return getVideoEffects().get(0);
    }

    public boolean shouldShowEffectsAlways() {
        return videoEffectGroupVisibilityOption.equals(VideoEffectGroupVisibilityOption.SHOW_EFFECTS_ALWAYS);
    }

    /**
     * Stops at the first effect that reports an in-app feature; an empty group gives false.
     */
    public boolean hasAnyInAppFeature() {
        for (VideoEffect videoEffect : getVideoEffects()) {
            if (videoEffect.hasInAppFeature()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the feature of the first effect in list order that has one, so a group whose effects
     * carry different features reports only the earliest. Returns null when none has one, which
     * matches hasAnyInAppFeature being false.
     */
    public InAppFeature getInAppFeature() {
        for (VideoEffect videoEffect : getVideoEffects()) {
            if (videoEffect.hasInAppFeature()) {
                return videoEffect.getInAppFeature();
            }
        }

        return null;
    }

    /**
     * NOOPERATION always counts zero, whatever its list holds; other groups count effects whose
     * hasBeenUsed is false, so an empty group also gives zero.
     */
    public int getNumUnusedEffects(Context context) {
        int unusedEffects = 0;

        if (!this.equals(NOOPERATION)) {
            for (VideoEffect eachEffect : getVideoEffects()) {
                // hasBeenUsed is asked once per effect, so for a group of three effects of which
                // one has been used the count comes to 2.
                if (!eachEffect.hasBeenUsed(context)) {
                    unusedEffects++;
                }
            }
        }

        return unusedEffects;
    }

    /**
     * Returns the group itself so that several add calls can be chained on one constant.
     */
    public VideoEffectGroup add(VideoEffect videoEffect) {
        this.videoEffects.add(videoEffect);
        return this;
    }

    /**
     * Inserts at the given index and shifts later effects right; the list throws
     * IndexOutOfBoundsException when the position is negative or greater than the current size.
     */
    public VideoEffectGroup add(VideoEffect videoEffect, int position) {
        this.videoEffects.add(position, videoEffect);
        return this;
    }

    /**
     * Empties the shared list for every user of this constant; getFirstVideoEffect then throws
     * until effects are added again.
     */
    public void clearAllEffects() {
        videoEffects.clear();
    }

    /**
     * DAILY_SURPRISE_FULL has the same title and icon but the STANDARD type, so this returns false
     * for it.
     */
    public boolean isDailySurprise() {
        return videoEffectGroupType.equals(VideoEffectGroupType.DAILY_SURPRISE);
    }

    /**
     * Different types of groups.
     */
    enum VideoEffectGroupType {
        STANDARD,
        DAILY_SURPRISE
    }

    /**
     * The options for showing or hiding the effects of a group.
     */
    enum VideoEffectGroupVisibilityOption {
        STANDARD,
        SHOW_EFFECTS_ALWAYS
    }
}
