package com.daltetro.rateme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltetro.heliumcore.R;

/**
 * Dialog that asks the user to rate the app. A high rating sends the user to the store page; a
 * low one offers to send feedback by e-mail instead. Create it with {@link Builder}.
 */
public class RateMeDialog extends DialogFragment {

    private static final String TAG = "RateMeDialog";

    /** Ratings from this number of stars up go to the store. */
    private static final float HIGH_RATING = 4;

    /**
     * The market scheme needs a store app. The web address is the fallback when none is installed.
     */
    private static final String MARKET_URL = "market://details?id=";
    private static final String WEB_MARKET_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * All setup lives in the arguments because the framework rebuilds the fragment through its
     * empty constructor and hands the arguments back.
     */
    private static final String ARG_APP_PACKAGE_NAME = "app_package_name";
    private static final String ARG_APP_NAME = "app_name";
    private static final String ARG_HEADER_BACKGROUND_COLOR = "header_background_color";
    private static final String ARG_HEADER_TEXT_COLOR = "header_text_color";
    private static final String ARG_BODY_BACKGROUND_COLOR = "body_background_color";
    private static final String ARG_BODY_TEXT_COLOR = "body_text_color";
    private static final String ARG_RATE_BUTTON_BACKGROUND_COLOR = "rate_button_background_color";
    private static final String ARG_RATE_BUTTON_PRESSED_BACKGROUND_COLOR = "rate_button_pressed_background_color";
    private static final String ARG_RATE_BUTTON_TEXT_COLOR = "rate_button_text_color";
    private static final String ARG_ICON = "icon";
    private static final String ARG_FEEDBACK_EMAIL = "feedback_email";
    private static final String ARG_LISTENER = "listener";

    /**
     * Set in createContentView. They are null until onCreateDialog has run.
     */
    private RatingBar ratingBar;
    private View ratingPanel;
    private View feedbackPanel;

    /**
     * Only for the framework; use {@link Builder}.
     */
    public RateMeDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView. Requesting a window feature after content is added
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView(getActivity()));
        return dialog;
    }

    /**
     * Closing the dialog without an answer asks again later.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Only reached on back or an outside touch. finish() closes with dismiss(), which does not
        // call onCancel.
        RateMeDialogTimer.restartCount(getActivity());
    }

    private View createContentView(Context context) {
        Bundle args = getArguments();
        // Builder writes every key, so these getInt calls never fall back to their default of 0.
        int bodyTextColor = args.getInt(ARG_BODY_TEXT_COLOR);
        // 16 dp is converted to pixels so the spacing keeps its size across screen densities.
        int padding = dpToPixels(context, 16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        // Header: app icon and name
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        header.setBackgroundColor(args.getInt(ARG_HEADER_BACKGROUND_COLOR));
        int icon = args.getInt(ARG_ICON);
        // 0 is Builder's default and means no icon.
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            int iconSize = dpToPixels(context, 48);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.rightMargin = padding;
            header.addView(iconView, iconParams);
        }
        TextView title = new TextView(context);
        title.setText(args.getString(ARG_APP_NAME));
        title.setTextColor(args.getInt(ARG_HEADER_TEXT_COLOR));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        header.addView(title);
        content.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Body: the rating panel, replaced by the feedback panel after a low rating
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, padding);
        body.setBackgroundColor(args.getInt(ARG_BODY_BACKGROUND_COLOR));
        content.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout rating = new LinearLayout(context);
        rating.setOrientation(LinearLayout.VERTICAL);
        rating.setGravity(Gravity.CENTER_HORIZONTAL);
        rating.addView(createMessage(context, context.getString(R.string.rateme_message), bodyTextColor));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // Whole-star steps keep the rating an integer from 0 to 5, which the HIGH_RATING check
        // relies on.
        ratingBar.setStepSize(1);
        LinearLayout.LayoutParams ratingBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingBarParams.topMargin = padding;
        ratingBarParams.bottomMargin = padding;
        rating.addView(ratingBar, ratingBarParams);
        final Button rateButton = createButton(context, context.getString(R.string.rateme_rate));
        // Disabled until a star is set, so onRate never sees a rating of 0.
        rateButton.setEnabled(false);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRate();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                // Clearing the stars back to 0 disables the button again.
                rateButton.setEnabled(value > 0);
            }
        });
        rating.addView(rateButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept so onRate can swap this panel for the feedback panel.
        ratingPanel = rating;
        body.addView(rating);

        LinearLayout feedback = new LinearLayout(context);
        feedback.setOrientation(LinearLayout.VERTICAL);
        feedback.addView(createMessage(context, context.getString(R.string.rateme_feedback_message), bodyTextColor));
        LinearLayout feedbackButtons = new LinearLayout(context);
        feedbackButtons.setOrientation(LinearLayout.HORIZONTAL);
        Button refuseButton = createButton(context, context.getString(R.string.rateme_feedback_refuse));
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
            }
        });
        Button sendButton = createButton(context, context.getString(R.string.rateme_feedback_send));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent before finish, which dismisses the dialog. startActivity and getString need
                // the fragment still attached.
                sendFeedback();
                finish(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
            }
        });
        // A width of 0 with weight 1 splits the row evenly between the two buttons.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttonParams.topMargin = padding;
        feedbackButtons.addView(refuseButton, buttonParams);
        // A copy, so that only the send button gets the left margin.
        LinearLayout.LayoutParams sendButtonParams = new LinearLayout.LayoutParams(buttonParams);
        sendButtonParams.leftMargin = padding;
        feedbackButtons.addView(sendButton, sendButtonParams);
        feedback.addView(feedbackButtons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until a low rating comes in while a feedback address is set.
        feedback.setVisibility(View.GONE);
        feedbackPanel = feedback;
        body.addView(feedback);

        return content;
    }

    private void onRate() {
        // For example, 4 stars goes to the store and 3 stars is a low rating.
        if (ratingBar.getRating() >= HIGH_RATING) {
            goToStore();
            finish(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else if (getArguments().getString(ARG_FEEDBACK_EMAIL) != null) {
            ratingPanel.setVisibility(View.GONE);
            feedbackPanel.setVisibility(View.VISIBLE);
        } else {
            finish(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
        }
    }

    private void goToStore() {
        String appPackageName = getArguments().getString(ARG_APP_PACKAGE_NAME);
        try {
            // Throws ActivityNotFoundException when no app handles the market scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + appPackageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: the store page opens in the browser
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_MARKET_URL + appPackageName)));
            } catch (ActivityNotFoundException e2) {
                // Only logged. onRate still goes on to finish.
                Log.w(TAG, "Could not open the store page", e2);
            }
        }
    }

    private void sendFeedback() {
        // SENDTO with a mailto URI limits the choice to e-mail apps. fromParts encodes the
        // address.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", getArguments().getString(ARG_FEEDBACK_EMAIL), null));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.rateme_feedback_subject, getArguments().getString(ARG_APP_NAME)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The send click still finishes with LOW_RATING_GAVE_FEEDBACK.
            Log.w(TAG, "No e-mail app to send the feedback", e);
        }
    }

    /**
     * The user has answered: the dialog is not due again, the listener is told and the dialog
     * closes.
     */
    private void finish(OnRatingListener.RatingAction action) {
        RateMeDialogTimer.setOptOut(getActivity(), true);
        OnRatingListener listener = getArguments().getParcelable(ARG_LISTENER);
        // null when the builder was given no listener.
        if (listener != null) {
            listener.onRating(action, ratingBar.getRating());
        }
        // dismiss() closes without calling onCancel.
        dismiss();
    }

    private TextView createMessage(Context context, String text, int textColor) {
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(textColor);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return message;
    }

    private Button createButton(Context context, String text) {
        Bundle args = getArguments();
        StateListDrawable background = new StateListDrawable();
        // The pressed state must come first. A StateListDrawable uses the first matching entry,
        // and the empty set below matches every state.
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(args.getInt(ARG_RATE_BUTTON_PRESSED_BACKGROUND_COLOR)));
        background.addState(new int[]{},
                new ColorDrawable(args.getInt(ARG_RATE_BUTTON_BACKGROUND_COLOR)));
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(args.getInt(ARG_RATE_BUTTON_TEXT_COLOR));
        // setBackground needs API level 16.
        button.setBackground(background);
        return button;
    }

    private static int dpToPixels(Context context, int dp) {
        // The cast truncates. For example, 16 dp at density 1.33 is 21.28, giving 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Sets up a {@link RateMeDialog}. Colors are color values, not resource ids.
     */
    public static class Builder {

        private final String appPackageName;
        private final String appName;
        private int headerBackgroundColor = Color.DKGRAY;
        private int headerTextColor = Color.WHITE;
        private int bodyBackgroundColor = Color.WHITE;
        private int bodyTextColor = Color.BLACK;
        private int rateButtonBackgroundColor = Color.DKGRAY;
        private int rateButtonPressedBackgroundColor = Color.BLACK;
        private int rateButtonTextColor = Color.WHITE;
        /**
         * 0 means no icon is shown.
         */
        private int icon;
        /**
         * null leaves the feedback panel unused, so low ratings finish as refused.
         */
        private String feedbackEmail;
        /**
         * null is allowed. The value must be Parcelable to go into the arguments.
         */
        private OnRatingListener onRatingListener;

        /**
         * @param appPackageName package whose store page a high rating opens
         * @param appName name shown in the header
         */
        public Builder(String appPackageName, String appName) {
            this.appPackageName = appPackageName;
            this.appName = appName;
        }

        public Builder setHeaderBackgroundColor(int color) {
            headerBackgroundColor = color;
            return this;
        }

        public Builder setHeaderTextColor(int color) {
            headerTextColor = color;
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            bodyBackgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            bodyTextColor = color;
            return this;
        }

        public Builder setRateButtonBackgroundColor(int color) {
            rateButtonBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            rateButtonPressedBackgroundColor = color;
            return this;
        }

        public Builder setRateButtonTextColor(int color) {
            rateButtonTextColor = color;
            return this;
        }

        /**
         * Shows the given drawable resource beside the app name.
         */
        public Builder showAppIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * After a low rating, offers to write to this address.
         */
        public Builder enableFeedbackByEmail(String email) {
            feedbackEmail = email;
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener onRatingListener) {
            this.onRatingListener = onRatingListener;
            return this;
        }

        public RateMeDialog build() {
            // Each build makes a new Bundle from the current values, so the builder can be reused.
            Bundle args = new Bundle();
            args.putString(ARG_APP_PACKAGE_NAME, appPackageName);
            args.putString(ARG_APP_NAME, appName);
            args.putInt(ARG_HEADER_BACKGROUND_COLOR, headerBackgroundColor);
            args.putInt(ARG_HEADER_TEXT_COLOR, headerTextColor);
            args.putInt(ARG_BODY_BACKGROUND_COLOR, bodyBackgroundColor);
            args.putInt(ARG_BODY_TEXT_COLOR, bodyTextColor);
            args.putInt(ARG_RATE_BUTTON_BACKGROUND_COLOR, rateButtonBackgroundColor);
            args.putInt(ARG_RATE_BUTTON_PRESSED_BACKGROUND_COLOR, rateButtonPressedBackgroundColor);
            args.putInt(ARG_RATE_BUTTON_TEXT_COLOR, rateButtonTextColor);
            args.putInt(ARG_ICON, icon);
            args.putString(ARG_FEEDBACK_EMAIL, feedbackEmail);
            args.putParcelable(ARG_LISTENER, onRatingListener);
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
