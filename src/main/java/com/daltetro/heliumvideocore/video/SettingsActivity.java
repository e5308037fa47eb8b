package com.daltetro.heliumvideocore.video;

import android.hardware.Camera;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * Settings screen of the legacy camera screen. It edits the preferences that {@link Settings}
 * reads, in Settings' own file, so the camera screen rebuilds its camera through its preference
 * listener when the user comes back. The quality is the app settings' HD choice, toggled on the
 * camera screen.
 */
@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before any preference is added, so they all read and write Settings' file
        getPreferenceManager().setSharedPreferencesName(Settings.PREFS_NAME);
        // The screen is built in code. Its preferences take their values from the file already on
        // record.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(screen);

        // Values are the camera ids as strings, as Settings.getCameraId parses them
        int numCameras = Camera.getNumberOfCameras();
        // A device with no camera gets an empty list.
        String[] cameraNames = new String[numCameras];
        String[] cameraIds = new String[numCameras];
        for (int id = 0; id < numCameras; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            cameraNames[id] = getString(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                    R.string.settings_camera_front : R.string.settings_camera_back, id + 1);
            cameraIds[id] = String.valueOf(id);
        }
        ListPreference camera = new ListPreference(this);
        camera.setKey(Settings.KEY_CAMERA_ID);
        camera.setTitle(R.string.settings_title_camera);
        camera.setDialogTitle(R.string.settings_title_camera);
        camera.setEntries(cameraNames);
        camera.setEntryValues(cameraIds);
        screen.addPreference(camera);

        CheckBoxPreference flash = new CheckBoxPreference(this);
        // Stored as a boolean under the same key that isFlashOn reads.
        flash.setKey(Settings.KEY_FLASH_ON);
        flash.setTitle(R.string.settings_title_flash);
        flash.setSummaryOn(R.string.settings_flash_on);
        flash.setSummaryOff(R.string.settings_flash_off);
        screen.addPreference(flash);

        // Values are Bitmap.CompressFormat names, as Settings.getPhotoFmtAsType reads them
        ListPreference photoFormat = new ListPreference(this);
        photoFormat.setKey(Settings.KEY_PHOTO_FORMAT);
        photoFormat.setTitle(R.string.settings_photo_fmt_title);
        photoFormat.setDialogTitle(R.string.settings_photo_fmt_title);
        photoFormat.setEntries(R.array.settings_photo_fmt_values);
        // Entries and values use the same array, so the name shown is the name stored. Each must
        // be a CompressFormat name, or getPhotoFmtAsType falls back to JPEG.
        photoFormat.setEntryValues(R.array.settings_photo_fmt_values);
        screen.addPreference(photoFormat);
    }
}
