/*
 * Stand-in for the cloud upload module (not served): keeps each uploaded file in a folder of the
 * temp directory and answers its file URL; callbacks arrive on the main thread.
 */
package com.cloud.upload.file.manager;

import android.os.Handler;
import android.os.Looper;

import com.torteren.secondmoveliveproject.utils.callback.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final File store = new File(System.getProperty("java.io.tmpdir"), "cloud-upload");

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void initialize(ResultCallback callback) {
        boolean ready = store.isDirectory() || store.mkdirs();
        main.post(ready ? callback::initSucess : callback::initFail);
    }

    public void upload(String dir, String path, UploadCallback callback) {
        File source = new File(path);
        File target = new File(new File(store, dir), UUID.randomUUID() + "-" + source.getName());
        try {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(source.toPath(), target.toPath());
        } catch (IOException e) {
            main.post(callback::failure);
            return;
        }
        main.post(() -> {
            callback.progress(100);
            callback.success(target.toURI().toString());
        });
    }

    public interface UploadCallback {
        void progress(int progress);

        void success(String url);

        void failure();
    }
}
