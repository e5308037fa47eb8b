package com.daltetro.heliumcore.model;

import java.io.File;

/**
 * Builds a recording without an id, so no metadata is parsed from the name.
 */
public class Recording$SimpleRecordingBuilder {
    private File file;

    public Recording$SimpleRecordingBuilder(File file) {
        this.file = file;
    }
    
    public Recording build() {
        return new Recording(this.file);
    }
}
