/*
 * Lets the user unlock a paid in-app feature for free, either by sharing an invite link or by
 * completing a Pollfish survey. The feature arrives as an Intent extra and is read in onCreate
 * before the toolbar title is built. Any share action records a "has shared" flag and a timestamp
 * in shared preferences. On a later onCreate, a background task checks how long ago that timestamp
 * was and offers a redeem button. Survey availability is tracked through Pollfish callbacks that
 * set two flags, which takeSurvey reads before showing the survey. A completed survey unlocks the
 * feature through the same handleFreeUnlock used by redeem.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.tracking.GaTrackedActionBarActivity;
import com.daltetro.heliumcore.util.ApplicationHelper;
import com.daltetro.heliumcore.util.ShareMediaHelper;
import com.daltetro.heliumcore.util.ShareMediaHelper.ShareableApp;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumcore.util.UniquePersistentIdRetriever;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants.InApp;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.SuperToast.Animations;
import com.github.johnpersano.supertoasts.SuperToast.Icon;
import com.github.johnpersano.supertoasts.SuperToast.IconPosition;
import com.github.johnpersano.supertoasts.SuperToast.Type;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

import timber.log.Timber;

/**
 * Activity to link the user with specific actions to get a specific feature free
 *
 */
public class UnlockFreeActivity extends GaTrackedActionBarActivity implements PollfishSurveyCompletedListener, PollfishSurveyNotAvailableListener, PollfishSurveyReceivedListener, PollfishUserNotEligibleListener {
    private static final String TAG = UnlockFreeActivity.class.getSimpleName();
    /**
     * Name of the PNG written into the cache folder by copySharePictureIfNeeded and attached to
     * Messenger shares.
     */
    private static final String SHARE_PICTURE_FILE_NAME = "YayCam.png";
    
    /**
     * Extra key shared by getIntent, which writes it, and extractParameters, which reads it.
     */
    private static final String EXTRA_INAPP_FEATURE = "Unlockfree:inapp";

    /**
     * Null when the activity was started without the extra; every user of this field checks for
     * null and falls back to "Unknown" or a toast.
     */
    InAppFeature inappFeature;
    
    /**
     * Set on each onCreate, but the file itself may not exist yet because it is written on a
     * background thread.
     */
    File sharePictureFile;

    /**
     * Set by onPollfishSurveyReceived; takeSurvey only shows the survey once this is true.
     */
    private boolean pollfishReceived;

    /**
     * In the shown code this is only ever set to true, so once a survey is unavailable or the user
     * is ineligible, takeSurvey keeps refusing for the life of this instance.
     */
    private boolean pollfishNotAvailable;

    /**
     * Factory method to start this activity
     *
     * @param context Context.
     * @param inAppProduct Feature to unlock.
     */
    public static Intent getIntent(Context context, InAppFeature inAppProduct) {
        // The feature is read back with getSerializableExtra in extractParameters.
        Intent intent = new Intent(context, UnlockFreeActivity.class);
        intent.putExtra(EXTRA_INAPP_FEATURE, inAppProduct);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_free);
        // Must run before setupUI, because the toolbar title appends the feature's promo name.
        extractParameters(getIntent());
        setupUI();
        // The friends-installed check only runs after the user has shared at least once, since
        // only acknowledgeUserShareApp sets this flag.
        if (SharedPreferencesHelper.getBooleanValue(this, HAS_SHARE_APP_PREFS)){
            requestNumberOfFriendsInstalled(); 
        }
        copySharePictureIfNeeded();
    }

    @Override
    public void onResume() {
       super.onResume();
       // Pollfish is re-initialised on every resume and then hidden at once, so the survey panel
       // only appears when takeSurvey calls PollFish.show.
       PollFish.customInit(this, "YOUR_POLLFISH_API_KEY", Position.BOTTOM_LEFT, 5);
       PollFish.hide();
    }

    @Override
    public void onPollfishSurveyReceived(boolean playFeeWillBeCharged, final int surveyPrice) {
       Timber.d( "onPollfishSurveyReceived(" + playFeeWillBeCharged + " , " + surveyPrice +")");
       pollfishReceived = true;
    }

    @Override
    public void onPollfishSurveyCompleted(boolean playFeeWillBeCharged, int surveyPrice) {
       Timber.d( "onPollfishSurveyCompleted(" + playFeeWillBeCharged + " , " + surveyPrice +")");
       //User has completed the survey and should be rewarded!

       //Congratulate the user!
       runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inappFeature != null){
                    handleFreeUnlock(UnlockFreeActivity.this, inappFeature);
                } else {
                    ToastHelper.buildToast(UnlockFreeActivity.this, R.string.unlock_free_toast_not_feature_selected).show();
                }
            }
       });
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
       Timber.d( "onPollfishSurveyNotAvailable");
       //There are no surveys available at the moment..
       pollfishNotAvailable = true;
    }

    @Override
    public void onUserNotEligible() {
       Timber.d( "onUserNotEligible");
       //The device is not eligible to take surveys.
       pollfishNotAvailable = true;
    }

    @Override
    protected String getScreenName() {
        return "UnlockFree";
    }
    
    @SuppressWarnings("CallToThreadStartDuringObjectConstruction")
    private void copySharePictureIfNeeded() {
        // The folder is created if needed; a ".nomedia" file is added inside it so media scanners
        // skip the cached picture.
        File appRecordingFolder = new File(Constants.RECORDING_BASE_FOLDER, "GeneralCache");
        if (!appRecordingFolder.exists()){
            appRecordingFolder.mkdirs();
        }
        sharePictureFile = new File(appRecordingFolder, SHARE_PICTURE_FILE_NAME);
        final File nomediaFile = new File(appRecordingFolder, ".nomedia");
        // The copy only happens once; later launches reuse the existing file.
        if (!sharePictureFile.exists()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!nomediaFile.exists()){
                            nomediaFile.createNewFile();
                        }
                        Bitmap imageMap = BitmapFactory.decodeResource(getResources(), R.drawable.brochure_3);
                        OutputStream fOut = new FileOutputStream(sharePictureFile);

                        // PNG is lossless, so the quality value 90 has no effect on the output.
                        imageMap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                        fOut.flush();
                        fOut.close();
                    } catch (Throwable e) {
                    }
                }
            }).start();
        }
    }
    
    /**
     * Handler for the copying button
     *
     * @param view View invoking the action.
     */
    public void copyLink(View view) {
        // Copying counts as sharing, so it also starts the two-minute redeem timer.
        TrackingWrap.get().trackEvent(this,
                new Event.Builder().name("Unlock free invite button").property("Invite mode", "Copy link").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
        acknowledgeUserShareApp(this);
        ApplicationHelper.setTextInClipboard(this, generateMarketUrl(), "Market url", getString(R.string.unlock_free_toast_copy_link));
    }


    /**
     * Handler for the sharing buttons
     *
     * @param view Button.
     */
    public void shareLink(View view) {
        // The share is acknowledged before the attempt, so the timer starts even if the chosen app
        // fails.
        acknowledgeUserShareApp(this);
        try{
        switch (view.getId()){
            case R.id.share_link_in_whatsapp_button:
                ShareMediaHelper.shareMedia(this, generateMarketUrl(), ShareableApp.WHATSAPP, new Event.Builder().name("Unlock free invite button").property("Invite mode", "Share link whatsapp").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
                break;
            case R.id.share_link_in_facebook_messenger_button:
                // The picture is attached only if the background copy has finished; otherwise
                // Messenger gets the text alone.
                if (sharePictureFile != null && sharePictureFile.exists()){
                    ShareMediaHelper.shareMedia(this, generateMarketUrl(), sharePictureFile, ShareableApp.FACEBOOK_MESSENGER, new Event.Builder().name("Unlock free invite button").property("Invite mode", "Share link facebook messenger").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
                } else {
                    ShareMediaHelper.shareMedia(this, generateMarketUrl(), ShareableApp.FACEBOOK_MESSENGER,  new Event.Builder().name("Unlock free invite button").property("Invite mode", "Share link facebook messenger").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
                }
                break;
            case R.id.share_link_button:
                defaultShareLink();
                break;
            default:
                defaultShareLink();
        }
        } catch (Throwable e){
            defaultShareLink();
        }
        // The confirmation toast is shown on every path, including after a fallback.
        ToastHelper.buildToast(this, R.string.unlock_free_toast_share_link).show();
    }

    private void defaultShareLink() {
        // A null app means no particular target; the same event is tracked with invite mode "Share
        // link".
        ShareMediaHelper.shareMedia(this, generateMarketUrl(), null, new Event.Builder().name("Unlock free invite button").property("Invite mode", "Share link").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
    }


    /**
     *  Handler for the survey button
     *
     * @param view Button.
     */
    public void takeSurvey(View view) {
        // The survey is offered only when one was received and no "not available" or "not
        // eligible" callback has fired; the same tracking event is sent in both branches.
        if (!pollfishReceived || pollfishNotAvailable){
            TrackingWrap.get().trackEvent(this,
                    new Event.Builder().name("Unlock free survey button").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
            ToastHelper.buildToast(this, R.string.unlock_free_option_survey_not_available).show();
        } else {
            TrackingWrap.get().trackEvent(this,
                    new Event.Builder().name("Unlock free survey button").property("Feature", inappFeature != null ? inappFeature.getProductId() : "Unknown").build());
            PollFish.show();
        }
    }

    private void setupUI() {
        // Get a reference to the toolbar and set it
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A failure to install the toolbar is ignored, and the next lines still call
        // getSupportActionBar.
        try {
            setSupportActionBar(toolbar);
        } catch (Throwable e){
        }

        // With no feature this is empty, so the title becomes the unlock title followed by a
        // single trailing space.
        String productName = inappFeature != null ? getString(inappFeature.getHeadingPromoResId()).toLowerCase() : "";

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.unlock_free_title)+" "+productName);

        // Hides share buttons for apps that are not installed before the user can tap them.
        updateUIonShareMedia();

        ((TextView)findViewById(R.id.unlock_free_center_message)).setText(Html.fromHtml(getString(R.string.unlock_free_center_message)));
    }

    private void requestNumberOfFriendsInstalled(){
        // Uses the device's persistent unique id, which the task only logs.
        new GetNumFriendsInstalledTask(UnlockFreeActivity.this, UniquePersistentIdRetriever.getPersistentUniqueId(this)).execute();
    }

    private String generateMarketUrl(){
        String url = getResources().getString(R.string.unlock_free_market_url);
        // The market URL is substituted into the share message template with String.format, so the
        // template is expected to hold one placeholder.
        return String.format(getResources().getString(R.string.invite_friends_share_other_message), url);
    }

    private void extractParameters(Intent intent) {
        if ((intent.getExtras() != null) && intent.getExtras().containsKey(EXTRA_INAPP_FEATURE)) {
            // Otherwise inappFeature stays null and the activity still opens, with a generic title
            // and "Unknown" tracking.
            inappFeature = (InAppFeature)intent.getSerializableExtra(EXTRA_INAPP_FEATURE);
        } else {
            Timber.e("Did you use the static method getIntent() to create an Intent for this Activity?");
        }
    }

    /**
     * A count above zero builds a button card whose tap redeems the feature; zero builds a plain
     * info card the user can dismiss by touch.
     */
    static SuperCardToast buildFriendsInstalledToast(final Activity activity, int friendsInstalled, final InAppFeature inAppFeature) {
        SuperCardToast superCardToast = new SuperCardToast(activity, (friendsInstalled > 0) ? Type.BUTTON : Type.STANDARD);
        superCardToast.setAnimations(Animations.FLYIN);
        superCardToast.setIndeterminate(true);
        superCardToast.setBackground(R.color.primary_app_color_lighter);
        superCardToast.setTextSize(18);
        superCardToast.setText(String.format(activity.getString(R.string.unlock_free_toast_card_message), friendsInstalled));
        if (friendsInstalled > 0){
            // With a redeem button, touch-to-dismiss is turned off so a tap reaches the button.
            superCardToast.setTouchToDismiss(false);

            superCardToast.setButtonIcon(Icon.Dark.INFO, activity.getString(R.string.unlock_free_toast_card_button));
            SuperToast.OnClickListener onClickListener = new SuperToast.OnClickListener() {
                @Override
                public void onClick(View view, Parcelable token) {
                    if (inAppFeature != null){
                        TrackingWrap.get().trackEvent(activity,
                                new Event.Builder().name("Unlock free redeem").property("Feature", inAppFeature.getProductId()).build());
                        handleFreeUnlock(activity, inAppFeature);
                        // Resetting the timestamp to 0 makes the next check return 0 until the
                        // user shares again, so each share can be redeemed once.
                        SharedPreferencesHelper.saveLongValue(activity, TIMESTAMP_SHARE_LINK_PREFS, 0);
                    } else {
                        ToastHelper.buildToast(activity, R.string.unlock_free_toast_not_feature_selected).show();                                
                    }
                }
            };
            OnClickWrapper onClickWrapper = new OnClickWrapper("tag", onClickListener);
            superCardToast.setOnClickWrapper(onClickWrapper);
        } else {
            superCardToast.setIcon(Icon.Dark.INFO, IconPosition.LEFT);
            superCardToast.setTouchToDismiss(true);
        }
        return superCardToast;
    }
    
    /**
     * Shown by GetNumFriendsInstalledTask while its background work runs, and dismissed in
     * onPostExecute.
     */
    static SuperCardToast buildLoadingToast(Activity activity) {
        SuperCardToast superCardToast = new SuperCardToast(activity, Type.PROGRESS);
        superCardToast.setAnimations(Animations.FADE);
        superCardToast.setIndeterminate(true);
        superCardToast.setBackground(R.color.primary_app_color_lighter);
        superCardToast.setTextSize(18);
        superCardToast.setText(activity.getString(R.string.unlock_free_toast_card_message_loading));
        superCardToast.setProgressIndeterminate(true);
        superCardToast.setTouchToDismiss(true);
        return superCardToast;
    }

    /**
     * Not a network count: the result is 1 when at least
     * INTERVAL_TO_ASSUME_FRIEND_INSTALL_IN_MILLIS has passed since the last share, otherwise 0.
     */
    class GetNumFriendsInstalledTask extends AsyncTask<Void, Void, Integer> {
        final UnlockFreeActivity activity;
        private SuperCardToast loadingToast;
        private Exception exception = null;
        private long userUniqueId;

        public GetNumFriendsInstalledTask(UnlockFreeActivity activity, long userUniqueId) {
            this.activity = activity;
            this.userUniqueId = userUniqueId;
        }

        @Override
        protected void onPreExecute() {
            Timber.i("Will ask for the number of friends installed the app for the id " + userUniqueId);
            // Runs on the UI thread before doInBackground, so the loading card appears at once.
            loadingToast = buildLoadingToast(activity);
            loadingToast.show();
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // A fixed 2.2 second pause before the check; an interrupt is recorded and turns
                // the result into an error toast.
                Thread.sleep(2200);
            } catch (InterruptedException e) {
                exception = e;
            }
            long timeStampShare = SharedPreferencesHelper.getLongValue(activity, TIMESTAMP_SHARE_LINK_PREFS);
            boolean hasFriendUnlock = false;
            // A stored 0 means no pending share and gives 0. For example, a share at time T
            // checked at T+150000 ms gives 150000 >= 120000, so the result is 1; at T+60000 ms it
            // is 0.
            if (timeStampShare > 0){
                hasFriendUnlock = (new Date().getTime() - timeStampShare) >= INTERVAL_TO_ASSUME_FRIEND_INSTALL_IN_MILLIS;                
            }
            int hasFriend = hasFriendUnlock?1:0;
            return hasFriend;
        }

        @Override
        protected void onPostExecute(Integer friendsInstalledCount) {
            // The loading card is always dismissed before either the result card or the error
            // toast is shown.
            loadingToast.dismiss();
            if (exception == null) {
                // The feature is read from the activity at this point, so it may be null and the
                // redeem button then shows the "no feature selected" toast.
                buildFriendsInstalledToast(activity, friendsInstalledCount, activity.inappFeature).show();
            } else {
                Timber.e(exception, "We could not get the number of friends");
                ToastHelper.buildToast(activity, R.string.unlock_free_error_request_friends).show();

            }
        }
    }

    /**
     * Hides the share buttons of the apps that are not installed.
     */
    private void updateUIonShareMedia() {
        PackageManager pm = getPackageManager();
        for (ShareableApp shareableApp : ShareableApp.values()){
            // Only Messenger and WhatsApp have dedicated buttons; other ShareableApp values match
            // no case and change nothing.
            if (!ApplicationHelper.isAppInstalled(pm, shareableApp.getAppPackage())){
                switch (shareableApp){
                    case FACEBOOK_MESSENGER:
                        findViewById(R.id.share_link_in_facebook_messenger_button).setVisibility(View.GONE);
                        break;
                    case WHATSAPP:
                        findViewById(R.id.share_link_in_whatsapp_button).setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
    
    /**
     * The daily surprise is unlocked by saving the current surprise rather than recording a
     * purchase; every other feature is stored as purchased. Both paths end with the success toast.
     */
    static void handleFreeUnlock(Context context, InAppFeature feature){
        if (feature.getProductId().equals(InApp.DAILY_SURPRISE.getProductId())){
            DailySurpriseEffectManager.saveCurrentSurprise(context);
        } else {
            InAppHelper.savePurchase(context, feature);
        }
        ToastHelper.buildToast(context, R.string.unlock_free_toast_success_unlock).show();
    }
    
    /**
     * Sets the flag that enables the friends check in onCreate and restarts the redeem timer from
     * now.
     */
    public static void acknowledgeUserShareApp(Context context){
        SharedPreferencesHelper.saveBooleanValue(context, HAS_SHARE_APP_PREFS, true);
        SharedPreferencesHelper.saveLongValue(context, TIMESTAMP_SHARE_LINK_PREFS, new Date().getTime());
    }
    private static final String HAS_SHARE_APP_PREFS = "hasShareApp";
    private static final String TIMESTAMP_SHARE_LINK_PREFS = "timestampShareWithFriends";
    
    /**
     * 1000 * 60 * 2 = 120000 ms, i.e. two minutes between a share and the point where a friend
     * install is assumed.
     */
    private static final long INTERVAL_TO_ASSUME_FRIEND_INSTALL_IN_MILLIS = 1000*60*2; 
}
