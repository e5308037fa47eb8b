/*
 * Callback handed the output file when a media transformation succeeds.
 */
package com.daltetro.heliumcore.io;

import java.io.File;

public interface MediaTransformationCallback {
    void onTransformationSuccess(File outputFile);
}
