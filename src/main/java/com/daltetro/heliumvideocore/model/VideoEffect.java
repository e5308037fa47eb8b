/*
 * Catalogs the app's video effects as enum constants, each tying a native effect index to a title
 * string resource plus an optional default VideoEffectOption, VideoEffectExtras, fixed voice
 * effect and sample image. Many constants share one native index and differ only by option, extras
 * or voice effect, so the native index alone does not identify a constant. Every overloaded
 * constructor funnels into one seven-argument constructor, which fills in null and -1 defaults.
 * Because constants are process-wide singletons, the mutators inapp, crossPromotion and
 * attachEffectToSurprise change state seen by every caller. attachEffectToSurprise also rewrites
 * internalName, which is the key justUsed and hasBeenUsed use in shared preferences.
 */
package com.daltetro.heliumvideocore.model;

import android.content.Context;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumvideocore.model.videoeffect.extras.VideoEffectExtraProvider;
import com.daltetro.heliumvideocore.model.videoeffect.extras.VideoEffectExtras;
import com.daltetro.heliumvideocore.video.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A VideoEffect groups a native effect position, a video effect title, an optional
 * {@link VideoEffectExtras} and a default {@link VideoEffectOption}.
 */
public enum VideoEffect implements Serializable {
	/**
	 * Native index 0 is also reused by the plain CHRISTMAS_ICE, POSTCARD, RIBBON, SNOW and
	 * SNOWFLAKES constants, which differ from this one only by title and extras.
	 */
	NOOPERATION(0, R.string.video_effect_title_nooperation),
	CUSTOMFIXEDWARP(1, R.string.video_effect_title_customfixedwarp),
	/**
	 * Variants of native index 1 choose their sub-effect through the VideoEffectOption number; the
	 * plain CUSTOMFIXEDWARP above has no option, so hasDefaultVideoEffectOption returns false for
	 * it.
	 */
	CUSTOMFIXEDWARP_SAD(1, R.string.video_effect_title_customfixedwarp_sad, new VideoEffectOption(4), VideoEffectExtraProvider.WARPING_SAD),
	CUSTOMFIXEDWARP_BIGHEAD(1, R.string.video_effect_title_customfixedwarp_bighead, new VideoEffectOption(5)),
	/**
	 * With five arguments the compiler picks the option, extras and sample image constructor; in
	 * every overload a trailing int is stored as sampleImageResId.
	 */
	CUSTOMFIXEDWARP_PINCH(1, R.string.video_effect_title_customfixedwarp_pinch, new VideoEffectOption(6), VideoEffectExtraProvider.WARPING_PINCH, R.drawable.sample_image_daily_effect_pinch),
	CUSTOMFIXEDWARP_CHIPMUNK(1, R.string.video_effect_title_customfixedwarp_chipmunk, new VideoEffectOption(7)),
	CUSTOMFIXEDWARP_HAPPY(1, R.string.video_effect_title_customfixedwarp_happy, new VideoEffectOption(8), VideoEffectExtraProvider.WARPING_HAPPY),
	CUSTOMFIXEDWARP_ANGRY(1, R.string.video_effect_title_customfixedwarp_angry, new VideoEffectOption(9)),
	CUSTOMFIXEDWARP_CUCUMBER(1, R.string.video_effect_title_customfixedwarp_cucumber, new VideoEffectOption(10), VideoEffectExtraProvider.WARPING_CUCUMBER),
	CUSTOMFIXEDWARP_LONGNECK(1, R.string.video_effect_title_customfixedwarp_longneck, new VideoEffectOption(11), R.drawable.sample_image_daily_effect_customfixedwarp_longneck),
	CUSTOMFIXEDWARP_AUTOMOVE(1, R.string.video_effect_title_customfixedwarp_automove, new VideoEffectOption(12), VideoEffectExtraProvider.WARPING_AUTOMOVE),
	/**
	 * AGING, AGING_WITH_POLAROID and AGING_WITH_8MM share native index 2 and option 0, so their
	 * positionInNative and option are identical; only the extras and sample image set them apart.
	 */
	AGING(2, R.string.video_effect_title_aging, new VideoEffectOption(0), R.drawable.sample_image_daily_effect_aging),
	AGING_WITH_POLAROID(2, R.string.video_effect_title_aging_with_polaroid, new VideoEffectOption(0), VideoEffectExtraProvider.RETRO_POLAROID, R.drawable.sample_image_daily_effect_aging_sepia_polaroid),
	AGING_WITH_8MM(2, R.string.video_effect_title_aging_with_8mm, new VideoEffectOption(0), VideoEffectExtraProvider.RETRO_8MM, R.drawable.sample_image_daily_effect_aging_grey_8mm),
	AGING_GREY(2, R.string.video_effect_title_aging_grey, new VideoEffectOption(1)),
	AGING_GREY_WITH_POLAROID(2, R.string.video_effect_title_aging_grey_with_polaroid, new VideoEffectOption(1), VideoEffectExtraProvider.RETRO_POLAROID),
	AGING_GREY_WITH_8MM(2, R.string.video_effect_title_aging_grey_with_8mm, new VideoEffectOption(1), VideoEffectExtraProvider.RETRO_8MM),
	AGING_SEPIA(2, R.string.video_effect_title_aging_sepia, new VideoEffectOption(2)),
	AGING_SEPIA_WITH_POLAROID(2, R.string.video_effect_title_aging_sepia_with_polaroid, new VideoEffectOption(2), VideoEffectExtraProvider.RETRO_POLAROID, R.drawable.sample_image_daily_effect_aging_sepia_polaroid),
	AGING_SEPIA_WITH_8MM(2, R.string.video_effect_title_aging_sepia_with_8mm, new VideoEffectOption(2), VideoEffectExtraProvider.RETRO_8MM),
	BALTAN(3, R.string.video_effect_title_baltan, R.drawable.sample_image_daily_effect_baltan),
	BLUESCREEN(4, R.string.video_effect_title_bluescreen),
	BROKEN(5, R.string.video_effect_title_broken),
	BURNING(6, R.string.video_effect_title_burning, R.drawable.sample_image_daily_effect_burning),
	CHAMELEON(7, R.string.video_effect_title_chameleon, VideoEffectExtraProvider.CHAMALEON, R.drawable.sample_image_daily_effect_chameleon),
	COLORFULSTREAK(8, R.string.video_effect_title_colorfulstreak),
	/**
	 * Shares native index 8 and the title resource with COLORFULSTREAK; only the fixed voice
	 * effect differs, so both show the same title.
	 */
	COLORFULSTREAK_WITH_DRUNK_VOICE(8, R.string.video_effect_title_colorfulstreak, VoiceEffect.DRUNK_NORMAL_SPEED),
	CYCLE(9, R.string.video_effect_title_cycle, R.drawable.sample_image_daily_effect_cycle),
	DICE(10, R.string.video_effect_title_dice, R.drawable.sample_image_daily_effect_dice),
	DIFF(11, R.string.video_effect_title_diff, R.drawable.sample_image_daily_effect_diff),
	DISPLAYWALL(12, R.string.video_effect_title_displaywall, R.drawable.sample_image_daily_effect_display_wall),
	DOT(13, R.string.video_effect_title_dot, R.drawable.sample_image_daily_effect_dots),
	EDGEBLUR(14, R.string.video_effect_title_edgeblur),
	/**
	 * The EDGEBLUR variants pass options 7 to 11 to native index 14; EDGEBLUR_MUSHROOM and the
	 * helium-voice constant below both use option 11.
	 */
	EDGEBLUR_WHITE_WEAK(14, R.string.video_effect_title_edgeblur_white_weak, new VideoEffectOption(7)),
	EDGEBLUR_WHITE_STRONG(14, R.string.video_effect_title_edgeblur_white_strong, new VideoEffectOption(8), R.drawable.sample_image_daily_effect_edgeblur_white_strong),
	EDGEBLUR_RED(14, R.string.video_effect_title_edgeblur_red, new VideoEffectOption(9), R.drawable.sample_image_daily_effect_edgeblur_red),
	EDGEBLUR_GREEN(14, R.string.video_effect_title_edgeblur_green, new VideoEffectOption(10), R.drawable.sample_image_daily_effect_night),
	EDGEBLUR_MUSHROOM(14, R.string.video_effect_title_edgeblur_mushroom, new VideoEffectOption(11), R.drawable.sample_image_daily_effect_edgeblur_mushroom),
	/**
	 * Same index, title and option as EDGEBLUR_MUSHROOM, with the helium voice added and no sample
	 * image, so getSampleResId returns -1 for it.
	 */
	EDGEBLUR_MUSHROOM_WITH_HELIUM_VOICE(14, R.string.video_effect_title_edgeblur_mushroom, new VideoEffectOption(11), VoiceEffect.HELIUM),
	EDGE(15, R.string.video_effect_title_edge, VideoEffectExtraProvider.GAMER, R.drawable.sample_image_daily_effect_edge),
	ENERGY(16, R.string.video_effect_title_energy),
	FIRE(17, R.string.video_effect_title_fire, R.drawable.sample_image_daily_effect_fire),
	HOLOGRAPHIC(18, R.string.video_effect_title_holographic, VideoEffectExtraProvider.HOLOGRAPHIC, R.drawable.sample_image_daily_effect_holographic),
	LENS(19, R.string.video_effect_title_lens),
	LENS_BIG(19, R.string.video_effect_title_lens_big, new VideoEffectOption(8), VideoEffectExtraProvider.LENS_FISHBOWL),
	LENS_SMALL(19, R.string.video_effect_title_lens_small, new VideoEffectOption(9), VideoEffectExtraProvider.LENS_SMALL),
	LENS_VERY_BIG(19, R.string.video_effect_title_lens_very_big, new VideoEffectOption(7), VideoEffectExtraProvider.LENS_BIG),
	LIFE(20, R.string.video_effect_title_life, R.drawable.sample_image_daily_effect_life),
	MATRIX(21, R.string.video_effect_title_matrix),
	MOSAIC(22, R.string.video_effect_title_mosaic),
	MOSAIC_MINIDOTS(22, R.string.video_effect_title_mosaic_minecraft, new VideoEffectOption(5), R.drawable.sample_image_daily_effect_minidots),
	MOSAIC_CENSURED(22, R.string.video_effect_title_mosaic_censured, new VideoEffectOption(6), R.drawable.sample_image_daily_effect_mosaic_censured),
	NERVOUSHALF(23, R.string.video_effect_title_nervoushalf),
	NERVOUSHALF_MIRROR_DELAY(23, R.string.video_effect_title_nervoushalf_mirror_delay, new VideoEffectOption(6), VideoEffectExtraProvider.NERVOUS_MIRROR_DELAY),
	NERVOUSHALF_COPY_DELAY(23, R.string.video_effect_title_nervoushalf_copy_delay, new VideoEffectOption(7)),
	NERVOUSHALF_COPY_NERVOUS(23, R.string.video_effect_title_nervoushalf_copy_nervous, new VideoEffectOption(8), VideoEffectExtraProvider.NERVOUS_COPY),
	NERVOUS_STANDARD(24, R.string.video_effect_title_nervous, VideoEffectExtraProvider.NERVOUS_STANDARD),
	/**
	 * Unlike NERVOUS_STANDARD, this constant carries a voice effect but no extras.
	 */
	NERVOUS_WITH_NERVOUS_VOICE(24, R.string.video_effect_title_nervous, VoiceEffect.NERVOUS),
	NOISE(25, R.string.video_effect_title_noise),
	ONED(26, R.string.video_effect_title_oned, VideoEffectExtraProvider.ONED, R.drawable.sample_image_daily_effect_oned),
	OP(27, R.string.video_effect_title_op),
	PREDATOR(28, R.string.video_effect_title_predator),
	PUP(29, R.string.video_effect_title_pup, R.drawable.sample_image_daily_effect_pup),
	PUZZLE(30, R.string.video_effect_title_puzzle, VideoEffectExtraProvider.PUZZLE, R.drawable.sample_image_daily_effect_puzzle),
	QUARK(31, R.string.video_effect_title_quark, VideoEffectExtraProvider.PARTICLE, R.drawable.sample_image_daily_effect_quark),
	RADIOAC(32, R.string.video_effect_title_radioac, R.drawable.sample_image_daily_effect_radioac),
	RANDOMDOTSTEREO(33, R.string.video_effect_title_randomdotstereo),
	REV(34, R.string.video_effect_title_rev),
	RIPPLE(35, R.string.video_effect_title_ripple, R.drawable.sample_image_daily_effect_ripple),
	RNDM(36, R.string.video_effect_title_rndm, R.drawable.sample_image_daily_effect_fog),
	SHAGADELIC(37, R.string.video_effect_title_shagadelic),
	SHAGADELIC_BLUE_MASK(37, R.string.video_effect_title_shagadelic_blue_mask, new VideoEffectOption(3), R.drawable.sample_image_daily_effect_psychedelic),
	/**
	 * Repeats SHAGADELIC_BLUE_MASK's index, title and option 3, adding the helium voice and
	 * dropping the sample image.
	 */
	SHAGADELIC_BLUE_MASK_WITH_HELIUM_VOICE(37, R.string.video_effect_title_shagadelic_blue_mask, new VideoEffectOption(3), VoiceEffect.HELIUM),
	SIMURA(38, R.string.video_effect_title_simura),
	SIMURA_LEFT(38, R.string.video_effect_title_simura_left, new VideoEffectOption(11), R.drawable.sample_image_daily_effect_simura_left),
	SIMURA_RIGHT(38, R.string.video_effect_title_simura_right, new VideoEffectOption(12), R.drawable.sample_image_daily_effect_simura_right),
	SIMURA_BOTTOM(38, R.string.video_effect_title_simura_bottom, new VideoEffectOption(13)),
	/**
	 * SIMURA_TOP is the only native-38 constant given extras; the other mirror variants carry just
	 * an option and sometimes a sample image.
	 */
	SIMURA_TOP(38, R.string.video_effect_title_simura_top, new VideoEffectOption(14), VideoEffectExtraProvider.MIRROR_TOP, R.drawable.sample_image_daily_effect_simura_top),
	SIMURA_BOTTOM_LEFT(38, R.string.video_effect_title_simura_bottom_left, new VideoEffectOption(15)),
	SIMURA_BOTTOM_RIGHT(38, R.string.video_effect_title_simura_bottom_right, new VideoEffectOption(16)),
	SIMURA_TOP_LEFT(38, R.string.video_effect_title_simura_top_left, new VideoEffectOption(17), R.drawable.sample_image_daily_effect_simura_top_left),
	SIMURA_TOP_RIGHT(38, R.string.video_effect_title_simura_top_right, new VideoEffectOption(18)),
	/**
	 * The black-and-white, sepia and colour SIMURA variants reuse the sample images of their base
	 * directions.
	 */
	SIMURA_LEFT_BW(38, R.string.video_effect_title_simura_left_bw, new VideoEffectOption(19), R.drawable.sample_image_daily_effect_simura_left),
	SIMURA_RIGHT_BW(38, R.string.video_effect_title_simura_right_bw, new VideoEffectOption(20), R.drawable.sample_image_daily_effect_simura_right),
	SIMURA_TOP_BW(38, R.string.video_effect_title_simura_top_bw, new VideoEffectOption(21), R.drawable.sample_image_daily_effect_simura_top),
	SIMURA_TOP_LEFT_BW(38, R.string.video_effect_title_simura_top_left_bw, new VideoEffectOption(22), R.drawable.sample_image_daily_effect_simura_top_left),
	SIMURA_LEFT_SEPIA(38, R.string.video_effect_title_simura_left_sepia, new VideoEffectOption(23), R.drawable.sample_image_daily_effect_simura_left),
	SIMURA_RIGHT_SEPIA(38, R.string.video_effect_title_simura_right_sepia, new VideoEffectOption(24), R.drawable.sample_image_daily_effect_simura_right),
	SIMURA_TOP_SEPIA(38, R.string.video_effect_title_simura_top_sepia, new VideoEffectOption(25), R.drawable.sample_image_daily_effect_simura_top),
	SIMURA_TOP_LEFT_SEPIA(38, R.string.video_effect_title_simura_top_left_sepia, new VideoEffectOption(26), R.drawable.sample_image_daily_effect_simura_top_left),
	SIMURA_TOP_BLUE(38, R.string.video_effect_title_simura_top_blue, new VideoEffectOption(27), R.drawable.sample_image_daily_effect_simura_top),
	SIMURA_TOP_CYAN(38, R.string.video_effect_title_simura_top_cyan, new VideoEffectOption(28), R.drawable.sample_image_daily_effect_simura_top),
	SIMURA_TOP_YELLOW(38, R.string.video_effect_title_simura_top_yellow, new VideoEffectOption(29), R.drawable.sample_image_daily_effect_simura_top),
	SLOFAST(39, R.string.video_effect_title_slofast),
	SPARK(40, R.string.video_effect_title_spark),
	/**
	 * SPARK_FIXED reuses SPARK's title and differs by option 6 and a sample image.
	 */
	SPARK_FIXED(40, R.string.video_effect_title_spark, new VideoEffectOption(6), R.drawable.sample_image_daily_effect_spark_fixed),
	SPIRAL(41, R.string.video_effect_title_spiral, VideoEffectExtraProvider.SPIRAL, R.drawable.sample_image_daily_effect_spiral),
	STREAK(42, R.string.video_effect_title_streak),
	TIMEDISTORTION(43, R.string.video_effect_title_timedistortion),
	TRANSFORM(44, R.string.video_effect_title_transform, R.drawable.sample_image_daily_effect_transform),
	VERTIGO(45, R.string.video_effect_title_vertigo),
	VERTIGO_FAST(45, R.string.video_effect_title_vertigo_fast, new VideoEffectOption(5), VideoEffectExtraProvider.VERTIGO_FAST, R.drawable.sample_image_daily_effect_fast),
	VERTIGO_SLOW(45, R.string.video_effect_title_vertigo_slow, new VideoEffectOption(6)),
	WARHOL(46, R.string.video_effect_title_warhol, R.drawable.sample_image_daily_effect_warhol),
	WARP(47, R.string.video_effect_title_warp),
	CUSTOMCOLORS_SEPIA(48, R.string.video_effect_title_custom_colors_sepia, new VideoEffectOption(0), R.drawable.sample_image_daily_effect_customcolors_sepia),
	CUSTOMCOLORS_SEPIA_WITH_POLAROID(48, R.string.video_effect_title_custom_colors_sepia, new VideoEffectOption(0), VideoEffectExtraProvider.RETRO_POLAROID),
	CUSTOMCOLORS_SEPIA_WITH_8MM(48, R.string.video_effect_title_custom_colors_sepia, new VideoEffectOption(0), VideoEffectExtraProvider.RETRO_8MM),
	CUSTOMCOLORS_GREYSCALE(48, R.string.video_effect_title_custom_colors_grey, new VideoEffectOption(1), R.drawable.sample_image_daily_effect_customsolors_greyscale),
	CUSTOMCOLORS_GREYSCALE_WITH_POLAROID(48, R.string.video_effect_title_custom_colors_grey, new VideoEffectOption(1), VideoEffectExtraProvider.RETRO_POLAROID),
	CUSTOMCOLORS_GREYSCALE_WITH_8MM(48, R.string.video_effect_title_custom_colors_grey, new VideoEffectOption(1), VideoEffectExtraProvider.RETRO_8MM),
	CUSTOMCOLORS_NEGATIVE(48, R.string.video_effect_title_custom_colors_negative, new VideoEffectOption(2), R.drawable.sample_image_daily_effect_customcolors_negative),
	CUSTOMFISHEYE(49, R.string.video_effect_title_custom_fisheye),
	DOUBLE_LENS(50, R.string.video_effect_title_double_lens, VideoEffectExtraProvider.DOUBLE_LENS, R.drawable.sample_image_daily_effect_double_lens),
	DOUBLE_LENS_BIG(50, R.string.video_effect_title_double_lens_big, new VideoEffectOption(8)),
	/**
	 * Same extras and sample image as DOUBLE_LENS, plus option 9.
	 */
	DOUBLE_LENS_SMALL(50, R.string.video_effect_title_double_lens_small, new VideoEffectOption(9), VideoEffectExtraProvider.DOUBLE_LENS, R.drawable.sample_image_daily_effect_double_lens),
	DOUBLE_LENS_VERY_BIG(50, R.string.video_effect_title_double_lens_very_big, new VideoEffectOption(7), R.drawable.sample_image_daily_effect_double_fishbowl),
	DOUBLE_LENS_MINI(50, R.string.video_effect_title_double_lens_mini, new VideoEffectOption(10)),
	/**
	 * VHS reuses the aging sample image, and its three constants use native index 51, while the
	 * VHS_CAM constants below use 52.
	 */
	VHS(51, R.string.video_effect_title_vhs, new VideoEffectOption(0), R.drawable.sample_image_daily_effect_aging),
	VHS_GREY(51, R.string.video_effect_title_vhs_grey, new VideoEffectOption(1)),
	VHS_SEPIA(51, R.string.video_effect_title_vhs_sepia, new VideoEffectOption(2)),
	/**
	 * Only these three VHS_CAM constants make isVhsEffectCollection return true.
	 */
	VHS_CAM(52, R.string.video_effect_title_vhs, new VideoEffectOption(0), VideoEffectExtraProvider.VHS_COLOR_TIMESTAMP),
	VHS_CAM_GREY(52, R.string.video_effect_title_vhs_grey, new VideoEffectOption(1), VideoEffectExtraProvider.VHS_TIMESTAMP),
	VHS_CAM_SEPIA(52, R.string.video_effect_title_vhs_sepia, new VideoEffectOption(2), VideoEffectExtraProvider.VHS_TIMESTAMP),
	/**
	 * Reuses aging's native index 2 and aging titles together with VHS timestamp extras, so
	 * isVhsEffectCollection returns false for these three.
	 */
	VINTAGE_VHS_CAM(2, R.string.video_effect_title_aging, new VideoEffectOption(0), VideoEffectExtraProvider.VHS_TIMESTAMP),
	VINTAGE_VHS_CAM_GREY(2, R.string.video_effect_title_aging_grey, new VideoEffectOption(1), VideoEffectExtraProvider.VHS_TIMESTAMP),
	VINTAGE_VHS_CAM_SEPIA(2, R.string.video_effect_title_aging_sepia, new VideoEffectOption(2), VideoEffectExtraProvider.VHS_TIMESTAMP),
	CHRISTMAS_ICE(0, R.string.video_effect_title_ice, VideoEffectExtraProvider.CHRISTMAS_ICE),
	CHRISTMAS_POSTCARD(0, R.string.video_effect_title_postcard, VideoEffectExtraProvider.CHRISTMAS_POSTCARD),
	CHRISTMAS_RIBBON(0, R.string.video_effect_title_ribbon, VideoEffectExtraProvider.CHRISTMAS_RIBBON),
	CHRISTMAS_SNOW(0, R.string.video_effect_title_snow, VideoEffectExtraProvider.CHRISTMAS_SNOW),
	CHRISTMAS_SNOWFLAKES(0, R.string.video_effect_title_snowflakes, VideoEffectExtraProvider.CHRISTMAS_SNOWFLAKES),
	/**
	 * These combinations pair a Christmas extras set with another effect's native index and
	 * option, for example 10 as used by DICE, 19 with option 7 as used by LENS_VERY_BIG, and 45
	 * with option 5 as used by VERTIGO_FAST.
	 */
	CHRISTMAS_ICE_WITH_EFFECT(10, R.string.video_effect_title_ice_with_dice, VideoEffectExtraProvider.CHRISTMAS_ICE),
	CHRISTMAS_RIBBON_LENS(19, R.string.video_effect_title_ribbon_with_lens, new VideoEffectOption(7), VideoEffectExtraProvider.CHRISTMAS_RIBBON),
	CHRISTMAS_RIBBON_AGING(2, R.string.video_effect_title_ribbon_with_retro, new VideoEffectOption(0), VideoEffectExtraProvider.CHRISTMAS_RIBBON),
	CHRISTMAS_SNOW_VERTIGO(45, R.string.video_effect_title_snow_with_vertigo, new VideoEffectOption(5), VideoEffectExtraProvider.CHRISTMAS_SNOW),
	CHRISTMAS_SNOW_GREY(2, R.string.video_effect_title_snow_with_retro, new VideoEffectOption(1), VideoEffectExtraProvider.CHRISTMAS_SNOW),
	CHRISTMAS_SNOWFLAKES_LENS(50, R.string.video_effect_title_snowflakes_with_lens, new VideoEffectOption(9), VideoEffectExtraProvider.CHRISTMAS_SNOWFLAKES),
	CHRISTMAS_SNOWFLAKES_SEPIA(2, R.string.video_effect_title_snowflakes_with_vintage, new VideoEffectOption(2), VideoEffectExtraProvider.CHRISTMAS_SNOWFLAKES),
	/**
	 * Starts with native index -1, no option and no extras; attachEffectToSurprise called on it
	 * overwrites these with a chosen effect's values, but its titleResId is never replaced.
	 */
	SURPRISE(-1, R.string.video_effect_title_surprise);

	/** Internal name of the video effect. */
	private String internalName;

	/**
	 * Voice effect forced by this constant; null for most constants, and only the constructor and
	 * attachEffectToSurprise assign it.
	 */
	private VoiceEffect fixedVoiceEffect;

	/**
	 * Nothing in this enum assigns it, so it stays -1 and getIconResId returns the fallback
	 * drawable.
	 */
	private int iconResId = -1;
	/**
	 * Fixed at construction; attachEffectToSurprise reads another constant's value but never
	 * overwrites this field.
	 */
	private int titleResId;
	/** Title used in the daily surprise; starts as the title of this effect. */
	private int effectNameDailySurprise;
	/**
	 * Null until crossPromotion(String) is called, which is what hasCrossPromotion tests.
	 */
	private String crossPromotion;
	/**
	 * Every constructor overload passes null here, so each constant starts free; inapp sets it and
	 * attachEffectToSurprise clears it.
	 */
	private InAppFeature inAppFeature;
	/**
	 * Null for constants built without an option; constants sharing a native index use different
	 * numbers here, e.g. EDGEBLUR_RED has 9 and EDGEBLUR_GREEN has 10.
	 */
	private VideoEffectOption videoEffectOption;
	/**
	 * May be replaced by attachEffectToSurprise with the attached effect's extras, a rebuilt copy
	 * of them or DAILY_SURPRISE.
	 */
	private VideoEffectExtras videoEffectExtras;
	/**
	 * Drawable of the sample image, or -1 when the constructor received none; getSampleResId
	 * returns it unchanged, so callers must handle -1.
	 */
	private int sampleImageResId;

	/**
	 * False from the constructor and set true by attachEffectToSurprise; nothing here resets it.
	 * Java serializes enum constants by name only, so this and the other mutable fields are not
	 * carried in a serialized form.
	 */
	private boolean isSurprise;

	/** Prefix of the shared-preferences key that marks an effect as used. */
	private static final String HAS_BEEN_USED_EFFECT = "hasBeenUsedEffect:";

	/** Index of the effect in the native code. */
	private int positionInNative;

	/**
	 * Every other constructor delegates here. effectNameDailySurprise starts as the title so the
	 * getter has a usable value before any attach, and internalName copies name() so it can later
	 * be overwritten while name() stays fixed.
	 */
	VideoEffect(int positionInNative, int titleRid, VoiceEffect fixedVoiceEffect,
			InAppFeature inAppFeature, VideoEffectOption videoEffectOption, VideoEffectExtras videoEffectExtras, int sampleImageResId) {
		this.positionInNative = positionInNative;
		this.titleResId = titleRid;
		this.effectNameDailySurprise = titleRid;
		this.internalName = this.name();
		this.fixedVoiceEffect = fixedVoiceEffect;
		this.inAppFeature = inAppFeature;
		this.videoEffectOption = videoEffectOption;
		this.videoEffectExtras = videoEffectExtras;
		this.sampleImageResId = sampleImageResId;
		this.isSurprise = false;
	}

	/**
	 * Title-only form: BLUESCREEN(4, title) ends up with no option, extras, voice or in-app
	 * feature, and with sampleImageResId -1.
	 */
	VideoEffect(int positionInNative, int titleRid) {
		this(positionInNative, titleRid, null, null, null, null, -1);
	}

	VideoEffect(int positionInNative, int titleRid, VideoEffectExtras videoEffectExtras) {
		this(positionInNative, titleRid, null, null, null, videoEffectExtras, -1);
	}

	VideoEffect(int positionInNative, int titleRid, VideoEffectOption videoEffectOption) {
		this(positionInNative, titleRid, null, null, videoEffectOption, null, -1);
	}

	VideoEffect(int positionInNative, int titleRid, VideoEffectOption videoEffectOption, VideoEffectExtras videoEffectExtras) {
		this(positionInNative, titleRid, null, null, videoEffectOption, videoEffectExtras, -1);
	}

	/**
	 * The voice effect is the last argument here but the third in the canonical constructor, so
	 * the forwarding order must be kept in step when editing.
	 */
	VideoEffect(int positionInNative, int titleRid, VideoEffectOption videoEffectOption, VideoEffectExtras videoEffectExtras, VoiceEffect fixedVoiceEffect) {
		this(positionInNative, titleRid, fixedVoiceEffect, null, videoEffectOption, videoEffectExtras, -1);
	}

	VideoEffect(int positionInNative, int titleRid, VideoEffectOption videoEffectOption, VoiceEffect fixedVoiceEffect) {
		this(positionInNative, titleRid, fixedVoiceEffect, null, videoEffectOption, null, -1);
	}

	VideoEffect(int positionInNative, int titleRid, VoiceEffect fixedVoiceEffect) {
		this(positionInNative, titleRid, fixedVoiceEffect, null, null, null, -1);
	}

	/**
	 * Overloads are chosen by static argument types; a constant written as (position, title, int)
	 * resolves to the three-int constructor, never to one of the option forms.
	 */
	VideoEffect(int positionInNative, int titleRid, VideoEffectOption videoEffectOption, int sampleImageResId) {
		this(positionInNative, titleRid, null, null, videoEffectOption, null, sampleImageResId);
	}

	VideoEffect(int positionInNative, int titleRid, VideoEffectOption videoEffectOption, VideoEffectExtras videoEffectExtras, int sampleImageResId) {
		this(positionInNative, titleRid, null, null, videoEffectOption, videoEffectExtras, sampleImageResId);
	}

	VideoEffect(int positionInNative, int titleRid, VideoEffectExtras videoEffectExtras, int sampleImageResId) {
		this(positionInNative, titleRid, null, null, null, videoEffectExtras, sampleImageResId);
	}

	VideoEffect(int positionInNative, int titleRid, int sampleImageResId) {
		this(positionInNative, titleRid, null, null, null, null, sampleImageResId);
	}

	/**
	 * Starts as name() but then returns whatever attachEffectToSurprise last stored, including
	 * null after it was given null.
	 */
	public String getInternalName () {
		return internalName;
	}

	/**
	 * Not a unique key, since many constants share an index; SURPRISE returns -1 until an effect
	 * is attached.
	 */
	public int getPositionInNative () {
		return positionInNative;
	}

	/**
	 * @return title string resource id
	 */
	public int getTitleResId() {
		return titleResId;
	}

	/**
	 * @return title string resource id used in the daily effect surprise.
	 */
	public int getEffectNameDailySurprise() {
		// Equals titleResId until attachEffectToSurprise stores the attached effect's title here.
		return effectNameDailySurprise;
	}

	/**
	 * @return the fixed voice effect, if any. Null otherwise.
	 */
	public VoiceEffect getFixedVoiceEffect() {
		return fixedVoiceEffect;
	}

	/**
	 * @return true if this effect has a predefined voice effect. False otherwise.
	 */
	public boolean hasFixedVoiceEffect() {
		return fixedVoiceEffect != null;
	}

	/**
	 * @return the inapp feature required to use this effect. Null if the effect can be used for free.
	 */
	public InAppFeature getInAppFeature() {
		return inAppFeature;
	}

	/**
	 * @return true if this effect requires an inapp feature to be used. False otherwise.
	 */
	public boolean hasInAppFeature() {
		return inAppFeature != null;
	}

	/**
	 * @return true if this effect has a default {@link VideoEffectOption}. False otherwise
	 */
	public boolean hasDefaultVideoEffectOption() {
		return videoEffectOption != null;
	}

	/**
	 * @return the {@link VideoEffectOption} associated to this effect, if any. Null otherwise.
	 */
	public VideoEffectOption getVideoEffectOption() {
		return videoEffectOption;
	}

	/**
	 * @return true if this effect has a default {@link VideoEffectExtras}. False otherwise
	 */
	public boolean hasVideoEffectExtras() {
		return videoEffectExtras != null;
	}

	/**
	 * @return the {@link VideoEffectExtras} associated to this effect, if any. Null otherwise.
	 */
	public VideoEffectExtras getVideoEffectExtras() {
		return videoEffectExtras;
	}

	/**
	 * @return if it's a surprise effect or a real effect.
	 */
	public boolean isSurprise() {
		return isSurprise;
	}

	/**
	 * True only after crossPromotion was called with a non-null string.
	 */
	public boolean hasCrossPromotion() {
		return crossPromotion != null;
	}

	/**
	 * Stores true under the prefix plus internalName, e.g. "hasBeenUsedEffect:SPIRAL" for SPIRAL.
	 * If internalName is null, string concatenation produces the key "hasBeenUsedEffect:null".
	 */
	public void justUsed(Context context) {
		SharedPreferencesHelper.saveBooleanValue(context, HAS_BEEN_USED_EFFECT + this.getInternalName(), true);
	}

	/**
	 * Reads the same key that justUsed writes. It therefore tracks whichever effect is
	 * currently attached.
	 */
	public boolean hasBeenUsed(Context context) {
		// Builds its key exactly as justUsed does, so a change to the prefix or to the name source
		// must be made in both places.
		return SharedPreferencesHelper.getBooleanValue(context, HAS_BEEN_USED_EFFECT + this.getInternalName());
	}

	/**
	 * Use this method to "cache" an existing effect inside the daily effect surprise. A null
	 * effect clears the internal name.
	 * @param video the effect to copy into the surprise
	 */
	public void attachEffectToSurprise(VideoEffect video) {
		// A null argument clears only internalName; position, option, extras, voice, sample image
		// and daily title keep their previous values, while inAppFeature and isSurprise are still
		// updated below.
		if(video == null) {
			internalName = null;
		} else {
			internalName = video.internalName;
			positionInNative = video.positionInNative;
			fixedVoiceEffect = video.fixedVoiceEffect;
			videoEffectOption = video.videoEffectOption;
			sampleImageResId = video.sampleImageResId;
			// The attached title goes to effectNameDailySurprise, not titleResId, so getTitleResId
			// keeps this constant's own title while getEffectNameDailySurprise shows the attached
			// one.
			effectNameDailySurprise = video.titleResId;
			if(video.hasVideoEffectExtras()) {
				// Extras that already carry a simple suggestion are kept as the same reference
				// rather than copied.
				if(video.videoEffectExtras.hasSimpleSuggestion()) {
					videoEffectExtras = video.videoEffectExtras;
				} else {
					// Otherwise a new extras object is built through VideoEffectExtras.Builder
					// seeded with the existing extras, with the simple suggestion taken from
					// DAILY_SURPRISE.
					VideoEffectExtras existing = video.videoEffectExtras;
					videoEffectExtras = new VideoEffectExtras.Builder(existing)
						.simpleSuggestion(VideoEffectExtraProvider.DAILY_SURPRISE.getSimpleSuggestion())
						.build();
				}
			} else {
				// Effects without extras receive the DAILY_SURPRISE extras as a whole.
				videoEffectExtras = VideoEffectExtraProvider.DAILY_SURPRISE;
			}
		}
		// Runs for both null and non-null input, so hasInAppFeature returns false afterwards
		// whatever the attached effect's feature was, until inapp is called again; crossPromotion
		// is left untouched.
		inAppFeature = null;
		isSurprise = true;
	}

	/**
	 * @deprecated Refer to {@link #getSampleResId()}.
	 * @return icon resource id
	 */
	@Deprecated
	public int getIconResId() {
		// Since iconResId stays -1, this returns R.drawable.btn_settings for every constant.
		return iconResId == -1? R.drawable.btn_settings : iconResId;
	}

	/**
	 * Returns -1 for constants built without a sample image, and after an attach it returns the
	 * attached effect's value.
	 */
	public int getSampleResId() {
		return sampleImageResId;
	}

	/**
	 * Assign an InAppFeature for this VideoEffect object.
	 * @param inAppFeature the InAppFeature that will be assigned to the object.
	 * @return the VideoEffect with the corresponding InAppFeature assigned.
	 */
	public VideoEffect inapp(InAppFeature inAppFeature) {
		// Mutates the shared constant and returns it for chaining, e.g. SPIRAL.inapp(feature)
		// makes hasInAppFeature true for every caller holding SPIRAL.
		this.inAppFeature = inAppFeature;
		return this;
	}

	/**
	 * Like inapp, this changes the singleton for all callers; passing null makes hasCrossPromotion
	 * false again.
	 */
	public VideoEffect crossPromotion(String crossPromotionString) {
		this.crossPromotion = crossPromotionString;
		return this;
	}

	public String getCrossPromotion() {
		return crossPromotion;
	}

	/**
	 * values() returns a fresh array on each call and Arrays.asList wraps it as a fixed-size list
	 * in declaration order: add and remove throw UnsupportedOperationException, while set only
	 * changes this copy.
	 */
	public static List<VideoEffect> getAllVideoEffects() {
		return Arrays.asList(VideoEffect.values());
	}

	public static boolean isVhsEffectCollection(VideoEffect effect) {
		// Matches only the three native-52 VHS_CAM constants, not VHS (51) or the VINTAGE_VHS_CAM
		// ones on index 2. equals on an enum is an identity test, and a null argument throws
		// NullPointerException because effect.equals is called on it.
		return effect.equals(VHS_CAM) || effect.equals(VHS_CAM_GREY) || effect.equals(VHS_CAM_SEPIA);
	}

}
