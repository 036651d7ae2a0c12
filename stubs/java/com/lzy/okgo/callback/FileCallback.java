/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback), which no package registry serves:
 * writes the response body to a file and reports the progress. As in OkGo, the file goes to the
 * "download" folder of the external storage under the given name, replacing an older one.
 */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileCallback implements Callback<File> {

    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<File> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // A null or empty destFileName is used as given, while OkGo's FileCallback takes a name
        // from the response or the URL instead. A null name makes new File throw here, and an
        // empty one names the folder itself.
        File file = new File(folder, destFileName);
        final Progress progress = new Progress();
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = response.body().contentLength();
        progress.status = Progress.LOADING;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (progress.addSize(read)) postProgress(progress);
            }
        }
        progress.status = Progress.FINISH;
        progress.totalSize = progress.currentSize;
        progress.fraction = 1f;
        progress.resetSpeed();
        postProgress(progress);
        return file;
    }

    private void postProgress(final Progress progress) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
