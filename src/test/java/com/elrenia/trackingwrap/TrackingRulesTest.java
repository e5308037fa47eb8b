package com.elrenia.trackingwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elrenia.trackingwrap.platform.Platform;
import com.elrenia.trackingwrap.trace.TraceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingRulesTest {

    @Test
    public void anEventIsTracedWithItsDestinationAndOnlyTheToastTraceShowsAToast() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's own configuration (logcat only) shows no toast
        TrackingWrap.get().trackEvent(context, new Event.Builder().name("Opened").build());
        // Toasts are posted to the main looper, so it is idled before counting them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // Replaces the instance that get returns from here on.
        TrackingWrap.createInstance(new TrackingConfig.Builder()
                .addPlatform(new Platform(Platform.Id.FLURRY, new Platform.Config("key")))
                .addTrace(TraceId.LOGCAT).addTrace(TraceId.TOAST).build());
        // With no platform named, the trace says "[all platforms]".
        TrackingWrap.get().trackEvent(context, new Event.Builder().name("Buy").property("feature", "all").build());
        TrackingWrap.get().trackEvent(context, new Event.Builder().name("Load").build(), Platform.Id.FLURRY);

        List<String> traced = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackingWrap")) {
            traced.add(item.msg);
        }
        // A trace line is the destination in brackets, the name, then the properties as a map.
        assertTrue(traced.toString(), traced.contains("[all platforms] Buy {feature=all}"));
        assertTrue(traced.toString(), traced.contains("[FLURRY] Load {}"));
        shadowOf(Looper.getMainLooper()).idle();
        // One toast per event, and the toast shows only the event's name.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Load", ShadowToast.getTextOfLatestToast());
    }
}
