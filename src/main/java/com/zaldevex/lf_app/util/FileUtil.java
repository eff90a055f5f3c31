/*
 * Chooses private app directories, preferring external storage and falling back to internal
 * storage when it is not available, and saves bitmaps again through Bimp.
 */
package com.zaldevex.lf_app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaldevex.lf_app.malbum.Bimp;

import java.io.File;

public class FileUtil {

	/**
	 * 缓存目录下的子目录 dirName，不存在时创建。外部缓存不可用时用内部缓存目录.
	 */
	public static File getFileCacheDir(Context context, String dirName) {
		return getFileDir(context, dirName, true);
	}

	/**
	 * isCache 为 true 时同 getFileCacheDir；为 false 时是长期保存文件的目录（外部文件目录，不可用时用内部文件目录）.
	 */
	public static File getFileDir(Context context, String dirName, boolean isCache) {
		// Both external getters return null when external storage is unavailable, which the next
		// check catches.
		File root = isCache ? context.getExternalCacheDir() : context.getExternalFilesDir(null);
		if (root == null) {
			root = isCache ? context.getCacheDir() : context.getFilesDir();
		}
		File dir = new File(root, dirName);
		if (!dir.exists()) {
			// The result of mkdirs is not checked; dir is returned either way.
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 把 bm 另存为 IApplication.FILE_CACHE_DIR 下的新 JPEG，返回新文件路径；原文件 path 不改动.
	 * bm 为 null 或写入失败时返回 path. 写入后 bm 被回收.
	 */
	public static String saveBitmap(String path, Bitmap bm) {
		if (bm == null) {
			return path;
		}
		// Quality 100 here, where Bimp.saveBitmap(Bitmap) uses 90.
		String saved = Bimp.saveBitmap(bm, 100);
		return saved == null ? path : saved;
	}
}
