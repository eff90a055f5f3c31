/*
 * Sets up per-media cache directories and names cache files by string hash code. Before an image
 * is used, getCompress reads only the file's bounds to find how far its longest side exceeds a
 * target. handleImage then either returns the original file or writes a scaled, optionally rotated
 * JPEG into the image cache through saveImage. getImage builds an Image record for a local or
 * remote path. The two-argument saveImage downloads a remote image to the app's images directory,
 * shows toasts along the way, and asks the media scanner to index the saved file.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.zaldevex.lf_app.util.FileUtil;
import com.zaldevex.lf_app.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCacheUtil {
	
	/**
	 * Target length in pixels for an image's longest side (2048). It is used when the caller
	 * passes no size, or passes zero or a negative size.
	 */
	private static final int DEFAULT_IMAGE_SIZE = 2 * 1024;

	//获取图片缓存目录
	public static File getImageCacheDir(Context context) {
		return FileUtil.getFileCacheDir(context, "image");
	}
	
	//获取音频缓存目录
	public static File getAudioCacheDir(Context context) {
		return FileUtil.getFileCacheDir(context, "audio");
	}
	
	//获取视频缓存目录
	public static File getVideoCacheDir(Context context) {
		return FileUtil.getFileCacheDir(context, "video");
	}
	
	//获取缓存文件名
	public static String getImageCacheName(String imageUrl) {
		// String.hashCode can be negative, so a name may begin with '-'. Different inputs can also
		// collide on the same name.
		return String.valueOf(imageUrl.hashCode());
	}
	
	public static File handleImage(Context context, String imagePath, boolean isRotating) {
		return handleImage(context, imagePath, DEFAULT_IMAGE_SIZE, isRotating);
	}
	
	public static File handleImage(Context context, String imagePath, int imageSize, boolean isRotating) {
		File imageFile = null;
		if (!TextUtils.isEmpty(imagePath)) {
			int sampleSize = getCompress(imagePath, imageSize);
			// A result of 100 means the longest side already fits, or the bounds could not be
			// read, so the original file is returned untouched.
			if (sampleSize < 100) {
				// The timestamp name is hashed again. Two calls within the same millisecond
				// therefore write to the same cache file.
				String imageFileName = System.currentTimeMillis() + ".jpg";
				File cacheImageFile = new File(getImageCacheDir(context), getImageCacheName(imageFileName));
				Bitmap bitmap = Bimp.compressImage(imagePath, imageSize);
				Bitmap image = bitmap;
				//过长或过宽的图片不旋转
				if (isRotating && bitmap.getWidth() <= bitmap.getHeight() * 3 && bitmap.getHeight() <= bitmap.getWidth() * 3) {
					image = Bimp.rotateBitmap(Bimp.readPictureDegree(imagePath), bitmap);
					// The decoded bitmap is recycled after rotateBitmap returns, and only the
					// returned image is saved.
					bitmap.recycle();
				}
				// saveImage recycles the bitmap and returns null if the cache file cannot be
				// opened.
				imageFile = saveImage(context, image, cacheImageFile, 100);
			} else {
				imageFile = new File(imagePath);
			}
		}
		return imageFile;
	}
	
	/**
	 * Returns the percentage that the longest side must be scaled to, to fit dstSize. For example,
	 * a 4000x3000 image with a 2048 target gives 204800/4000 = 51. A 1000x800 image gives 100.
	 */
	public static int getCompress(String path, int dstSize) {
		try {  
            //只解码出outWidth, outHeight，并不真正去申请内存存放图片  
            BitmapFactory.Options optionOne = new BitmapFactory.Options();  
            // Only outWidth and outHeight are filled in. No pixel memory is allocated.
            optionOne.inJustDecodeBounds = true;  
            FileInputStream fInputStream = new FileInputStream(path);  
            BitmapFactory.decodeStream(fInputStream, null, optionOne);  
            fInputStream.close();
            int reqSize = dstSize > 0 ? dstSize : DEFAULT_IMAGE_SIZE;
            int reqWidth = reqSize;  
            int reqHeight = reqSize;  
            int width_tmp = optionOne.outWidth;
    		int height_tmp = optionOne.outHeight;
    		//按最长边计算压缩百分比
    		int percent = 100;
    		// A square image takes this branch, so width is compared against the target.
    		if (width_tmp >= height_tmp) {
    			if (width_tmp > reqWidth) {
    				// Integer division has already truncated the value before Math.ceil runs, so
    				// 51.2 becomes 51, not 52.
    				percent = (int) Math.ceil(reqWidth * 100 / width_tmp);
    			}
    		} else if (width_tmp < height_tmp) {
    			if (height_tmp > reqHeight) {
    				percent = (int) Math.ceil(reqHeight * 100 / height_tmp);
    			}
    		}
            return percent;
        } catch (IOException e) {  
            e.printStackTrace();  
            // An unreadable file reports 100, which makes handleImage fall back to the original
            // path.
            return 100;
        }  
	}
	
	/**
	 * Writes bm as a JPEG at the given quality and returns cacheImageFile. It returns null if
	 * either argument is null or the file cannot be opened. The stream is closed in the finally
	 * block.
	 */
	public static File saveImage(Context context, Bitmap bm, File cacheImageFile, int quality) {
		File imageFile = null;
		if (bm != null && cacheImageFile != null) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(cacheImageFile);
				bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				// The bitmap is recycled here, so the caller must not draw or reuse it afterwards.
				bm.recycle();
				imageFile = cacheImageFile;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return imageFile;
	}
	
	/**
	 * For an existing local file, the type comes from the file itself via Bimp.getImageType.
	 * Otherwise the type is guessed from the path's ending. Both the full and thumbnail URIs are
	 * set to the same string.
	 */
	public static Image getImage(String imageUri) {
		Image image = new Image();
		File imageFile = new File(imageUri);
		if (imageFile.exists()) {
			image.setImageUri(imageUri);
			image.setThumbUri(imageUri);
			image.setImageType(Bimp.getImageType(new File(imageUri)));
		} else {
			try {
				image.setImageUri(imageUri);
				image.setThumbUri(imageUri);
				// The check is case-sensitive and limited to these two spellings. For example,
				// "a.Gif" is typed as JPG. Any path ending in "gif" counts, even without a dot.
				if (image.getImageUri().endsWith("gif") || image.getImageUri().endsWith("GIF")) {
					image.setImageType(Image.ImageType.GIF);
				} else {
					image.setImageType(Image.ImageType.JPG);
				}
			} catch (Exception e) {
				e.printStackTrace();
				image.setImageUri(imageUri);
				image.setThumbUri(imageUri);
			}
		}
		return image;
	}
	
	/**
	 * Downloads a remote image. Empty input and existing local files are rejected with a toast
	 * before any download starts.
	 */
	public static void saveImage(final Context context, String imageUri) {
		if (TextUtils.isEmpty(imageUri)) {
			ToastUtil.popoToast("地址无效...");
			return;
		}
		if (new File(imageUri).exists()) {
			ToastUtil.popoToast("您选择的是本地图片 " );
			return;
		}
		Image image = getImage(imageUri);
		String downloadPath = image.getImageUri();
	    DownloadUtil downloadUtil = new DownloadUtil(context);
	    // No system notification is shown. Feedback comes only from the toasts in the listener
	    // below.
	    downloadUtil.setNotification(false);
		downloadUtil.setSaveDir(FileUtil.getFileDir(context, "images", false));
		downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
			@Override
			public void onStart() {
				ToastUtil.popoToast("开始下载...");
			}
			
			@Override
			public void onProgress(int progress) {
			}
			
			@Override
			public void onFinish(File saveFile) {
				ToastUtil.popoToast("保存路径: " + saveFile.getAbsolutePath());
				// The broadcast asks the media scanner to index the saved file, so gallery apps
				// can find it.
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(saveFile)));
			}
			
			@Override
			public void onFailure() {
				ToastUtil.popoToast("保存失败!");
			}
		});
		downloadUtil.download(downloadPath);
	}
}
