/*
 * Stand-in for the Luban image compression library (top.zibin.luban), which no package registry
 * serves in this form: the callbacks of one compression.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
