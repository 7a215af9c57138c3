/*
 * Uses a single pool of three threads and the timeouts of the last config given to initialize,
 * ignoring its context. Started downloads are numbered 1, 2, 3 and so on from a counter, whereas
 * the library derives a download's id from its URL, folder and file name, so the same file gets
 * the same id.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for PRDownloader (not served): downloads a URL over HTTP into dirPath/fileName on a
 * background thread (through a ".temp" file, renamed when complete) and reports progress,
 * completion or the error on the main thread. cancelAll stops the running downloads silently.
 */
public final class PRDownloader {
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final AtomicInteger generation = new AtomicInteger();
    private static final AtomicInteger nextId = new AtomicInteger();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    public static synchronized void cancelAll() {
        generation.incrementAndGet();
        executor.shutdownNow();
        executor = Executors.newFixedThreadPool(3);
    }

    public static final class Builder {
        private final String url, dirPath, fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Request build() {
            return new Request(url, dirPath, fileName);
        }
    }

    public interface OnProgressListener {
        void onProgress(Progress progress);
    }

    public static final class Progress {
        public final long currentBytes;
        public final long totalBytes;

        Progress(long currentBytes, long totalBytes) {
            this.currentBytes = currentBytes;
            this.totalBytes = totalBytes;
        }
    }

    public static final class Request {
        private final String url, dirPath, fileName;
        private OnProgressListener progressListener;

        Request(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public Request setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        /** Starts the download and returns its id. */
        public int start(OnDownloadListener listener) {
            int started = generation.get();
            synchronized (PRDownloader.class) {
                executor.execute(() -> {
                    String failure = run(started);
                    post(started, () -> {
                        if (failure == null) listener.onDownloadComplete();
                        else listener.onError(new Error(failure));
                    });
                });
            }
            return nextId.incrementAndGet();
        }

        // Returns null when the file is complete, else the reason it failed.
        private String run(int started) {
            File target = new File(dirPath, fileName);
            File temp = new File(dirPath, fileName + ".temp");
            HttpURLConnection connection = null;
            try {
                target.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(config.connectTimeout);
                connection.setReadTimeout(config.readTimeout);
                int code = connection.getResponseCode();
                if (code >= 400) return "HTTP " + code + " for " + url;
                long total = connection.getContentLengthLong(), current = 0, reported = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (started != generation.get()) return "cancelled";
                        out.write(buffer, 0, n);
                        current += n;
                        if (progressListener != null && (current - reported >= 65536 || current == total)) {
                            reported = current;
                            Progress progress = new Progress(current, total);
                            post(started, () -> progressListener.onProgress(progress));
                        }
                    }
                }
                target.delete();
                if (!temp.renameTo(target)) return "can't write " + target;
                return null;
            } catch (IOException | RuntimeException e) {
                temp.delete();
                return e.toString();
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }

    // Runs on the main thread unless cancelAll was called since the download started.
    private static void post(int started, Runnable action) {
        mainHandler.post(() -> {
            if (started == generation.get()) action.run();
        });
    }
}
