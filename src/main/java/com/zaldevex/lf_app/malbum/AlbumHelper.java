/*
 * Builds an in-memory index of the device's images. A MediaStore query sorted by date taken is
 * walked once, and each row is appended to the ImageBucket for its bucket id, creating the bucket
 * the first time that id appears. The result is cached in the singleton, so init must run with a
 * Context before the first getImagesBucketList, and later calls reuse the cached list unless
 * refresh is asked.
 */
package com.zaldevex.lf_app.malbum;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from MediaStore and groups them by folder (bucket). One instance
 * serves the whole app.
 */
public class AlbumHelper {

	/**
	 * Created lazily by getHelper; every caller shares this instance and so the same cached list.
	 */
	private static AlbumHelper instance;

	private ContentResolver cr;
	private List<ImageBucket> bucketList;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// buildBucketList queries through this resolver, so init must come before the first
		// getImagesBucketList.
		cr = context.getContentResolver();
	}

	/**
	 * The buckets in the order their newest picture was taken, each with its pictures newest
	 * first. With refresh false the list read last time is returned, if there is one.
	 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || bucketList == null) {
			bucketList = buildBucketList();
		}
		return bucketList;
	}

	private List<ImageBucket> buildBucketList() {
		// LinkedHashMap keeps insertion order, and rows arrive newest first, so each bucket is
		// inserted when its newest picture is read. Example: rows A1, B1, A2 give buckets A then
		// B, with A holding A1 then A2.
		Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_TAKEN + " DESC");
		// query returns null when there is no media provider.
		if (cur != null) {
			while (cur.moveToNext()) {
				String bucketId = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cur.getString(cur
							.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					bucket.imageList = new ArrayList<ImageItem>();
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(cur.getColumnIndex(MediaStore.Images.Media._ID));
				item.imagePath = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));
				bucket.imageList.add(item);
				// count grows by one with each add, so it always equals imageList.size().
				bucket.count++;
			}
			cur.close();
		}
		// A fresh list, so the cached value is not the map's values view.
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
