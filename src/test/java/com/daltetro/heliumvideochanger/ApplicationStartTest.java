package com.daltetro.heliumvideochanger;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void theManifestStartsTheAppAndATrackedEventIsTracedToLogcat() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof HeliumVideoChangerApplication);

        ShadowLog.clear();
        TrackingWrap.get().trackEvent(application, new Event.Builder().name("Opened").property("from", "test").build());

        boolean traced = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            traced |= item.msg != null && item.msg.contains("Opened") && item.msg.contains("from");
        }
        assertTrue("the event reaches logcat", traced);
    }
}
