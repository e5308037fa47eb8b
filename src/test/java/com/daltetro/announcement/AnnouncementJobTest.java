package com.daltetro.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.daltetro.heliumvideochanger.Screens;
import com.daltetro.heliumvideochanger.ui.splash.SplashActivity;
import com.daltetro.heliumvideochanger.ui.tutorial.TutorialActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import standin.announcement.AnnouncementServer;

/**
 * The announcement of the app's start: HeliumApplication.onCreate reads the JSON at the url of the
 * "announcement.url" setting (served here by the stand-in) and shows the due announcement once.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementJobTest {

    private static AnnouncementServer server;

    // Before the Application is created, as a run would set it
    @BeforeClass
    public static void serveTheAnnouncements() throws Exception {
        // Started once for the class, so both app starts in the test reach the same server and its
        // request count.
        server = AnnouncementServer.start(new File(
                AnnouncementJobTest.class.getResource("/announcement/push_notifications.json").toURI()));
    }

    @AfterClass
    public static void stopServing() {
        server.stop();
    }

    @Test
    public void theStartShowsTheDueAnnouncementOnItsFirstScreenAndOnceOnly() throws Exception {
        Screens.addBackCamera();
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, Screens.launcherIntent()).setup();
        // The dialog appears only after the JSON arrives, so the main looper is polled for up to
        // five seconds.
        Dialog onSplash = waitForDialog(1, 5000);
        assertTrue(shows(onSplash, "Old films, new effects: try the 8mm look"));
        assertFalse("an announcement not due yet", shows(onSplash, "Try our warping app"));

        // The splash leaves after its delay; the announcement goes along to the next screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Paused before the next screen starts, in the order Android follows on a hand-over.
        splash.pause();
        Activity tutorial = Screens.start(Screens.nextStarted(splash.get()));
        splash.stop().destroy();
        assertEquals(TutorialActivity.class, tutorial.getClass());
        Dialog onTutorial = ShadowDialog.getLatestDialog();
        assertFalse(onSplash.isShowing());
        assertTrue(onTutorial.isShowing());
        // The dialog must belong to the new screen, not to the splash being destroyed.
        assertSame(tutorial, onTutorial.getOwnerActivity());
        assertTrue(shows(onTutorial, "Old films, new effects: try the 8mm look"));
        onTutorial.dismiss();

        // The next start of the app reads the JSON again and shows nothing
        int shown = ShadowDialog.getShownDialogs().size();
        // Runs the Application's start again by hand; Robolectric creates the Application only
        // once per test.
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(SplashActivity.class, Screens.launcherIntent()).setup();
        // Counting from the dialogs already shown, any new one within a second fails the test.
        assertEquals(null, waitForDialog(shown + 1, 1000));
        // One request per start: the second read did happen, and still nothing was shown.
        assertEquals(2, server.getRequestCount());
    }

    /** The latest dialog once this many dialogs were shown, or null if fewer were shown within the time. */
    private static Dialog waitForDialog(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // Wall-clock time bounds the wait, since idling the looper alone does not advance it.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getShownDialogs().size() >= count) {
                return ShadowDialog.getLatestDialog();
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
