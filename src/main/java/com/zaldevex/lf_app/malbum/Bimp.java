/*
 * Static helpers that the album and avatar code combine to turn a picture file into a bitmap of
 * manageable size that is the right way up, and to write bitmaps back out. compressImage and
 * revisionImageSize decode with subsampling, readPictureDegree and rotateBitmap correct
 * orientation, getImageType looks at the file header, and saveBitmap hands the result to
 * FileCacheUtil. act_bool is process-wide state shared by the picking activities.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.util.Iutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for the album and the avatar: decode smaller, read the EXIF rotation, rotate and
 * save.
 */
public class Bimp {

	/**
	 * ImageGridActivity returns its pick to PicsActivity only while this is true, and clears it;
	 * PicsActivity sets it again whenever a child returns. It starts true so that the first pick
	 * is returned too.
	 */
	public static boolean act_bool = true;

	/**
	 * revisionImageSize halves the picture until both sides are at most this many pixels.
	 */
	private static final int MAX_SIDE = 1000;

	/**
	 * Decodes a drawable or raw resource as RGB_565, which takes half the memory of ARGB_8888.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		// decodeStream returns null when the resource is not a decodable image.
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * Decodes the file at path with a power-of-two sample size, so that its longest side is at
	 * most maxSize pixels. Returns null when the file cannot be decoded.
	 */
	public static Bitmap compressImage(String path, int maxSize) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight and allocates no pixels.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		int longest = Math.max(opt.outWidth, opt.outHeight);
		int sample = 1;
		// Example: a 4000x3000 photo with maxSize 1000 tests 4000, 2000, then 1000 and stops at
		// sample 4, giving about 1000x750. An unreadable file leaves both sizes at -1, so sample
		// stays 1 and the second decode returns null.
		while (longest / sample > maxSize) {
			sample *= 2;
		}
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opt);
	}

	/**
	 * Removes the backslashes that JSON escaping leaves in an address ("http:\/\/..." becomes
	 * "http://..."). A null address is returned as it is.
	 */
	public static String deleteEscape(String uri) {
		if (uri == null) {
			return null;
		}
		// Every backslash is removed, not only those before a slash.
		return uri.replace("\\", "");
	}

	/**
	 * Returns a new bitmap turned clockwise by degree. The result is always a new bitmap, because
	 * FileCacheUtil.handleImage recycles the one it passes in.
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// With filter true, createBitmap sizes the output to the rotated bounds, so a 90 or 270
		// turn swaps width and height.
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap hands back the source itself when there is nothing to turn.
		if (rotated == bitmap) {
			// The copy is immutable, and the caller always owns a bitmap separate from the one it
			// passed in, so it can recycle either.
			rotated = bitmap.copy(bitmap.getConfig(), false);
		}
		return rotated;
	}

	/**
	 * The rotation (0, 90, 180 or 270) that the EXIF orientation of the picture at path asks for;
	 * 0 when the file has no EXIF data or cannot be read.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Orientations outside these three cases, the mirrored ones included, leave degree at
			// 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * GIF when the file starts with the "GIF8" signature, JPG otherwise.
	 */
	public static Image.ImageType getImageType(File file) {
		byte[] head = new byte[4];
		int n = 0;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// A single read may return fewer than 4 bytes, or -1 for an empty file; the n == 4
			// test then fails and the file counts as JPG.
			n = in.read(head);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The four signature bytes are ASCII, so decoding them with the platform charset still
		// matches "GIF8".
		if (n == 4 && "GIF8".equals(new String(head))) {
			return Image.ImageType.GIF;
		}
		return Image.ImageType.JPG;
	}

	/**
	 * Decodes the picture at path, halved until both sides are at most MAX_SIDE pixels
	 * (compressImage with MAX_SIDE). Returns null when the file cannot be decoded.
	 */
	public static Bitmap revisionImageSize(String path) {
		return compressImage(path, MAX_SIDE);
	}

	/**
	 * Saves bm as a JPEG named by the current time in IApplication.FILE_CACHE_DIR and returns its
	 * path, or null when it cannot be written. FileCacheUtil.saveImage writes it and recycles bm.
	 */
	public static String saveBitmap(Bitmap bm) {
		return saveBitmap(bm, 90);
	}

	/** As saveBitmap(Bitmap), at the given JPEG quality. */
	public static String saveBitmap(Bitmap bm, int quality) {
		File dir = new File(IApplication.FILE_CACHE_DIR);
		// The directory is made first so that the write does not fail on a missing folder.
		dir.mkdirs();
		File file = FileCacheUtil.saveImage(IApplication.appContext, bm,
				new File(dir, Iutil.getChildName() + ".jpg"), quality);
		return file == null ? null : file.getAbsolutePath();
	}
}
