/*
 * Stand-in for the PhotoPicker library (com.foamtrace.photopicker), which no package registry
 * serves: how many photos the picker lets the user choose.
 */
package com.foamtrace.photopicker;

public enum SelectModel {
    MULTI
}
