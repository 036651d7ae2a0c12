/*
 * Stand-in for the PhotoPicker library (com.foamtrace.photopicker), which no package registry
 * serves: the picker's filters. The app fills one in but never hands it to the picker, so nothing
 * reads it.
 */
package com.foamtrace.photopicker;

public class ImageConfig {
    public int minHeight;
    public int minWidth;
    public String[] mimeType;
    public long minSize;
}
