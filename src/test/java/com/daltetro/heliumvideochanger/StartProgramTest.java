package com.daltetro.heliumvideochanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.ui.tutorial.TutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The program's start: the launcher intent, the splash, the tutorial on a first run and the main
 * camera screen on later runs. Each screen reached is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {

    @Before
    public void setUp() {
        // The main screen needs a camera on the second run.
        Screens.addBackCamera();
    }

    private Intent runSplash() {
        Activity splash = Screens.start(Screens.launcherIntent());
        assertEquals(SplashActivity.class, splash.getClass());
        System.out.println(Screens.describe(splash));
        // Advances 1 s so the splash's delayed hand-off fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Screens.nextStarted(splash);
    }

    @Test
    public void firstRunGoesToTheTutorialAndLaterRunsToTheCamera() {
        // The first run's state must persist to the second run within this test, so the two runs
        // stay in one test and in this order.
        Intent first = runSplash();
        assertEquals(TutorialActivity.class.getName(), first.getComponent().getClassName());
        Activity tutorial = Screens.start(first);
        System.out.println(Screens.describe(tutorial));

        Intent second = runSplash();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        Activity main = Screens.start(second);
        System.out.println(Screens.describe(main));

        // What the tracking library traced to logcat on the way
        int traced = 0;
        // ShadowLog keeps what was written to logcat during the test, so tracking can be counted
        // after the fact.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackingWrap")) {
            System.out.println("logcat TrackingWrap: " + item.msg);
            traced++;
        }
        assertTrue("tracking is traced to logcat", traced > 0);
    }
}
