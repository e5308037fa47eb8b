package com.daltetro.heliumcore.io;

import android.content.Context;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.io.test.DeviceTests;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Helper for base ffmpeg converter.
 */
public class BaseFfmpegConverterHelper {

    private static final String FFMPEG_VERSION_SHARED_PREFS = "ffmpeg_version";
    private static final String CURRENT_FFMPEG_VERSION_WITH_PIE_SUPPORT = "2.3.3-pie";

    // Ever supported ffmpeg versions
    private static final int COMMAND_BINARY_WITH_PIE_SUPPORT = R.raw.ffmpeg_pie_support;

    private BaseFfmpegConverterHelper() {
    }

    public static String getPathOnFfmpegHome(Context context, String fileName) {
        return context.getFilesDir().getPath() + File.separator + fileName;
    }

    public static void prepareBinary(Context context) {
        // Only the binaries with PIE support are supported.
        try {
            moveExecutableBinary(context, COMMAND_BINARY_WITH_PIE_SUPPORT,
                    getPathOnFfmpegHome(context, BaseFfmpegConverter.COMMAND_NAME),
                    CURRENT_FFMPEG_VERSION_WITH_PIE_SUPPORT);
        } catch (Throwable e) {
            throw new RuntimeException("Failed to move the binary ffmpeg into privateDataFolder", e);
        }
    }

    /**
     * For testing purpose copy the test asset file in the ffmpeg home.
     *
     * @param context the context.
     */
    public static void prepareTestFiles(Context context) {
        BaseFfmpegConverterHelper.copyAssetFileOnFfmpegHome(context, DeviceTests.AUDIO_TEST_PATH, DeviceTests.AUDIO_TEST_FILE, false);
        BaseFfmpegConverterHelper.copyAssetFileOnFfmpegHome(context, DeviceTests.VIDEO_TEST_ASSET, DeviceTests.VIDEO_TEST_FILE, false);
    }

    /**
     * Copy the source asset file in the destinationFile
     *
     * @param context         Your activity
     * @param inputFilePath   Source file in asset dir
     * @param outputFileName  Output file name in ffmpeg home dir
     * @param overrideIfExist Need the override the destination file if already exist?
     * @return are ever copied?
     */
    public static boolean copyAssetFileOnFfmpegHome(Context context, String inputFilePath, String outputFileName, boolean overrideIfExist) {
        File destinationFile = new File(getPathOnFfmpegHome(context, outputFileName));
        boolean result;
        // With overrideIfExist false an existing file is kept and reported as a successful copy.
        if (!destinationFile.exists() || overrideIfExist) {
            result = FileHelper.copyAssetFile(context, inputFilePath, destinationFile.getAbsolutePath());
        } else {
            Timber.i("Asset " + inputFilePath + " are already copied and does not need to override!");
            result = true;
        }
        return result;
    }

    /**
     * Move the FFMPEG executable to the private folder (in the phone memory)
     * and add the proper permissions so that
     * it can be executed.
     *
     * @param context           The context where it is called.
     * @param inputCmdBinary    The raw resource id of the binary
     * @param outputFilePath    The location of the destination
     * @param currentCmdVersion The version of FFMPEG
     * @throws NativeNonFatalException       If some crash occurs while adding the permissions, which are done via a shell command
     * @throws IOException                   If some error occurs while reading the bytes to write on the destination file
     * @throws InterruptedException          If interrupted while adding the permissions
     */
    private static void moveExecutableBinary(Context context, int inputCmdBinary,
                                             String outputFilePath, String currentCmdVersion) throws NativeNonFatalException, IOException, InterruptedException {
        File outputFile = new File(outputFilePath);
        // Copying is skipped only when the file exists and the saved version matches, so changing
        // the version constant forces a fresh copy on the next run.
        if (outputFile.exists() && SharedPreferencesHelper.getStringValue(context, FFMPEG_VERSION_SHARED_PREFS).equals(currentCmdVersion)) {
            return;
        }

        // Move ffmpeg file to ffmpeg home.
        InputStream is;
        OutputStream os;
        byte bytes[];

        is = context.getResources().openRawResource(inputCmdBinary);
        os = new FileOutputStream(outputFile);
        bytes = new byte[4096];

        int read;
        // Copies in 4096-byte chunks until read returns zero or less.
        while ((read = is.read(bytes)) > 0) {
            os.write(bytes, 0, read);
        }

        // Close failures are ignored; the copied bytes have already been written by then.
        try {
            is.close();
            os.close();
        } catch (Throwable ignore) {

        }
        Timber.i("Ffmpeg file moved to private directory!");
        // The version is saved once chmod succeeded, so a failed chmod is tried again on the next
        // run.
        addPermissionsToFile(outputFile);
        SharedPreferencesHelper.saveStringValue(context, FFMPEG_VERSION_SHARED_PREFS, currentCmdVersion);
    }

    private static void addPermissionsToFile(File binary) throws NativeNonFatalException, IOException, InterruptedException {
        // Mode 744 gives the owner execute permission, which running from the app files directory
        // needs.
        String command = "/system/bin/chmod 744 " + binary.getAbsolutePath();
        new ShellCommand(command).exec(new ShellCommand.CommandExecutedCallback() {
            @Override
            public void onSuccess(String command) {

            }

            @Override
            public void onFailure(String command, int exitCode, String errorMessage) throws NativeNonFatalException {
                throw new NativeNonFatalException("Failed to execute the chmod command. Returned " + exitCode
                        + ". Command " + command + ". Error " + errorMessage);
            }
        });
    }
}
