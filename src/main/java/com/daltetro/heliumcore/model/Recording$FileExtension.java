package com.daltetro.heliumcore.model;

/**
 * Extensions are compared case-sensitively against the text after the last dot.
 */
public enum Recording$FileExtension {
    MP4("mp4"), WAV("wav"), RAW("raw"), ETV("etv"), JPG("jpg"), PNG("png");
    
    private String extension;
    
    private Recording$FileExtension(String extension) {
        this.extension = extension;
    }
    
    public String getFileExtension() {
        return this.extension;
    }
}
