package com.elrenia.trackingwrap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elrenia.trackingwrap.platform.Platform;
import com.elrenia.trackingwrap.trace.TraceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingRulesTest {

    /** A Flurry platform that keeps the names of the events that reach it. */
    private static class KeepingPlatform extends Platform {
        final List<String> received = new ArrayList<>();

        KeepingPlatform(String key) {
            super(Platform.Id.FLURRY, new Platform.Config(key));
        }

        @Override
        public void trackEvent(Context context, Event event) {
            received.add(event.getName());
        }
    }

    @Test
    public void anEventReachesEachConfiguredPlatformAndOnlyTheToastTraceShowsAToast() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's own configuration (logcat only) shows no toast
        TrackingWrap.get().trackEvent(context, new Event.Builder().name("Opened").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        KeepingPlatform first = new KeepingPlatform("one");
        KeepingPlatform second = new KeepingPlatform("two");
        TrackingWrap.createInstance(new TrackingConfig.Builder().addPlatform(first).addPlatform(second)
                .addTrace(TraceId.LOGCAT).addTrace(TraceId.TOAST).build());
        TrackingWrap.get().trackEvent(context, new Event.Builder().name("Buy").property("feature", "all").build());
        TrackingWrap.get().trackEvent(context, new Event.Builder().name("Load").build(), Platform.Id.FLURRY);

        assertEquals(Arrays.asList("Buy", "Load"), first.received);
        assertEquals(Arrays.asList("Buy", "Load"), second.received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Load", ShadowToast.getTextOfLatestToast());
    }
}
