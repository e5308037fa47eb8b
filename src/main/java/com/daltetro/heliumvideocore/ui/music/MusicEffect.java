/*
 * Enumerates the background music choices for a video, each tying a view id, an icon drawable and
 * a display-name string together. getAllMusicEffects returns them in menu order, starting with the
 * no-music option.
 */
package com.daltetro.heliumvideocore.ui.music;

import com.daltetro.heliumvideocore.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to identify a music effect.
 */
public enum MusicEffect {
  /** No extra background music. */
  NO_MUSIC(R.id.no_music, R.drawable.ic_music_note_off_white_36dp, R.string.no_music),
  
  VINTAGE_MUSIC(R.id.vintage_music, R.drawable.ic_music_note_white_36dp_3, R.string.vintage_music),
  ROMANTIC_JAZZ_MUSIC(R.id.romantic_paris_jazz_music, R.drawable.ic_music_note_white_36dp_4, R.string.romantic_paris_jazz_music),
  GRANDMAS_MUSIC(R.id.grandmas_music, R.drawable.ic_music_note_white_36dp_5, R.string.grandmas_music),

  BREAKFAST_WITH_YOU_BACK_THEN_MUSIC(R.id.back_then_music, R.drawable.ic_music_note_white_36dp_1, R.string.breakfast_with_you_back_then_music),
  BREAKFAST_WITH_YOU_SHINING_MUSIC(R.id.shining_music, R.drawable.ic_music_note_white_36dp_2, R.string.breakfast_with_you_shining_music),

  /**
   * Shares icon _3 with VINTAGE_MUSIC, so icons are not unique per constant and cannot be used to
   * tell effects apart; the id can.
   */
  VHS_BACKGROUND_SOUND(R.id.vhs_background_sound, R.drawable.ic_music_note_white_36dp_3, R.string.vhs_background_sound);

  /**
   * An R.id resource value; each constant uses a different id name.
   */
  private int id;
  private int iconResId;
  private int nameResId;

  private MusicEffect(int id, int iconResId, int nameResId) {
    this.id = id;
    this.iconResId = iconResId;
    this.nameResId = nameResId;
  }

  public int getId() {
    return id;
  }

  public int getIconResId() {
    return iconResId;
  }

  public int getNameResId() {
    return nameResId;
  }

  /**
   * Builds a new list on each call, in the same order as the declarations, so a caller may change
   * it without affecting others. A new constant must also be added here or it will not appear in
   * this list.
   */
  public static List<MusicEffect> getAllMusicEffects() {
    List<MusicEffect> list = new ArrayList<>();
    list.add(NO_MUSIC);
    list.add(VINTAGE_MUSIC);
    list.add(ROMANTIC_JAZZ_MUSIC);
    list.add(GRANDMAS_MUSIC);

    list.add(BREAKFAST_WITH_YOU_BACK_THEN_MUSIC);
    list.add(BREAKFAST_WITH_YOU_SHINING_MUSIC);

    list.add(VHS_BACKGROUND_SOUND);
    return list;
  }
}
