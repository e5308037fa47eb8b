package com.daltetro.heliumcore.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import timber.log.Timber;

/**
 * Shares pictures and videos on Facebook or in Facebook Messenger through the Facebook SDK share
 * dialogs. When the dialog cannot be shown (for instance, the Facebook app is not installed) the
 * file is offered to the system chooser instead. The owning activity forwards its life cycle calls.
 */
public class FacebookShareManager {

    /**
     * Null before onCreate and after onDestroy. Dialogs still open then, but no callback is
     * registered and results are dropped.
     */
    private CallbackManager callbackManager;

    /**
     * A single callback serves every dialog. It only logs, so callers never learn whether a share
     * succeeded, was cancelled or failed.
     */
    private final FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Timber.d("Facebook share done");
        }

        @Override
        public void onCancel() {
            Timber.d("Facebook share cancelled");
        }

        @Override
        public void onError(FacebookException error) {
            Timber.w(error, "Facebook share failed");
        }
    };

    /**
     * Must run before any share for its result to reach shareCallback. The activity and the bundle
     * are not used.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        callbackManager = CallbackManager.Factory.create();
    }

    public void onResume() {
        // Nothing to do: the SDK share dialogs need no resume handling
    }

    public void onPause() {
        // Nothing to do: the SDK share dialogs need no pause handling
    }

    /**
     * Hands the result of a share dialog to the SDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives before onCreate or after onDestroy is ignored.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing to save
    }

    public void onDestroy() {
        callbackManager = null;
    }

    public void sharePhoto(Activity activity, File file) {
        SharePhotoContent content = getPhotoContent(file);
        // Availability is checked per content type, so photos and videos can take different paths
        // on the same device.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            ShareDialog dialog = new ShareDialog(activity);
            registerCallback(dialog);
            dialog.show(content);
        } else {
            // Falls back to the system chooser with a plain picture intent. This happens when the
            // dialog cannot show this content type.
            shareWithChooser(activity, ShareMediaHelper.getSharePictureIntent(activity, file), "Share picture");
        }
    }

    public void shareVideo(Activity activity, File file) {
        ShareVideoContent content = getVideoContent(file);
        if (ShareDialog.canShow(ShareVideoContent.class)) {
            ShareDialog dialog = new ShareDialog(activity);
            registerCallback(dialog);
            dialog.show(content);
        } else {
            shareWithChooser(activity, ShareMediaHelper.getStandardShareVideoIntent(activity, file), "Share video");
        }
    }

    /**
     * Falls back to the same generic chooser as sharePhoto, not to anything Messenger specific.
     */
    public void sharePhotoInMessenger(Activity activity, File file) {
        SharePhotoContent content = getPhotoContent(file);
        if (MessageDialog.canShow(SharePhotoContent.class)) {
            MessageDialog dialog = new MessageDialog(activity);
            registerCallback(dialog);
            dialog.show(content);
        } else {
            shareWithChooser(activity, ShareMediaHelper.getSharePictureIntent(activity, file), "Share picture");
        }
    }

    public void shareVideoInMessenger(Activity activity, File file) {
        ShareVideoContent content = getVideoContent(file);
        if (MessageDialog.canShow(ShareVideoContent.class)) {
            MessageDialog dialog = new MessageDialog(activity);
            registerCallback(dialog);
            dialog.show(content);
        } else {
            shareWithChooser(activity, ShareMediaHelper.getStandardShareVideoIntent(activity, file), "Share video");
        }
    }

    /**
     * Without a callback manager the dialog still opens; its outcome is just not logged.
     */
    private void registerCallback(ShareDialog dialog) {
        if (callbackManager != null) {
            dialog.registerCallback(callbackManager, shareCallback);
        }
    }

    private void registerCallback(MessageDialog dialog) {
        if (callbackManager != null) {
            dialog.registerCallback(callbackManager, shareCallback);
        }
    }

    /**
     * The photo is passed as a file Uri of the local file.
     */
    private static SharePhotoContent getPhotoContent(File file) {
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.fromFile(file))
                .build();
        return new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
    }

    /**
     * The video is passed as a file Uri of the local file.
     */
    private static ShareVideoContent getVideoContent(File file) {
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(Uri.fromFile(file))
                .build();
        return new ShareVideoContent.Builder()
                .setVideo(video)
                .build();
    }

    /**
     * The title is shown on the chooser. The activity has to be able to start activities at this
     * point.
     */
    private static void shareWithChooser(Activity activity, Intent shareIntent, String title) {
        Timber.i("Facebook share dialog not available, sharing through the chooser");
        activity.startActivity(Intent.createChooser(shareIntent, title));
    }
}
