/*
 * Process-wide holder. At start-up it sets the static context and the image cache path. It also
 * offers a static thread pool and a key-value map for handing objects between screens.
 */
package com.zaldevex.lf_app.application;

import android.content.Context;

import com.zaldevex.lf_app.util.AppUtil;
import com.zaldevex.lf_app.util.FileUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Application (named in the manifest). It is the AppUtil application, with the context,
 * the shared thread pool, the picture cache dir and an in-memory store that screens hand data
 * through.
 */
public class IApplication extends AppUtil {

	/**
	 * Set first thing in onCreate; BaseParse, IDBhelper, OkhttpUtil and Iutil read it.
	 */
	public static Context appContext;

	/**
	 * A cached pool creates a thread for a task when none is idle and reuses idle threads.
	 */
	public static ExecutorService executors = Executors.newCachedThreadPool();

	/**
	 * 拍照、裁剪和旋转后的图片存放目录.
	 */
	public static String FILE_CACHE_DIR;

	private static Map<String, Object> data = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		appContext = getApplicationContext();
		// appContext is assigned before super.onCreate(), so it is already set while the
		// superclass starts up.
		super.onCreate();
		FILE_CACHE_DIR = FileUtil.getFileCacheDir(this, "image").getAbsolutePath();
	}

	public static void setData(String key, Object value) {
		data.put(key, value);
	}

	public static Object getData(String key) {
		return data.get(key);
	}

	public static void remove(String key) {
		data.remove(key);
	}
}
