/*
 * Screen that lists in-app products grouped by video effect group, with prices arriving
 * asynchronously. onCreate builds a filtered copy of the visible groups, creates and initializes
 * an InAppManager whose UiCallback writes prices into inAppFeaturePrice and posts list refreshes,
 * reads the optional origin extras, and then builds the adapter over that price map. Purchase
 * results reach the manager through onActivityResult. onDestroy cancels any price loading task
 * before releasing the manager.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.tracking.GaTrackedActionBarActivity;
import com.daltetro.heliumvideochanger.HeliumVideoChangerApplication;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.util.InternalStatsHelper;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * LEGACY ACTIVITY CONTAINING THE LIST OF IN APP PRODUCTS OUR OLD DESIGN.
 */
@Deprecated
public class InAppProductListActivityLegacy extends GaTrackedActionBarActivity {

    /**
     * These extra keys are written by getIntent and read by extractParameters, so both sides must
     * use the same strings.
     */
    private static final String COMES_FROM_EXTRA = "InappProduct:comesFrom";
    private static final String COMES_FROM_VIDEO_EFFECT_EXTRA = "InappProduct:videoEffect";

    /**
     * Keyed by feature and filled by UiCallback.update as prices arrive; it is also passed to the
     * adapter.
     */
    HashMap<InAppFeature, String> inAppFeaturePrice = new HashMap<>();

    /**
     * Assigned only in setupUI and read by the runnables through UiCallback.
     */
    InAppProductListAdapterLegacy adapter;
    String comesFromValue;
    VideoEffect comesFromVideoEffect;

    private InAppManager inAppManager;
    private List<VideoEffectGroup> videoEffectGroups;

    /**
     * Built in the field initializer so it exists before onCreate hands it to the InAppManager; it
     * keeps a reference to this activity.
     */
    private InAppManager.UICallback callback = new UiCallback(this);

    public static Intent getIntent(Context c, String comesFrom) {
        return getIntent(c, comesFrom, null);
    }

    /**
     * Each extra is left out when its argument is null, and extractParameters then leaves the
     * matching field null.
     */
    public static Intent getIntent(Context c, String comesFrom, VideoEffect subeffect) {
        Intent i = new Intent(c, InAppProductListActivityLegacy.class);
        if (comesFrom != null) {
            i.putExtra(COMES_FROM_EXTRA, comesFrom);
        }
        if (subeffect != null) {
            i.putExtra(COMES_FROM_VIDEO_EFFECT_EXTRA, subeffect);
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the provider's list so that filtering only changes this activity's copy.
        videoEffectGroups = new ArrayList<>(VideoEffectGroupProvider.getVisibleVideoGroups());
        filterOutVideoEffectGroups(videoEffectGroups);

        // The manager must exist before setupUI, which passes it to the adapter.
        inAppManager = new InAppManager(this, "", Constants.InApp.ALL_FEATURES, callback);
        inAppManager.initialize();

        // Extras must be read before setupUI because the adapter receives comesFromVideoEffect and
        // comesFromValue when it is constructed.
        extractParameters(getIntent());

        setupUI();
        InternalStatsHelper.trackInAppActivityVisited(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager gets the result first, and only results it reports as unhandled go to the
        // superclass. Any Throwable shows a purchase error toast instead of propagating.
        try {
            if (!inAppManager.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Timber.d("onActivityResult handled by InAppManager");
            }
        } catch (Throwable t) {
            Toast.makeText(this, R.string.inapp_error_purchasing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Price loading is cancelled, when a task exists, before the manager's own teardown.
        if (inAppManager.getLoadPricesTask() != null) {
            inAppManager.getLoadPricesTask().cancel(true);
        }
        inAppManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "InAppProductList";
    }

    ////////////////////////////////////////////////////// INITIALIZATION BEGINS

    private void setupUI() {
        setContentView(R.layout.activity_inapp_product_list_helium_video);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Throwable t) {
            // Action bar setup failures are ignored
        }

        // Read once here and passed to the adapter together with the application's extra features.
        boolean fakeInAppPayments = ((HeliumVideoChangerApplication)getApplication()).shouldInAppPaymentsBeFake();

        adapter = new InAppProductListAdapterLegacy(InAppProductListActivityLegacy.this,
                videoEffectGroups,
                inAppFeaturePrice,
                inAppManager,
                ((HeliumVideoChangerApplication) getApplication()).getInAppExtraFeatures(),
                comesFromVideoEffect,
                comesFromValue,
                fakeInAppPayments);
        ((ListView) findViewById(R.id.inapp_product_list)).setAdapter(adapter);
    }

    private void extractParameters(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey(COMES_FROM_VIDEO_EFFECT_EXTRA)) {
            // The cast relies on the value having been stored as a Serializable VideoEffect by
            // getIntent.
            comesFromVideoEffect = (VideoEffect) intent.getSerializableExtra(COMES_FROM_VIDEO_EFFECT_EXTRA);
        }
        if (intent.getExtras() != null && intent.getExtras().containsKey(COMES_FROM_EXTRA)) {
            comesFromValue = intent.getStringExtra(COMES_FROM_EXTRA);
        }
    }

    /**
     * Changes the given list in place. NOOPERATION is dropped, and DAILY_SURPRISE, when present,
     * is moved to index 0 if a current surprise exists and removed otherwise. Example: [A,
     * DAILY_SURPRISE, B] becomes [DAILY_SURPRISE, A, B] with a surprise, and [A, B] without one.
     */
    private void filterOutVideoEffectGroups(List<VideoEffectGroup> videoEffectGroups) {
        videoEffectGroups.remove(VideoEffectGroup.NOOPERATION);

        if (videoEffectGroups.contains(VideoEffectGroup.DAILY_SURPRISE)) {
            videoEffectGroups.remove(VideoEffectGroup.DAILY_SURPRISE);

            // Show the Daily Surprise in the list only if there is a Daily Surprise available
            if (DailySurpriseEffectManager.getCurrentSurprise(this) != null) {
                videoEffectGroups.add(0, VideoEffectGroup.DAILY_SURPRISE);
            }
        }
    }
}
