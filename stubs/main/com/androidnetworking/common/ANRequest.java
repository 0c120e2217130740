// Replacement for the Fast Android Networking library (not served by any registry): a download request.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One download: fetched on a worker thread into a part file that is renamed to the target name
 * once complete; listeners are called on the main thread.
 */
public class ANRequest {

    /**
     * Waiting downloads start by priority, then in the order they were started.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "AndroidNetworking-download");
                thread.setDaemon(true);
                return thread;
            });

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url, dirPath, fileName;
    /**
     * The tag only goes into the HTTP error message here; in the library it also names requests so
     * AndroidNetworking.cancel(tag) can stop them.
     */
    private final Object tag;
    private final Priority priority;
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.tag;
        priority = builder.priority;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        EXECUTOR.execute(new Task(priority, SEQUENCE.getAndIncrement()) {
            @Override
            public void run() {
                try {
                    download();
                    MAIN.post(listener::onDownloadComplete);
                } catch (ANError error) {
                    MAIN.post(() -> listener.onError(error));
                } catch (Exception e) {
                    MAIN.post(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }

    private void download() throws IOException, ANError {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(true);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // Here a non-2xx status gives an ANError that holds only this message, while the
                // library's ANError carries the status as its error code and the server's reply as
                // its error body.
                throw new ANError("HTTP " + status + " for " + url + (tag != null ? " (" + tag + ")" : ""));
            }
            final long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dirPath);
            }
            File part = new File(dir, fileName + ".part");
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    final long sofar = done;
                    final DownloadProgressListener progress = progressListener;
                    if (progress != null) {
                        MAIN.post(() -> progress.onProgress(sofar, total));
                    }
                }
            }
            File target = new File(dir, fileName);
            if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                throw new IOException("Cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }

    private abstract static class Task implements Runnable, Comparable<Task> {
        final Priority priority;
        final long sequence;

        Task(Priority priority, long sequence) {
            this.priority = priority;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.priority.compareTo(priority);
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }

    /**
     * Collects a download's settings; build() makes the request.
     */
    public static class DownloadBuilder {
        private final String url, dirPath, fileName;
        private Object tag;
        private Priority priority = Priority.MEDIUM;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public DownloadBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
