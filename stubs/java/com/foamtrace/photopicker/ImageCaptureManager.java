/*
 * Stand-in for the PhotoPicker library (com.foamtrace.photopicker), which no package registry
 * serves: taking a photo with the system camera. dispatchTakePictureIntent() makes a new JPEG file
 * in the app's external pictures folder (its files folder when there is no external storage) and
 * returns an ACTION_IMAGE_CAPTURE intent that lets the camera write into it through the app's
 * FileProvider (authority: package name + ".fileprovider", the one ApkUtils uses).
 */
package com.foamtrace.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = File.createTempFile("IMG_" + stamp + "_", ".jpg", dir);
        currentPhotoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Asks the media scanner to add the last photo to the gallery. */
    public void galleryAddPic() {
        if (currentPhotoPath == null) return;
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(currentPhotoPath)));
        context.sendBroadcast(scan);
    }

    /** Absolute path of the file the last capture intent writes to, or null before the first. */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
