/*
 * Copies the test files, then runs the ffmpeg test and then the sonic test on an AsyncTask
 * background thread. When both finish, it logs the report on the main thread. If copying throws,
 * no test runs and only the error is logged.
 */
package com.daltetro.heliumcore.io.test;

import android.content.Context;
import android.os.AsyncTask;

import com.daltetro.heliumcore.io.BaseFfmpegConverterHelper;

import timber.log.Timber;

/**
 * This class is only to test if ffmpeg and sonic are available on this device.
 */
public class TestsExecutor {

    private TestsExecutor() {}

    public static void execAllTests(final Context context) {
        final TestReport.Builder builder = new TestReport.Builder(context);

        try {
            // Must finish before the tests start, since they read these files from the ffmpeg home
            // folder.
            BaseFfmpegConverterHelper.prepareTestFiles(context);
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    builder.insertNewTest(Test.FFMPEG, DeviceTests.testFfmpeg(context));
                    builder.insertNewTest(Test.SONIC, DeviceTests.testSonic(context));

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // The report is only logged here, not sent as a tracking event.
                    builder.build().printReport();
                }
            }.execute();

        } catch (Throwable e) {
            Timber.e(e, "Error copying test files.");
        }
    }

}
