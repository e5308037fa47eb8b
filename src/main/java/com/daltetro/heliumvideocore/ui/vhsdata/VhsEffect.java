package com.daltetro.heliumvideocore.ui.vhsdata;

import com.daltetro.heliumvideocore.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumeration used to define the VHS effects that can be applied to the video.
 *
 */
public enum VhsEffect {

    DATE(R.id.date, R.drawable.ic_calendar_check_white_36dp, R.string.date),
    NO_DATE(R.id.no_date, R.drawable.ic_calendar_remove_white_36dp, R.string.no_date),
    SELECTED_DATE(R.id.selected_date, R.drawable.ic_calendar_plus_white_36dp, R.string.selected_date);

    private int id;
    private int iconResId;
    private int nameResId;

    /**
     * Each constant pairs a view id with its icon and label string.
     */
    private VhsEffect(int id, int iconResId, int nameResId) {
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
     * <p>Method that returns all the VHS effects that the video recording could have applied.
     *
     * @return a list with all the VHS effects.
     */
    public static List<VhsEffect> getAllVhsEffects() {
        // Builds a new mutable list on every call, so a caller may add to or reorder it without
        // touching the enum. Entries are listed by hand, so a new constant must also be added here
        // to appear in the list.
        List<VhsEffect> vhsEffects = new ArrayList<>();
        vhsEffects.add(DATE);
        vhsEffects.add(NO_DATE);
        vhsEffects.add(SELECTED_DATE);

        return vhsEffects;
    }

    public static boolean hasVhsEffects() {
        // Always true while the list above holds three entries. It counts a freshly built list
        // each call.
        return getAllVhsEffects().size() > 0;
    }
}
