/*
 * Fetches one URL into a local file in two steps. The constructor opens the connection and checks
 * for HTTP 200, keeping the open HttpURLConnection so that getFileSize is ready before any bytes
 * move. download then streams the body into saveFile. The connection is the state the two steps
 * share, and download closes it, so each instance serves one download after a constructor that
 * succeeded. exit may be called from another thread to end the loop.
 */
package com.zaldevex.lf_app.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP into saveDir, named by the last part of the URL (by its hash when
 * that is empty). The constructor connects (so the file size is known before download starts);
 * download then reads the body on the caller's thread.
 */
public class FileDownloader {

	private HttpURLConnection conn;
	private File saveFile;
	/**
	 * Content-Length of the file in bytes, -1 when the server does not send it.
	 */
	private int fileSize;
	/**
	 * Volatile because exit is called from a thread other than the one looping in download; the
	 * loop tests it before each read.
	 */
	private volatile boolean exit = false;

	/**
	 * @param threadNum
	 *            the number of threads asked for. The file is read by one thread (the one calling
	 *            download): the only caller fetches one manual, and one stream is enough for it.
	 */
	public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum)
			throws IOException {
		String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = String.valueOf(downloadUrl.hashCode());
		}
		saveFile = new File(saveDir, name);
		conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		// getResponseCode sends the request and reads the status, so a failing server is reported
		// here rather than in download.
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			// Disconnects before throwing, since the caller never gets an instance it could close.
			conn.disconnect();
			throw new IOException("HTTP " + code + " for " + downloadUrl);
		}
		fileSize = conn.getContentLength();
	}

	/**
	 * The file's size in bytes, the unit that download reports progress in.
	 */
	public int getFileSize() {
		return fileSize;
	}

	/**
	 * The file download writes.
	 */
	public File getSaveFile() {
		return saveFile;
	}

	/**
	 * Writes the file and calls listener.onDownloadSize with the bytes received so far after every
	 * read. Returns those bytes; stops early after exit().
	 */
	public int download(DownloadProgressListener listener) throws IOException {
		int downloaded = 0;
		// Creates saveDir when it is missing; the result is not checked, so a failure surfaces as
		// the FileOutputStream exception.
		saveFile.getParentFile().mkdirs();
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(saveFile);
		try {
			byte[] buffer = new byte[8192];
			int len;
			// exit is tested before each read, so after exit at most the read in progress
			// completes, and the count so far is returned.
			while (!exit && (len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloaded += len;
				listener.onDownloadSize(downloaded);
			}
		} finally {
			// Streams are closed and the connection dropped even when a write or the listener
			// throws.
			out.close();
			in.close();
			conn.disconnect();
		}
		return downloaded;
	}

	/**
	 * Stops a running download after its current read.
	 */
	public void exit() {
		this.exit = true;
	}
}
