/*
 * Runs the in-app purchase screen, where each paid feature has a buy button, a preview audio clip
 * and, when applicable, a free way to unlock video support through a Pollfish survey or a Unity
 * Ads video. The activity's InAppManager reports prices, ownership and purchase results through
 * the UICallback, which writes them into FeatureHeadline objects that refreshFeatureHeadlines then
 * draws on the buttons. Both reward paths end the same way: they save VIDEO_SUPPORT as purchased
 * and report it through that callback. Back and home presses may be held back once by a dialog
 * offering the reward, and onPause logs how each ad service ended as a tracking event.
 */
package com.daltetro.heliumcore;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.widget.PlayButton;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Activity that also receives the Pollfish survey callbacks, so the PollFish calls in onResume and
 * in the dialog report back to the methods below.
 */
public class InAppProductListActivity extends MenuAwareBaseActivity implements PollfishSurveyCompletedListener, PollfishSurveyNotAvailableListener,
                                                                               PollfishSurveyReceivedListener, PollfishUserNotEligibleListener {

    /**
     * Buy-button state keyed by product ID, so the manager's callback can find a headline from the
     * feature it reports; features that have no entry here are ignored by update.
     */
    Map<String, FeatureHeadline> featureHeadlines = new HashMap<String, FeatureHeadline>();

    private InAppManager inAppManager;

    /**
     * Pollfish outcome flags, set by the survey callbacks and the dialog, read by onPause for
     * logging and by the back-press gate.
     */
    private boolean pollfishReceived;
    boolean pollfishCompleted;
    boolean pollfishShown;
	private boolean pollfishNotAvailable;

    /**
     * Unity Ads outcome flags; unityAdsHide is set when the ad closes, and onPause reads it as
     * shown but not completed unless unityAdsCompleted is already set.
     */
    boolean unityAdsFetched;
    boolean unityAdsCompleted;
    boolean unityAdsShown;
    boolean unityAdsHide;

	/**
	 * Set once the video offer card is shown, after which back presses no longer open the reward
	 * dialog.
	 */
	private boolean unityToastAdsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_product_list);

        TextView doubts = (TextView) findViewById(R.id.inapp_doubts_text);
        doubts.setText(Html.fromHtml(getString(R.string.inapp_doubts_email)));
        doubts.setMovementMethod(LinkMovementMethod.getInstance()); // Makes the links clickable

        // Init the action bar
        configureActionBar(getString(R.string.inapp_activity_title));

        // Prepare the views that show the info for each product
        setupFeatureHeadlines();

        // Uses the comesFrom intent extra to choose the heading; the layout's own title is kept
        // when the extra is missing.
        chooseTopMessage();

        // The headlines must exist before the manager starts, because its callback looks them up
        // by product ID and drops updates for any feature it can't find.
        inAppManager = new InAppManager(this, "", Constants.InApp.ALL_FEATURES, callback);
        inAppManager.initialize();

        setupPlayButtons();

	    // The listener is set right after init so fetch and video events reach the flags and the
	    // offer card.
	    UnityAds.init(this, "YOUR_UNITY_GAME_ID", null);
	    setUnityAdsListener();

	    TrackingWrap.get().trackEvent(this,
		    new Event.Builder()
			    .name("Open InApp screen")
			    .property("Comes from", getComesFromIdentifier())
			    .build());
    }

    /**
     * Receives results from InAppManager; it only stores price and ownership on the headlines, and
     * the buttons change on the next refreshFeatureHeadlines call, from onInventoryFinished or
     * onResume.
     */
    InAppManager.UICallback callback = new InAppManager.UICallback() {

        @Override
        public void update(final InAppFeature feature, boolean purchased, String price,
                           final boolean showToast) {
            FeatureHeadline headline = featureHeadlines.get(feature.getProductId());
            if (headline != null) {
                headline.setPrice(price);
                headline.setPurchased(purchased);
            }
            if (showToast) {
                // Posted to the UI thread so the toast is built there whatever thread reports the
                // update.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The post-purchase toast appears only for the NO_ADS and ALL_FEATURE
                        // product IDs; other features update silently.
                        if (Constants.InApp.NO_ADS.getProductId().equals(feature.getProductId())
                                || Constants.InApp.ALL_FEATURE.getProductId().equals(
                                feature.getProductId())) {
                            Toast.makeText(InAppProductListActivity.this,
                                    R.string.toast_after_purchase, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        @Override
        public void onInventoryFinished() {
            runOnUiThread(new Runnable() {
                public void run() {
                    // Errors while redrawing the buttons are swallowed so a failed refresh cannot
                    // take down the screen.
                    try {
                        refreshFeatureHeadlines();
                    } catch (Throwable t) {
                        // Ignored
                    }
                }
            });
        }

        @Override
        public void onPurchaseSuccessful(InAppFeature feature) {
            trackPurchaseEvent("Purchase successful", feature);
        }
        @Override
        public void onPurchaseCancelled(InAppFeature feature) {
            trackPurchaseEvent("Purchase cancelled", feature);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	// The home item is consumed only when a reward dialog was shown; otherwise false
            	// is returned, so the item counts as not handled here.
            	return interrumptionOnBackPressed();

            default:
                return super.onOptionsItemSelected(item);
        }
    }

	@Override
	public void onBackPressed() {
		// Normal back navigation runs only when no reward dialog was opened; the dialog's cancel
		// button later calls the base back handling itself.
		if(!interrumptionOnBackPressed()){
			super.onBackPressed();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Pollfish is set up again on every resume and hidden straight away, so its survey appears
        // only when the dialog's OK button calls PollFish.show().
        PollFish.customInit(this, "YOUR_POLLFISH_API_KEY",
                Position.BOTTOM_LEFT, 5);
        PollFish.hide();
        refreshFeatureHeadlines();

	    // Hands Unity Ads the current activity instance on each resume.
	    UnityAds.changeActivity(this);
    }

	@Override
	protected void onPause() {
		super.onPause();

		// Picks the first matching outcome in order: not received, completed, shown, not
		// available, else a dump of all four flags. For example, received but neither shown nor
		// completed, with no survey available, gives "Not available".
		String pollfishComment = !pollfishReceived ? "Not received" : (pollfishCompleted ? "Completed" : (pollfishShown && !pollfishCompleted ? "Shown but not completed" : (pollfishNotAvailable ? "Not available" : "Received: " + pollfishReceived + ", Completed: " + pollfishCompleted + ", Shown: " + pollfishShown + ", Not available: " + pollfishNotAvailable )));

		TrackingWrap.get().trackEvent(this,
			new Event.Builder()
				.name("Survey request")
				.property("Result", pollfishComment)
				.build());

		// Same ordering for Unity Ads, except hiding the ad counts as shown; a fetched ad that was
		// never hidden or completed falls through to the flag dump.
		String unityAdsComment = !unityAdsFetched ? "Not received" : (unityAdsCompleted ? "Completed" : (unityAdsHide ? "Shown but not completed" : "Received: " + unityAdsFetched + ", Completed: " + unityAdsCompleted + ", Shown: " + unityAdsShown));

		TrackingWrap.get().trackEvent(this,
			new Event.Builder()
				.name("Unity Ads request")
				.property("Result", unityAdsComment)
				.build());
	}

    @Override
    public void onPollfishSurveyReceived(boolean freeSurveyAvailable, int surveyPrice) {
        // Called on Pollfish survey reception.
        Timber.d("onPollfishSurveyReceived(" + freeSurveyAvailable + " , " + surveyPrice + ")");
	    pollfishReceived = true;
    }

    @Override
    public void onPollfishSurveyCompleted(boolean freeSurveyAvailable, int surveyPrice) {
        // Called when Pollfish survey is completed.
        Timber.d("onPollfishSurveyCompleted(" + freeSurveyAvailable + " , " + surveyPrice + ")");
        // The reward is saved on the UI thread, where the toast also has to be made; the headline
        // gets a null price and no purchase toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InAppManager.savePurchase(InAppProductListActivity.this,
                        Constants.InApp.VIDEO_SUPPORT);
                callback.update(Constants.InApp.VIDEO_SUPPORT, true, null, false);
                Toast.makeText(InAppProductListActivity.this,
                        R.string.pollfish_survey_toast_success, Toast.LENGTH_LONG).show();
                pollfishCompleted = true;
            }
        });
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        // Called when a survey is not available.
        Timber.d("onPollfishSurveyNotAvailable");
	    pollfishNotAvailable = true;
    }

    @Override
    public void onUserNotEligible() {
        // Called when user is not eligible to get a survey.
        Timber.d("onUserNotEligible");
	    pollfishNotAvailable = true;
    }

    @Override
    public void onDestroy() {
        // The price-loading task is cancelled before the manager is torn down, so it cannot post
        // results to a destroyed screen.
        if (inAppManager.getLoadPricesTask() != null) {
            inAppManager.getLoadPricesTask().cancel(true);
        }

        inAppManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The purchase flow's result goes to InAppManager first; only requests it doesn't
            // claim reach the base class, and any error shows a purchase-error toast.
            if (!inAppManager.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Timber.d("onActivityResult handled by InAppManager");
            }
        } catch (Throwable t) {
            Toast.makeText(this, R.string.inapp_error_purchasing, Toast.LENGTH_SHORT).show();
        }
    }

    // Click actions ------------------------------------------------------------------------

    public void onPurchaseAll(View view) {

        // Uses the same test as setupFeatureHeadlines, so the product bought matches the one whose
        // headline is on the all-features button.
        InAppFeature feature = shouldShowReducedPriceInAll() ? Constants.InApp.ALL_FEATURE_WHEN_VIDEO_PURCHASED
                : Constants.InApp.ALL_FEATURE;
        startPurchase(feature);
    }

	public void onPurchaseAllVoices(View view) {
		startPurchase(Constants.InApp.ALL_VOICES);
	}

    public void onPurchaseVideo(View view) {
        startPurchase(Constants.InApp.VIDEO_SUPPORT);
    }

    public void onPurchaseNoAds(View view) {
        startPurchase(Constants.InApp.NO_ADS);
    }

    /**
     * The buy click is tracked before the manager starts the purchase; success or cancellation is
     * tracked later by the callback.
     */
    private void startPurchase(InAppFeature feature) {
        trackPurchaseEvent("Buy button", feature);
        inAppManager.purchase(feature);
    }

    // Views setup --------------------------------------------------------------------------

    private void setupFeatureHeadlines() {
        // Only one of the two all-features products gets an entry, and both use the same button;
        // prices start null until the manager reports them, and ownership comes from the saved
        // purchase state.
        if (shouldShowReducedPriceInAll()) {
            featureHeadlines.put(Constants.InApp.ALL_FEATURE_WHEN_VIDEO_PURCHASED.getProductId(),
                    new FeatureHeadline(Constants.InApp.ALL_FEATURE_WHEN_VIDEO_PURCHASED, null,
                            InAppManager.isFeaturePurchased(this,
                                    Constants.InApp.ALL_FEATURE_WHEN_VIDEO_PURCHASED),
                            R.id.list_inapp_btn_all));
        } else {
            featureHeadlines.put(Constants.InApp.ALL_FEATURE.getProductId(), new FeatureHeadline(
                    Constants.InApp.ALL_FEATURE, null, InAppManager.isFeaturePurchased(this,
                            Constants.InApp.ALL_FEATURE), R.id.list_inapp_btn_all));
        }

	    featureHeadlines.put(Constants.InApp.ALL_VOICES.getProductId(), new FeatureHeadline(
			    Constants.InApp.ALL_VOICES, null, InAppManager.isFeaturePurchased(this,
			    Constants.InApp.ALL_VOICES), R.id.list_inapp_btn_all_voices));

	    featureHeadlines.put(Constants.InApp.VIDEO_SUPPORT.getProductId(), new FeatureHeadline(
                Constants.InApp.VIDEO_SUPPORT, null, InAppManager.isFeaturePurchased(this,
                        Constants.InApp.VIDEO_SUPPORT), R.id.list_inapp_btn_video));

        featureHeadlines.put(Constants.InApp.NO_ADS.getProductId(), new FeatureHeadline(
                Constants.InApp.NO_ADS, null, InAppManager.isFeaturePurchased(this,
                        Constants.InApp.NO_ADS), R.id.list_inapp_btn_no_ads));
    }

    /**
     * For each headline, an unowned product gets an enabled buy button, with the price added when
     * known, and an owned product gets a disabled button showing it was bought. For example, price
     * "$1.99" gives the buy label followed by "  - $1.99".
     */
    final void refreshFeatureHeadlines() {
        Collection<FeatureHeadline> headlines = featureHeadlines.values();

        for (FeatureHeadline headline : headlines) {
            Button buyButton = (Button) findViewById(headline.getButtonResId());

            if (!headline.isPurchased()) {
                String price = headline.getPrice();
                if (price != null && !price.equals("")) {
                    buyButton.setText(getString(R.string.in_app_buy_button)
                            + String.format("  - %s", price));
                } else {
                    buyButton.setText(R.string.in_app_buy_button);
                }
                buyButton.setEnabled(true);
            } else {
                buyButton.setText(R.string.in_app_buy_button_purchased);
                buyButton.setEnabled(false);
            }
        }
    }

    private void chooseTopMessage() {
        String comesFrom = getComesFromIdentifier();
        // An empty identifier keeps the layout's own heading; any value other than the three known
        // sources gets the general heading.
        if (!comesFrom.equals("")) {
            TextView topTitle = (TextView) findViewById(R.id.list_inapp_top_title);
            if (comesFrom.equals("Voice list")) {
                topTitle.setText(R.string.in_app_heading_from_voice);
            } else if (comesFrom.equals("Video button") || comesFrom.equals("Video dialog")) {
                topTitle.setText(R.string.in_app_heading_from_video);
            } else topTitle.setText(R.string.in_app_heading_general);
        }
    }

    /**
     * Never returns null; a missing intent, a missing extra and an empty extra all give "".
     */
    private String getComesFromIdentifier() {
        Intent intent = getIntent();
        if (intent != null) {
            String comesFrom = intent.getStringExtra("comesFrom");
            if (comesFrom != null && !comesFrom.equals("")) {
                return comesFrom;
            } else return "";
        } else return "";
    }

    private void setupPlayButtons() {
        // The preview clips are played from internal storage, where the asset folder of the same
        // name is copied.
        String path = getFilesDir().getAbsolutePath() + "/" + "inapp-audio/";

        // The first recording is passed to the copy task so it can be played once the files are in
        // place.
        final Recording recording = new Recording.SimpleRecordingBuilder(new File(path + "all.mp3")).build();
        // The copy runs only until it has succeeded once; the flag stores the copy's result, so a
        // failed copy is tried again the next time the screen opens.
        if (!SharedPreferencesHelper.getBooleanValue(this, "copiedAudiov2")) {
            new CopyAssetsAsyncTask(this, "inapp-audio", recording, "all.mp3").execute();
        }

        PlayButton playAllVoicesBtnBig = (PlayButton) findViewById(R.id.list_inapp_play_all_voices_big);
        playAllVoicesBtnBig.syncWithRecording(recording);
        playAllVoicesBtnBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayButton(recording, "all.mp3"); // Same recording as the one above
            }
        });

        final Recording recordingAllInOne = new Recording.SimpleRecordingBuilder(new File(
                path + "all_in_one.mp3")).build();

        PlayButton playAllBtn = (PlayButton) findViewById(R.id.list_inapp_play_all);
        playAllBtn.syncWithRecording(recordingAllInOne);
        playAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayButton(recordingAllInOne, "all_in_one.mp3");
            }
        });

        final Recording recordingAllVoices = new Recording.SimpleRecordingBuilder(new File(
                path + "all_voices.mp3")).build();

        PlayButton playAllVoicesBtn = (PlayButton) findViewById(R.id.list_inapp_play_all_voices);
        playAllVoicesBtn.syncWithRecording(recordingAllVoices);
        playAllVoicesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayButton(recordingAllVoices, "all_voices.mp3");
            }
        });

        final Recording recordingVideo = new Recording.SimpleRecordingBuilder(new File(path
                + "video.mp3")).build();

        PlayButton playVideoBtn = (PlayButton) findViewById(R.id.list_inapp_play_video);
        playVideoBtn.syncWithRecording(recordingVideo);
        playVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayButton(recordingVideo, "video.mp3");
            }
        });

        final Recording recordingNoAds = new Recording.SimpleRecordingBuilder(new File(path
                + "no_ads.mp3")).build();

        PlayButton playNoAdsBtn = (PlayButton) findViewById(R.id.list_inapp_play_no_ads);
        playNoAdsBtn.syncWithRecording(recordingNoAds);
        playNoAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayButton(recordingNoAds, "no_ads.mp3");
            }
        });
        // All five play buttons bounce in together, each over 1100 ms.
        YoYo.with(Techniques.BounceInLeft).duration(1100).playOn(playAllBtn);
        YoYo.with(Techniques.BounceInLeft).duration(1100).playOn(playVideoBtn);
        YoYo.with(Techniques.BounceInLeft).duration(1100).playOn(playAllVoicesBtn);
        YoYo.with(Techniques.BounceInLeft).duration(1100).playOn(playNoAdsBtn);
        YoYo.with(Techniques.BounceInLeft).duration(1100).playOn(playAllVoicesBtnBig);
    }

    /**
     * Clicking a button that is playing stops its clip; otherwise the clip starts, a playback
     * error is only logged, and the play event is tracked even when playback failed.
     */
    final void togglePlayButton(Recording recording, String recordingName) {
        if (recording.isPlaying()) {
            recording.stop();
        } else {
            try {
                recording.play(this);
            } catch (Throwable e) {
                Timber.w(e, "Failed to play the audio from history "
                        + recording.getFile().getAbsolutePath());
            }
	        TrackingWrap.get().trackEvent(this,
				new Event.Builder()
					.name("Play InApp audio")
					.property("Audio id", recordingName)
					.property("View", "InApp")
					.build());
        }
    }

    /**
     * Adds usage counters from preferences and version data to every purchase event, turning each
     * number into a string with "" +.
     */
    final void trackPurchaseEvent(String eventName, InAppFeature feature) {
	    TrackingWrap.get().trackEvent(this,
		    new Event.Builder()
			    .name(eventName)
			    .property("Comes from", getComesFromIdentifier())
			    .property("Feature", feature.getProductId())
			    .property("Install version code",
				    "" + ApplicationVersionHelper.getFirstVersionCode(this))
			    .property("Num uses", "" + ApplicationVersionHelper.getNumUses(this))
			    .property("Num plays", "" + SharedPreferencesHelper.getIntValue(this, "Num plays"))
			    .property("Num records", "" + SharedPreferencesHelper.getIntValue(this, "Num records"))
			    .property("Num shares", "" + SharedPreferencesHelper.getIntValue(this, "Num shares"))
			    .property("Days since installed",
				    "" + ApplicationVersionHelper.getDaysSinceInstalled(this))
			    .build());
    }

    @Override
	protected String getScreenName() {
	    return "InAppList";
    }

	/**
	 * Inner task that copies the preview audio off the UI thread and then records the result and
	 * may start playback on it.
	 */
	class CopyAssetsAsyncTask extends AsyncTask<Void, Void, Boolean> {

		final InAppProductListActivity activity;
		String directory;
		String fileName;
		Recording recording;

		public CopyAssetsAsyncTask(InAppProductListActivity a,
				String name, Recording audioMessage, String fileNameParam) {
			this.activity = a;
			this.directory = name;
			this.recording = audioMessage;
			this.fileName = fileNameParam;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// We copy the files from Assets to Internal Storage
			return FileHelper.copyAssetsToInternalDirectory(activity, this.directory);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Storing the result, not just true, is what lets a failed copy be retried on a later
			// visit.
			SharedPreferencesHelper.saveBooleanValue(activity, "copiedAudiov2", result);

			// When the screen was opened with the key_listen_to_the_team extra set, the clip plays
			// right after copying; this happens only on visits where the copy task runs.
			boolean createdFromNotification = ((InAppProductListActivity)activity).getIntent().getBooleanExtra("key_listen_to_the_team", false);

			if (createdFromNotification) {
				activity.togglePlayButton(recording, fileName); // Play the audio
			}

			Timber.i("Assets copied to internal storageh: " + directory + " , sucess: " + result);
		}
	}

	// Unity ads

	private void setUnityAdsListener() {
		// Only a completed, unskipped video grants the reward; fetch events drive the offer card
		// and the rest only set flags for onPause logging.
		UnityAds.setListener(new IUnityAdsListener() {

			@Override
			public void onHide() {
				unityAdsHide = true;
			}

			@Override
			public void onVideoStarted() {
			}

			@Override
			public void onVideoCompleted(String itemKey, boolean skipped) {
				// Same reward as a finished survey: VIDEO_SUPPORT is saved, the headline is marked
				// owned with no price, and a success toast appears.
				if(!skipped){
					InAppManager.savePurchase(InAppProductListActivity.this,
							Constants.InApp.VIDEO_SUPPORT);
					callback.update(Constants.InApp.VIDEO_SUPPORT, true, null, false);
					Toast.makeText(InAppProductListActivity.this,
							R.string.unity_ads_toast_success, Toast.LENGTH_LONG).show();
					unityAdsCompleted = true;
				}
			}

			@Override
			public void onFetchFailed() {
				unityAdsFetched = false;
			}

			@Override
			public void onFetchCompleted() {
				unityAdsFetched = true;
				// The offer card can appear only after an ad has been fetched, because it asks
				// Unity Ads whether it can show one.
				showVideoToastIfNeeded();
			}

			@Override
			public void onShow() {
				unityAdsShown = true;
			}
		});
	}

	/**
	 * Shows a persistent card offering a free video only for the three listed country codes, only
	 * when neither NO_ADS nor VIDEO_SUPPORT is owned and only when Unity Ads reports it can show
	 * an ad.
	 */
	final void showVideoToastIfNeeded(){
		String country;
		// Falls back to "us" only when there is no default locale.
		if ((Locale.getDefault() != null)) {
			country = Locale.getDefault().getCountry();
		} else {
			country = "us"; //default country to US
		}

		if (("tr".equalsIgnoreCase(country) || "eg".equalsIgnoreCase(country) || "mx".equalsIgnoreCase(country) )
				&& !InAppManager.isFeaturePurchased(this, Constants.InApp.NO_ADS)
				&& !InAppManager.isFeaturePurchased(this, Constants.InApp.VIDEO_SUPPORT)
				&& UnityAds.canShow()
				&& UnityAds.canShowAds()){

			TrackingWrap.get().trackEvent(this,
				new Event.Builder()
					.name("Unity Ads toast impression")
					.build());

			// Set before the card appears so the back-press gate stops offering the reward dialog
			// from then on.
			unityToastAdsShown  = true;
			SuperCardToast card = new SuperCardToast(this, SuperToast.Type.BUTTON);
			card.setAnimations(SuperToast.Animations.FLYIN);
			card.setBackground(R.color.tip_background);
			card.setIndeterminate(true);
			card.setButtonIcon(R.drawable.ic_gift_white_36dp,getResources().getString(R.string.inapp_product_activity_toast_video_button));
			card.setTextSize(16);
			card.setButtonTextSize(18);
			card.setText(getResources().getString(R.string.inapp_product_activity_toast_video_msg));
			// The card cannot be swiped away; its button plays the ad, so it stays up until that
			// happens.
			card.setTouchToDismiss(false);

			// Set the wrapper and pass it as part of the constructor
			OnClickWrapper wrapper = new OnClickWrapper("tag", new SuperToast.OnClickListener(){
				@Override
				public void onClick(View view, Parcelable token) {
					UnityAds.show();
					unityAdsShown = true;

					TrackingWrap.get().trackEvent(InAppProductListActivity.this,
						new Event.Builder()
							.name("Unity Ads toast clicked")
							.build());
				}
			});
			card.setOnClickWrapper(wrapper);
			card.show();
		}
	}


	// Dialogs

	private boolean showUnlockVideoDialog() {
		// ** Pollfish dialog ************************************************************************

		if(!InAppManager.isFeaturePurchased(this, Constants.InApp.NO_ADS)
			&& !InAppManager.isFeaturePurchased(this, Constants.InApp.VIDEO_SUPPORT)
			&& pollfishReceived
			&& !pollfishNotAvailable
			&& !pollfishShown){

			// The survey is offered first; OK shows it, and Cancel closes the dialog and runs the
			// base back handling, which skips the onBackPressed override so the dialog does not
			// open again.
			new SafeMaterialDialog.Builder(this).positiveText(android.R.string.ok)
				.negativeText(android.R.string.cancel).content(R.string.pollfish_survey_dialog)
				.callback(new MaterialDialog.ButtonCallback() {

					@Override
					public void onPositive(MaterialDialog dialog) {
						PollFish.show();
						pollfishShown = true;
						TrackingWrap.get().trackEvent(InAppProductListActivity.this,
							new Event.Builder()
								.name("Survey dialog")
								.property("Button clicked", "OK")
								.build());
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.cancel();
						InAppProductListActivity.super.onBackPressed();
						TrackingWrap.get().trackEvent(InAppProductListActivity.this,
								new Event.Builder()
										.name("Survey dialog")
										.property("Button clicked", "NO")
										.build());
					}
				}).negativeColorRes(R.color.primary_app_color)
				.positiveColorRes(R.color.primary_app_color)
				.neutralColorRes(R.color.primary_app_color).show();
			// Returning true tells the caller the back press was used to show this dialog.
			return true;

		// ** Unity Ads dialog ***********************************************************************

		}else if(!InAppManager.isFeaturePurchased(this, Constants.InApp.NO_ADS)
			&& !InAppManager.isFeaturePurchased(this, Constants.InApp.VIDEO_SUPPORT)
			&& UnityAds.canShow()
			&& UnityAds.canShowAds()){

			// When no survey is ready, a Unity video is offered instead, with the same OK and
			// Cancel behaviour.
			new SafeMaterialDialog.Builder(this).positiveText(android.R.string.ok)
				.negativeText(android.R.string.cancel).content(R.string.unity_ads_dialog)
				.callback(new MaterialDialog.ButtonCallback() {

					@Override
					public void onPositive(MaterialDialog dialog) {
						UnityAds.show();
						TrackingWrap.get().trackEvent(InAppProductListActivity.this,
							new Event.Builder()
								.name("Unity Ads dialog")
								.property("Button clicked", "OK")
								.build());
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.cancel();
						InAppProductListActivity.super.onBackPressed();
						TrackingWrap.get().trackEvent(InAppProductListActivity.this,
							new Event.Builder()
								.name("Unity Ads dialog")
								.property("Button clicked", "NO")
								.build());
					}
				}).negativeColorRes(R.color.primary_app_color)
				.positiveColorRes(R.color.primary_app_color)
				.neutralColorRes(R.color.primary_app_color).show();
			return true;
		}else {
			// No offer could be made, so the caller goes on with normal back navigation.
			return false;
		}
	}

	/**
	 * True only when VIDEO_SUPPORT is owned and ALL_FEATURE is not. For example, a user who
	 * unlocked video through a survey sees the reduced all-features product.
	 */
	private boolean shouldShowReducedPriceInAll() {
		return InAppManager
				.isFeaturePurchased(this, Constants.InApp.VIDEO_SUPPORT)
				&& !InAppManager.isFeaturePurchased(this,
				Constants.InApp.ALL_FEATURE);
	}

	/**
	 * Short-circuit order matters: the dialog is only built when no survey, ad or offer card has
	 * been shown yet, so back is held back once at most in these cases.
	 */
	private boolean interrumptionOnBackPressed(){
		return !pollfishShown
			&& !unityAdsShown 
			&& !unityToastAdsShown
			&& showUnlockVideoDialog();
	}
}
