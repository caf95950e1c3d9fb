/*
 * Loads bitmaps from the app's assets on a background thread, caches them in memory and delivers
 * results through a Handler. load() answers at once from the cache or queues a Request and makes
 * sure a loader thread is running; LoaderTask drains the queue, decodes each asset through
 * BitmapSampler, caches it and posts the callback. The queue and loaderThread are guarded by the
 * loader's own lock.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getName();
	protected interface BitmapCache {
		Bitmap get(String path);
		void put(String path, Bitmap bitmap);
		boolean contains(String path);
	}
	/**
	 * Values are soft references, so contains can stay true after the bitmap was reclaimed while
	 * get then returns null; every caller here checks both.
	 */
	protected static final class MemoryCache implements ImageLoader.BitmapCache {
		private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<>();
		public MemoryCache() {
			// do nothing
		}
		@Override
		public final synchronized Bitmap get(String key) {
			return this.map.get(key).get();
		}
		@Override
		public final synchronized void put(String key, Bitmap bitmap) {
			this.map.put(key, new SoftReference<>(bitmap));
		}
		@Override
		public final synchronized boolean contains(String key) {
			return this.map.containsKey(key);
		}
	}
	public interface LoadCallback {
		void onLoaded(BitmapDrawable bitmap);
	}

	final class LoaderTask implements Runnable {
		private LoaderTask() {
			// do nothing
		}
		@Override
		public final void run() {
			// The lock is on the task, so only one thread drains the queue at a time. The queue and
			// the thread are shared with load() under the loader's own lock.
			synchronized (this) {
				while (true) {
					final Request request;
					synchronized (ImageLoader.this) {
						if (ImageLoader.this.queue.isEmpty()) {
							// A request queued from now on finds a new thread to start.
							ImageLoader.this.loaderThread = new Thread(ImageLoader.this.loaderTask);
							break;
						}
						request = ImageLoader.this.queue.remove(0);
					}
					if (request == null) break;
					if (ImageLoader.this.cache.contains(request.path)) {
						final Bitmap cachedBitmap = ImageLoader.this.cache.get(request.path);
						if (cachedBitmap != null) {
							ImageLoader.this.handler.post(new Runnable() {
								@Override
								public final void run() {
									if (request.callback != null) {
										// Read again on the handler thread; if the soft reference
										// was cleared in the meantime, the callback is skipped.
										final Bitmap bitmap = ImageLoader.this.cache.get(request.path);
										if (bitmap != null) {
											request.callback.onLoaded(new BitmapDrawable(bitmap));
										}
									}
								}
							});
							continue;
						}
					}
					Context context = null;
					if (ImageLoader.this.contextRef != null) {
						context = ImageLoader.this.contextRef.get();
					}
					if (context != null) {
						// A failed open, decode or close lands in the catch below, and the request
						// ends without any callback.
						try {
							final InputStream inputStream = context.getResources().getAssets().open(request.path);
							try {
								final Bitmap bitmap = BitmapSampler.decodeSampled(inputStream);
								if (bitmap != null) {
									ImageLoader.this.cache.put(request.path, bitmap);
									final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
									ImageLoader.this.handler.post(new Runnable() {
										@Override
										public final void run() {
											if (request.callback != null) request.callback.onLoaded(drawable);
										}
									});
								}
							} finally {
								inputStream.close();
							}
						}
						catch (IOException e) {
							// do nothing
						}
					}
				}
			}
		}
	}
	final class Request {
		final String path;
		final LoadCallback callback;
		public Request(String path, LoadCallback callback) {
			this.path = path;
			this.callback = callback;
		}
	}
	
	/**
	 * Built on the thread that creates the loader, so every callback runs on that thread's looper.
	 */
	private final Handler handler = new Handler();
	private final LoaderTask loaderTask = new LoaderTask();
	/**
	 * Held weakly; once the context is collected, queued requests are dropped without a callback.
	 */
	private WeakReference<Context> contextRef = null;
	private Thread loaderThread = new Thread(this.loaderTask);
	final BitmapCache cache;
	private final ArrayList<Request> queue;
	
	public static ImageLoader create(Context context) {
		return new ImageLoader(new MemoryCache(), context);
	}
	
	private ImageLoader(BitmapCache cache, Context context) {
		this.cache = cache;
		this.queue = new ArrayList<>();
		this.contextRef = new WeakReference<>(context);
	}
	
	/**
	 * On a live cache hit, returns the drawable straight away and never calls the callback;
	 * otherwise returns null, and the callback later gets the result on the handler thread.
	 */
	public final synchronized BitmapDrawable load(final String path, final LoadCallback callback) {
		if (this.cache.contains(path)) {
			final Bitmap bitmap = this.cache.get(path);
			if (bitmap != null) return new BitmapDrawable(bitmap);
		}
		this.queue.add(new Request(path, callback));
		// A NEW thread is either the first one or the fresh one the task leaves after draining. A
		// running thread still sees this request, because it quits only after finding the queue
		// empty under this same lock.
		if (this.loaderThread.getState() == Thread.State.NEW) {
			this.loaderThread.start();
		}
		else if (this.loaderThread.getState() == Thread.State.TERMINATED) {
			this.loaderThread = new Thread(this.loaderTask);
			this.loaderThread.start();
		}
		return null;
	}
}
