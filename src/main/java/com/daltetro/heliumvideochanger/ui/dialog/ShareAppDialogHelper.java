/*
 * Shows a confirm dialog that invites the user to share the app, then sends a link to WhatsApp,
 * Facebook Messenger or a generic share target. Installed-app checks run once, before the dialog
 * is built, and both the positive button label and the share target are chosen from them. The
 * positive callback notifies the caller's ShareAppListener, logs the answer, builds the message
 * and starts the share. The negative callback only logs the answer. Both callbacks then cancel the
 * dialog.
 */
package com.daltetro.heliumvideochanger.ui.dialog;

import static com.daltetro.heliumcore.util.ShareMediaHelper.shareMedia;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationHelper;
import com.daltetro.heliumcore.util.ShareMediaHelper.ShareableApp;
import com.daltetro.heliumvideochanger.vintage.R;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

public class ShareAppDialogHelper {

    /**
     * This is the dialog to share the application to Whatsapp, Messenger or "other" through
     * something like the share sheet
     */
    public static void showDialogShareApp(final Context context, final String comesFrom,
                                          final ShareAppListener listener) {
        // The precedence is WhatsApp, then Messenger, then the generic sheet, so if both apps are
        // installed only WhatsApp is offered.
        final boolean whatsAppInstalled =
                ApplicationHelper.isAppInstalled(context.getPackageManager(),
                        ShareableApp.WHATSAPP.getAppPackage());
        final boolean fbMessengerInstalled =
                ApplicationHelper.isAppInstalled(context.getPackageManager(),
                        ShareableApp.FACEBOOK_MESSENGER.getAppPackage());
        // The label follows the same precedence as the share branch below. For example, with only
        // Messenger installed, both the label and the target are Messenger, so the button always
        // names the app that will open.
        final String buttonOkText;
        if (whatsAppInstalled) {
            buttonOkText =
                    context.getResources().getString(R.string.dialog_share_app_button_ok_whatsapp);
        } else if (fbMessengerInstalled) {
            buttonOkText =
                    context.getResources().getString(R.string.dialog_share_app_button_ok_fb_messenger);
        } else {
            buttonOkText = context.getResources().getString(R.string.dialog_share_app_button_ok);
        }

        new SafeMaterialDialog.Builder(context)
                .content(R.string.dialog_share_app_message)
                .positiveText(buttonOkText)
                .negativeText(R.string.dialog_share_app_button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The listener must be non-null. It is notified before tracking and
                        // sharing, so it runs even if sharing later throws.
                        listener.onShareApp();
                        TrackingWrap.get().trackEvent(context,
                                new Event.Builder()
                                        .name("Invite friends interruption clicked")
                                        .property("Question ", "Yes")
                                        .build());
                        // The market URL is put into the message with String.format, so the
                        // message resource needs a matching format specifier or the URL is not
                        // included.
                        String url = context.getResources().getString(R.string.invite_dialog_unlock_market_url);
                        final String text = String.format(
                                context.getResources()
                                        .getString(R.string.invite_friends_share_other_message), url);
                        // Any Throwable from the targeted share falls back to the generic share
                        // below. The fallback call itself is outside the try.
                        try {
                            if (whatsAppInstalled) {
                                // The context is cast to Activity here and in every other
                                // shareMedia call, so callers must pass an Activity context.
                                shareMedia((Activity) context,
                                        text,
                                        ShareableApp.WHATSAPP,
                                        new Event.Builder()
                                                .name("Unlock free invite button")
                                                .property("Invite mode", "Share link whatsapp")
                                                .property("Feature", "Unknown")
                                                .property("Comes from", comesFrom)
                                                .build());
                            } else if (fbMessengerInstalled) {
                                shareMedia((Activity) context,
                                        text,
                                        ShareableApp.FACEBOOK_MESSENGER,
                                        new Event.Builder()
                                                .name("Unlock free invite button")
                                                .property("Invite mode", "Share link facebook messenger")
                                                .property("Feature", "Unknown")
                                                .property("Comes from", comesFrom)
                                                .build());
                            } else {
                                shareMedia((Activity) context,
                                        text,
                                        ShareableApp.OTHER,
                                        new Event.Builder()
                                                .name("Unlock free invite button")
                                                .property("Invite mode", "Share link")
                                                .property("Feature", "Unknown")
                                                .property("Comes from", comesFrom)
                                                .build());
                            }

                        } catch (Throwable e) {
                            // The fallback sends exactly the same event as the no-app branch, so a
                            // failed targeted share and a plain generic share are logged the same
                            // way.
                            shareMedia((Activity) context,
                                    text,
                                    ShareableApp.OTHER,
                                    new Event.Builder()
                                            .name("Unlock free invite button")
                                            .property("Invite mode", "Share link")
                                            .property("Feature", "Unknown")
                                            .property("Comes from", comesFrom)
                                            .build());
                        }
                        // The dialog is cancelled only after shareMedia returns. If the fallback
                        // throws, this line is not reached.
                        dialog.cancel();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // The event name and the "Question " key, including its trailing space,
                        // match the positive callback, so the two answers are recorded as values
                        // of one property.
                        TrackingWrap.get()
                                .trackEvent(context,
                                        new Event.Builder()
                                                .name("Invite friends interruption clicked")
                                                .property("Question ", "No")
                                                .build());
                        dialog.cancel();
                    }
                })
                .positiveColorRes(R.color.primary_app_color)
                .negativeColorRes(R.color.primary_app_color)
                .cancelable(true)
                .build()
                .show();
    }

    /**
     * Callback for the positive choice only. There is no notification for declining or dismissing
     * the dialog.
     */
    public static interface ShareAppListener {
        public void onShareApp();
    }

}
