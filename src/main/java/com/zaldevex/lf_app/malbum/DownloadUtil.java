/*
 * Wraps FileDownloader for UI callers. download posts onStart, runs fetch on the shared executor,
 * then posts onFinish or onFailure through a main-looper Handler, so the listener never runs on
 * the worker thread. setSaveDir and setOnDownloadListener must be called before download, because
 * both fields are read without checks. fetch turns byte counts into whole percents and posts only
 * changes, so the main thread does not get a message for every 8 KB read.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.download.DownloadProgressListener;
import com.zaldevex.lf_app.download.FileDownloader;

import java.io.File;
import java.io.IOException;

/**
 * Downloads one file over HTTP into a folder. The transfer runs on IApplication.executors, and
 * every listener call arrives on the main thread.
 */
public class DownloadUtil {

	public interface OnDownloadListener {
		void onStart();

		/**
		 * @param progress percent received, 0 to 100 (stays 0 when the server sends no length)
		 */
		void onProgress(int progress);

		void onFinish(File saveFile);

		void onFailure();
	}

	private File saveDir;
	private OnDownloadListener listener;
	/**
	 * Bound to the main looper when constructed, so a DownloadUtil can be built on any thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The context is not needed: no notification is built and the file goes to setSaveDir.
	 */
	public DownloadUtil(Context context) {
	}

	/**
	 * Whether to show the download in the status bar. The only caller (FileCacheUtil) passes
	 * false, so no notification is ever built and the value is not kept.
	 */
	public void setNotification(boolean notification) {
	}

	public void setSaveDir(File saveDir) {
		this.saveDir = saveDir;
	}

	public void setOnDownloadListener(OnDownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Saves url under saveDir through FileDownloader, by the last part of its path (by its hash
	 * when that is empty).
	 */
	public void download(final String url) {
		// Posted rather than called, so onStart runs on the main thread even when download is
		// called elsewhere; being queued first on the same Handler, it arrives before any progress
		// or result.
		post(new Runnable() {
			public void run() {
				listener.onStart();
			}
		});
		IApplication.executors.submit(new Runnable() {
			public void run() {
				try {
					final File saveFile = fetch(url);
					post(new Runnable() {
						public void run() {
							listener.onFinish(saveFile);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					post(new Runnable() {
						public void run() {
							listener.onFailure();
						}
					});
				}
			}
		});
	}

	/**
	 * Returns the file written; a file left part-written by a failed read is deleted.
	 */
	private File fetch(String url) throws IOException {
		// The constructor connects and may throw before any file exists, so in that case nothing
		// is deleted.
		FileDownloader loader = new FileDownloader(null, url, saveDir, 1);
		final int total = loader.getFileSize();
		try {
			loader.download(new DownloadProgressListener() {
				private int lastPercent = 0;

				public void onDownloadSize(int received) {
					if (total > 0) {
						// The multiply is done in long so that received * 100 cannot overflow an
						// int. Example: 3,500,000 of 10,000,000 bytes gives 35.
						final int percent = (int) (received * 100L / total);
						// Because lastPercent starts at 0, the first post is the first nonzero
						// percent; a file read in one buffer posts 100 only once.
						if (percent != lastPercent) {
							lastPercent = percent;
							post(new Runnable() {
								public void run() {
									listener.onProgress(percent);
								}
							});
						}
					}
				}
			});
		} catch (IOException e) {
			loader.getSaveFile().delete();
			// Rethrown so that download still reports onFailure.
			throw e;
		}
		return loader.getSaveFile();
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}
}
