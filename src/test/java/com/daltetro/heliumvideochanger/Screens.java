package com.daltetro.heliumvideochanger;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetro.heliumvideochanger.vintage.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts screens the way the system does and tells what they show.
 */
public final class Screens {
    private Screens() { }

    /** The device's camera: Robolectric has none until a run adds one. */
    public static void addBackCamera() {
        // Id 0, back-facing, with a 90° sensor. MainScreenJobTest expects 0 as the starting
        // camera.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** A second camera, facing the user. */
    public static void addFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 1, front-facing, with a 270° sensor. The switch button is expected to move to it.
        info.orientation = 270;
        ShadowCamera.addCameraInfo(1, info);
    }

    /** The camera a camera screen has open. */
    public static Camera openCamera(Activity cameraScreen) {
        // Reads a private field by reflection, so renaming mCamera breaks every caller at run
        // time.
        return ReflectionHelpers.getField(cameraScreen.findViewById(R.id.cameraview), "mCamera");
    }

    /** The open camera of a camera screen delivers one NV21 preview frame of one colour, given as Y, U and V. */
    public static void feedPreviewFrame(Activity cameraScreen, int y, int u, int v) {
        Camera camera = openCamera(cameraScreen);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full Y plane, then interleaved V,U at a quarter of the resolution each. At
        // 640×480 that is 307200 Y bytes and 153600 VU bytes, 460800 in all.
        int luma = size.width * size.height;
        byte[] nv21 = new byte[luma * 3 / 2];
        // Values above 127 wrap into a signed byte keeping their bits: 240 is stored as -16.
        Arrays.fill(nv21, 0, luma, (byte) y);
        // Filling two bytes per step assumes width × height is even, so the chroma part holds
        // whole pairs.
        for (int i = luma; i < nv21.length; i += 2) {
            nv21[i] = (byte) v;
            nv21[i + 1] = (byte) u;
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** The intent the launcher sends, read from the manifest. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        // Copies the action and category and names the first match, as the launcher would.
        return new Intent(main).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /** Starts the activity that an intent names, as the system would, up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component, or getComponent returns null here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives create, start, resume and makes the window visible.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that this one started, or null. */
    public static Intent nextStarted(Activity activity) {
        // The returned intent is removed from the queue. Null means nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What a screen shows: its name and the texts of its visible views. */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden group is skipped with all its children, whatever their own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so the listing shows only what a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
