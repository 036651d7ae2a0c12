/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.db.DownloadManager), which no package registry serves: keeps
 * the records (Progress) of the downloads across app starts. OkGo keeps them in SQLite; here they are
 * one file of serialized records in the app's files dir, rewritten on every change of a record's
 * status. The app context comes from OkGo.getInstance().init(Application).
 */
package com.lzy.okgo.db;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final String FILE_NAME = "okgo_downloads.ser";

    private static DownloadManager instance;

    private final Context context;
    private final File file;
    /** by tag, in the order the downloads were first saved */
    private final LinkedHashMap<String, Progress> records = new LinkedHashMap<>();

    /** One per application context (a new one after OkGo is initialised with another context). */
    public static synchronized DownloadManager getInstance() {
        Context context = OkGo.getInstance().getContext();
        if (instance == null || instance.context != context) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    private DownloadManager(Context context) {
        this.context = context;
        this.file = new File(context.getFilesDir(), FILE_NAME);
        load();
    }

    public synchronized Progress get(String tag) {
        return records.get(tag);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records.values());
    }

    /** The downloads not finished yet. */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : records.values()) {
            if (progress.status != Progress.FINISH) list.add(progress);
        }
        return list;
    }

    /** Adds or replaces the record of progress.tag and writes the records. */
    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
        write();
    }

    /** Writes the records again after progress changed, if it is still a record. */
    public synchronized void update(Progress progress) {
        if (records.get(progress.tag) == progress) write();
    }

    public synchronized void delete(String tag) {
        if (records.remove(tag) != null) write();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.isFile()) return;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            for (Progress progress : (List<Progress>) in.readObject()) {
                // A download that was running when the app stopped goes on from the bytes on disk.
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                    progress.status = Progress.PAUSE;
                }
                if (progress.status != Progress.FINISH && progress.filePath != null) {
                    progress.currentSize = new File(progress.filePath).length();
                    progress.fraction = progress.totalSize > 0
                            ? Math.min(1f, (float) progress.currentSize / progress.totalSize) : 0f;
                }
                records.put(progress.tag, progress);
            }
        } catch (Exception e) {
            Log.w(TAG, "unreadable download records in " + file + ", starting without them", e);
        }
    }

    private void write() {
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeObject(new ArrayList<>(records.values()));
        } catch (Exception e) {
            Log.w(TAG, "cannot write download records to " + file, e);
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(file)) Log.w(TAG, "cannot replace " + file);
    }
}
