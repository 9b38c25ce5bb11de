/*
 * Loads an image from a URL on a background thread and hands the decoded bitmap back to the view's
 * own thread. One shared instance owns a cached thread pool. bind queues a download task and
 * returns at once, and that task posts the bitmap to the view.
 */
package com.ixtalor.sdk.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.ixtalor.sdk.core.util.TextHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URL off the main thread and sets them on the view.
 */
public final class ImageManagerImpl {
    private static final ImageManagerImpl INSTANCE = new ImageManagerImpl();

    /**
     * A cached pool starts threads as needed and reuses idle ones, so several binds can download
     * side by side.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ImageManagerImpl() {
    }

    public static ImageManagerImpl with() {
        return INSTANCE;
    }

    /**
     * An empty URL, or one that gives no image, leaves the view's placeholder.
     */
    public void bind(final ImageView view, final String url) {
        if (!TextHelper.isNotEmpty(url)) {
            return;
        }
        // Opening the stream and decoding stay off the caller's thread; only setImageBitmap runs
        // on the view's thread, through post.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("ImageManagerImpl", "load " + url + " failed", e);
                }
            }
        });
    }
}
