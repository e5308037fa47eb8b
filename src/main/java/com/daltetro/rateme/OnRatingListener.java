package com.daltetro.rateme;

import android.os.Parcelable;

/**
 * Told what the user did in the {@link RateMeDialog}. It is Parcelable because the dialog keeps it
 * in its arguments.
 */
public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        /** The rating was high and the user was sent to the store page. */
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        /** The rating was low and the user chose to send feedback by e-mail. */
        LOW_RATING_GAVE_FEEDBACK,
        /** The rating was low and the user did not want to send feedback. */
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK
    }

    /**
     * The rating is the whole number of stars set in the dialog. High actions come with 4 or 5,
     * low ones with 1 to 3.
     */
    void onRating(RatingAction action, float rating);
}
