package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;

import com.daltetro.heliumvideocore.model.videoeffect.extras.SimpleSuggestion;
import com.daltetro.heliumvideocore.video.R;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import timber.log.Timber;

/**
 * This class will be used to show toasts with {@link com.github.johnpersano.supertoasts.SuperCardToast}, which offers
 * some level of customization and the possibility to show an optional button. Also, prevents showing it over the
 * limit and provides useful superclass capabilities.
 */
public class CardToastSuggestion extends NumTimesCapableSuggestion implements SimpleSuggestion {
    /**
     * Same value as INFINITE_TIMES, but it applies to duration, not to the show count.
     */
    public static final int FOREVER_DURATION = -1;
    ToastOnClickListener toastButtonListener;
    private SuperCardToast toastSimpleSugestion;
    private int duration;
    private int messageResId;
    private int buttonTextResId;

    /**
     * @param identifier A unique identifier for the object.
     * @param maxNumTimesShown Maximum number of times that the suggestion may be shown. You may disable this behaviour by
     *                         providing {@link CardToastSuggestion#INFINITE_TIMES} as value (-1)
     * @param duration The maximum number of milliseconds that the toast will be displayed. You may disable for it to be
     *                 displayed forever by providing {@link CardToastSuggestion#FOREVER_DURATION} as value (-1).
     * @param messageResId The string resource id to display for this toast message.
     */
    public CardToastSuggestion(String identifier, int maxNumTimesShown, int duration, int messageResId) {
        // Passes no listener, so the toast is of the standard type and the button text id is never
        // read.
        this(identifier, maxNumTimesShown, duration, messageResId, FOREVER_DURATION, null);
    }

    /**
     * @param identifier       A unique identifier for the object.
     * @param maxNumTimesShown Maximum number of times that the suggestion may be shown. You may disable this behaviour by
     *                         providing {@link CardToastSuggestion#INFINITE_TIMES} as value (-1)
     * @param duration         The maximum number of milliseconds that the toast will be displayed. You may disable for it to be
     *                         displayed forever by providing {@link CardToastSuggestion#FOREVER_DURATION} as value (-1).
     * @param messageResId     The string resource id to display for this toast message.
     * @param buttonTextResId  The string resource id to display for this toast button.
     * @param buttonListener   A callback to be invoked when this toast button is clicked.
     */
    public CardToastSuggestion(String identifier, int maxNumTimesShown, int duration, int messageResId,
                               int buttonTextResId, final ToastOnClickListener buttonListener) {
        super(identifier, maxNumTimesShown);
        this.duration = duration;
        this.messageResId = messageResId;
        this.buttonTextResId = buttonTextResId;
        toastButtonListener = buttonListener;
    }

    /**
     * Shows the CardToast unless the SuperCardToast is already showing.
     */
    @Override
    public void showSuggestion(final Context context) {
        // A new toast is built only when none exists or the previous one is gone, so repeated
        // calls while it is visible do nothing.
        if (toastSimpleSugestion == null || !toastSimpleSugestion.isShowing()) {

            // The listener alone decides whether the toast has a button; buttonTextResId is
            // ignored without one.
            final SuperToast.Type stoType = toastButtonListener != null
                    ? SuperToast.Type.BUTTON
                    : SuperToast.Type.STANDARD;

            // The cast throws ClassCastException if the context is not an Activity, such as an
            // application context.
            toastSimpleSugestion = new SuperCardToast((Activity) context, stoType);
            toastSimpleSugestion.setText(context.getResources().getString(messageResId));
            toastSimpleSugestion.setAnimations(SuperToast.Animations.FADE);
            // With FOREVER_DURATION the toast stays until dismissed by swipe, touch or
            // dismissSuggestion; any other value is passed on as milliseconds.
            if (duration == FOREVER_DURATION) {
                toastSimpleSugestion.setIndeterminate(true);
            } else {
                toastSimpleSugestion.setIndeterminate(false);
                toastSimpleSugestion.setDuration(duration);
            }
            toastSimpleSugestion.setSwipeToDismiss(true);
            toastSimpleSugestion.setTouchToDismiss(true);
            toastSimpleSugestion.setBackground(R.color.suggestions_color);
            toastSimpleSugestion.setTextColor(Color.WHITE);
            toastSimpleSugestion.setTextSize(16);

            if (toastButtonListener != null) {
                toastSimpleSugestion.setButtonText(context.getResources().getString(buttonTextResId));
                toastSimpleSugestion.setButtonTextSize(16);
                toastSimpleSugestion.setButtonTextColor(Color.WHITE);
                toastSimpleSugestion.setButtonIcon(SuperToast.Icon.Dark.INFO);
                toastSimpleSugestion.setOnClickWrapper(new OnClickWrapper("tag", new SuperToast.OnClickListener() {

                    @Override
                    public void onClick(View view, Parcelable token) {
                        // Passes the context given to showSuggestion, which the listener receives
                        // as an Activity.
                        toastButtonListener.onClick(context);
                    }
                }));
            }

            toastSimpleSugestion.show();
        }
    }

    @Override
    public void dismissSuggestion(final Context context) {
        // Dismissing a toast that was never shown is a no-op. The reference is kept, so a later
        // showSuggestion checks isShowing on it.
        if (toastSimpleSugestion != null) {
            // Failures during dismissal are logged and swallowed so tearing down a suggestion
            // never crashes the caller.
            try {
                toastSimpleSugestion.dismissImmediately();
            } catch (final Throwable throwable) {
                Timber.w(throwable, "Error during dismiss of the super toast suggestion");
            }
        }
    }

    public interface ToastOnClickListener {
        void onClick(Context activity);
    }
}
