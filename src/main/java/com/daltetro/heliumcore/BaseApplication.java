package com.daltetro.heliumcore;

import android.app.Application;
import android.util.Log;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.util.DeviceInfoHelper;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.elrenia.trackingwrap.TrackingConfig;
import com.elrenia.trackingwrap.TrackingWrap;
import com.elrenia.trackingwrap.platform.Platform;
import com.elrenia.trackingwrap.trace.TraceId;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

/**
 * The constructor stores a static instance, so getApplication returns null until the framework has
 * constructed the application.
 */
public abstract class BaseApplication extends Application {
    private static final String DEFAULT_WATERMARK_FILE = "watermark.png";
    private static final String DEFAULT_WATERMARK_FILE_HIGH_QUALITY = "watermark_hq.png";

    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static Application getApplication() {
        return instance;
    }

    protected abstract ThirdPartyServiceConfig getFlurryConfig();
    public abstract ThirdPartyServiceConfig getGoogleAnalyticsConfig();
    protected abstract ThirdPartyServiceConfig getCrashlyticsConfig();

    /**
     * @return true if the tracking traces should also be shown as toasts
     */
    protected abstract boolean isSuperVerboseLogging();

    /**
     * @return whether the in-app purchases screen should be hidden
     */
    public boolean hideInAppActivity() {
        return false;
    }

    /**
     * @return whether all features should be purchased without ads
     */
    public boolean purchaseAllFeaturesWithoutAds() {
        return false;
    }

    /**
     * @return Url to the JSON used in the Announcement Dialog
     */
    public abstract String getAnnouncementDialogUrl();

    /**
     * @return name of the watermark image
     */
    public String getWatermarkFileName() {
        return DEFAULT_WATERMARK_FILE;
    }


    /**
     * @return name of the watermark image for high quality
     */
    public String getWatermarkFileNameHighQuality() {
        return DEFAULT_WATERMARK_FILE_HIGH_QUALITY;
    }

    public abstract List<InAppFeature> getAllInAppFeatures();

    @Override
    public void onCreate() {
        super.onCreate();

        // setupCrashlytics runs before the tree is planted because LiveCrashReportingTree calls
        // Crashlytics directly. When Crashlytics is disabled, logs go to logcat through DebugTree
        // instead.
        if(getCrashlyticsConfig().isEnabled()) {
            setupCrashlytics();
            Timber.plant(new LiveCrashReportingTree());
        } else {
            Timber.plant(new Timber.DebugTree());
        }

        JodaTimeAndroid.init(this);

        // TrackingWrap.createInstance is only reached when Flurry is enabled.
        if(getFlurryConfig().isEnabled()) {
            setupFlurry(getFlurryConfig().getKey());
        }

        // In dry-run mode, analytics calls still succeed but no hits are sent. Callers therefore
        // need no enabled checks of their own.
        if(!getGoogleAnalyticsConfig().isEnabled()) {
            GoogleAnalytics.getInstance(this).setDryRun(true);
        }

        // Initialize the Facebook SDK with the application Context
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    private void setupFlurry(String tag) {
        final TrackingConfig.Builder builder = new TrackingConfig.Builder()
                .addPlatform(new Platform(Platform.Id.FLURRY, new Platform.Config(tag)))
                .addTrace(TraceId.LOGCAT);
        // LOGCAT is always traced. TOAST is added on top of it, only in super-verbose mode.
        if(isSuperVerboseLogging()) {
            builder.addTrace(TraceId.TOAST);
        }

        TrackingWrap.createInstance(builder.build()).onApplicationCreate(getApplicationContext());
    }

    /**
     * Setup crashlytics and sets the device ID and the model for all crash reports.
     */
    private void setupCrashlytics() {
        Fabric.with(this /* context */, new Crashlytics());
        Crashlytics.setString("DEVICE_ID", DeviceInfoHelper.getDeviceId(this));
        Crashlytics.setString("DEVICE_MODEL", DeviceInfoHelper.getDeviceModel());
    }

    /**
     * Only info, warning and error messages are forwarded. Levels not overridden here fall back to
     * HollowTree's empty implementations and are dropped.
     */
    private static class LiveCrashReportingTree extends Timber.HollowTree {
        @Override public void i(String message, Object... args) {
            logFormattedMessage(message, args);
        }

        @Override public void w(String message, Object... args) {
            // Delegating with a null throwable gives warnings one format, with or without a cause.
            // Warnings are only logged and are never reported as exceptions.
            w(null, message, args);
        }

        @Override public void w(Throwable t, String message, Object... args) {
            logFormattedMessage("--> WARNING: " + message, args);
        }

        @Override public void e(String message, Object... args) {
            e(null, message, args);
        }

        @Override public void e(Throwable t, String message, Object... args) {
            logFormattedMessage("--> ERROR: " + message, args);
            // Every error is reported as a non-fatal IllegalStateException carrying the message.
            // The original throwable is wrapped as the cause when present.
            Crashlytics.logException(t == null ? new IllegalStateException(message) : new IllegalStateException(message, t));
        }

        private void logFormattedMessage(String message, Object... args) {
            // The message is a format string. For example, "%d done" with the argument "x" throws,
            // and the raw message is then logged instead.
            try {
                Crashlytics.log(String.format(message, args));
            } catch(Throwable exception) {
                // Formatting may fail, e.g. on a stray '%' in the message, so log it unformatted
                try {
                    Crashlytics.log(message);
                } catch(Throwable stillException) {
                    // Fall back to logcat
                    Log.e(BaseApplication.class.getSimpleName(), message, stillException);
                }
            }
        }
    }

    /**
     * Configuration for a 3rd party service: whether the service should be enabled or not, and its access key.
     */
    public static class ThirdPartyServiceConfig {
        final BaseApplication application;
        private final boolean isEnabled;
        private final String key;

        /**
         * Only the Flurry config's key is read in this class. The other configs only supply their
         * enabled flag.
         */
        public ThirdPartyServiceConfig(BaseApplication application, boolean isEnabled, String key) {
            this.application = application;
            this.isEnabled = isEnabled;
            this.key = key;
        }

        public boolean isEnabled() {
            return this.isEnabled;
        }

        public String getKey() {
            return key;
        }
    }
}
