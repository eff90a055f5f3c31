package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaldevex.lf_app.application.IApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

	/**
	 * Whether to show the download in the status bar. The only caller (FileCacheUtil) passes
	 * false, so no notification is ever built.
	 */
	private boolean notification;
	private File saveDir;
	private OnDownloadListener listener;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The context is not needed: no notification is built and the file goes to setSaveDir.
	 */
	public DownloadUtil(Context context) {
	}

	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public void setSaveDir(File saveDir) {
		this.saveDir = saveDir;
	}

	public void setOnDownloadListener(OnDownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Saves url under saveDir by the last part of its path (by its hash when that is empty).
	 */
	public void download(final String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = String.valueOf(url.hashCode());
		}
		final File saveFile = new File(saveDir, name);
		post(new Runnable() {
			public void run() {
				listener.onStart();
			}
		});
		IApplication.executors.submit(new Runnable() {
			public void run() {
				try {
					fetch(url, saveFile);
					post(new Runnable() {
						public void run() {
							listener.onFinish(saveFile);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					saveFile.delete();
					post(new Runnable() {
						public void run() {
							listener.onFailure();
						}
					});
				}
			}
		});
	}

	private void fetch(String url, File saveFile) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			int total = conn.getContentLength();
			saveDir.mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(saveFile);
			try {
				byte[] buffer = new byte[8192];
				int received = 0;
				int lastPercent = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					received += len;
					if (total > 0) {
						final int percent = (int) (received * 100L / total);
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
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}
}
