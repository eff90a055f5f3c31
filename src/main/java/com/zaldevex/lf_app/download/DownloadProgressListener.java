package com.zaldevex.lf_app.download;

/**
 * 下载进度监听接口
 */
public interface DownloadProgressListener {
	/**
	 * @param downloadSize
	 *            :当前下载的大小
	 */
	public void onDownloadSize(int downloadSize);
}
