/*
 * Lets the user take a photo, pick from the album through PicsActivity, or cancel, then returns
 * the chosen image paths in a "paths" string-list extra. Camera and album images are first rotated
 * upright by rotatePic. When cropping is enabled, the image is passed to the system crop activity,
 * which writes to cropImageUri, and that path becomes the result. onActivityResult tells the three
 * steps apart by their request codes: 6 for the camera, 7 for the album, 8 for the crop. Callers
 * start the screen with one of the launch methods, which fill in the extras that onCreate reads.
 */
package com.zaldevex.lf_app.malbum;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.util.FileUtil;
import com.zaldevex.lf_app.util.Iutil;

import java.io.File;
import java.util.ArrayList;

public class ChangePictureActivity extends BaseActivity implements View.OnClickListener{
	
	private Button ibFromAlbum,ibTake,ibCancel;


	public static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int PHOTO_RESULT = 7;

	private static final int DEFAULT_CROP_SIZE = 256;
	private static final int FLAG_TAKE_PHOTO = 6, CROP_RESULT = 8;
	// 头像名称
	private static String localTempImageFileName = "head_photo.png";
	private String takePhotoString;
	private ArrayList<String> mPaths ;
	private int max;

	/**
	 * 图片剪切路径
	 */
	private String IMAGE_FILE_LOCATION = "";
	private Uri cropImageUri;

	private Point CropPoint;
	private boolean needCrop = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_photo);
		// The crop output file lives in the app cache folder, with a name from Iutil.getChildName
		// and a .png suffix.
		IMAGE_FILE_LOCATION = new File(IApplication.FILE_CACHE_DIR, Iutil.getChildName()+".png").getAbsolutePath();
		cropImageUri = Uri.parse("file://" + IMAGE_FILE_LOCATION);
		if (getIntent() != null) {
			// Defaults apply when an extra is absent: cropping is on and max is 1.
			needCrop = getIntent().getBooleanExtra("need_crop", true);
			CropPoint = getIntent().getParcelableExtra("point");
			takePhotoString = getIntent().getStringExtra("takePhotoString");
			mPaths = getIntent().getStringArrayListExtra("paths");
			max = getIntent().getIntExtra("max", 1);
		}

		ibFromAlbum = (Button) findViewById(R.id.ib_change_photo_fromalbum);
		ibTake = (Button) findViewById(R.id.ib_change_photo_take);
		// The take-photo label is replaced only by a non-empty string; otherwise the layout text
		// stays.
		if (!TextUtils.isEmpty(takePhotoString)) {
			ibTake.setText(takePhotoString);
		}
		ibCancel = (Button) findViewById(R.id.ib_change_photo_cancel);
		ibCancel.setOnClickListener(this);
		ibTake.setOnClickListener(this);
		ibFromAlbum.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.ib_change_photo_take:
            doTakePhoto();
            break;
        case R.id.ib_change_photo_fromalbum:
            doGoToImg();
            break;
        case R.id.ib_change_photo_cancel:
            finish();
            break;
		}
	}

	private void doGoToImg() {
		Intent intent = new Intent(ChangePictureActivity.this, PicsActivity.class);
		intent.putExtra("paths",mPaths);
		intent.putExtra("max",max);
		startActivityForResult(intent, PHOTO_RESULT);
	}

	private void doTakePhoto() {
		// 初始化图片名称
		localTempImageFileName = Iutil.getChildName()+".png";
		String storageState = Environment.getExternalStorageState(); // 判断是否插入SD卡
		// Without mounted external storage, nothing happens and the screen stays open.
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File filePath = new File(IApplication.FILE_CACHE_DIR);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 拍照

				File f = new File(filePath, localTempImageFileName);
				// 换成Uri类型
				Uri u = Uri.fromFile(f);
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				// The camera writes the full image to that file instead of returning a thumbnail
				// in the result intent.
				startActivityForResult(intent, FLAG_TAKE_PHOTO);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == FLAG_TAKE_PHOTO && resultCode == RESULT_OK) {
			ArrayList<String> paths = new ArrayList<>();
			File file = new File(IApplication.FILE_CACHE_DIR, localTempImageFileName);
			// With cropping on, the rotated camera image goes on to the crop step, and finishing
			// waits for the crop result.
			if (needCrop) {
				startPhotoZoom(Uri.fromFile(new File(rotatePic(file.getAbsolutePath()))), CropPoint);
			}else {
				String p = rotatePic(file.getAbsolutePath());
				paths.add(p);
				Intent intent = new Intent();
				intent.putExtra("paths",paths);
				setResult(RESULT_OK, intent);
				finish();
			}
		}else if (requestCode == PHOTO_RESULT && resultCode == RESULT_OK) {
			ArrayList<String> paths = data.getStringArrayListExtra("paths");
			if (needCrop) {
				// Only the first picked path is cropped; an empty pick returns without finishing,
				// leaving the screen open.
				if (paths.size() > 0) {
					startPhotoZoom(Uri.fromFile(new File(rotatePic(paths.get(0)))), CropPoint);
				}
				return;
			}else {
				if(paths.size() > 0){
					setResult(RESULT_OK, data);
				}else {
					// An empty pick without cropping returns the rotated crop output path instead,
					// when an earlier crop left that file.
					if (cropImageUri != null && new File(cropImageUri.getPath()).exists()) {
						Intent intent = new Intent();
						paths.add(rotatePic(cropImageUri.getPath()));
						intent.putExtra("paths",paths);
						setResult(RESULT_OK, intent);
					}
				}
				finish();
			}
		}
		else if (requestCode == CROP_RESULT && resultCode == RESULT_OK) {
			ArrayList<String> paths = new ArrayList<>();
			if (cropImageUri != null) {
				Intent intent = new Intent();
				paths.add(cropImageUri.getPath());
				intent.putExtra("paths",paths);
				setResult(RESULT_OK, intent);
			}
			finish();
		}
		// The superclass sees every result, including canceled ones, which this method otherwise
		// ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads a size-limited bitmap, rotates it by the degree read from the file, saves it through
	 * FileUtil.saveBitmap with the original path, and returns the path that call gives back.
	 */
	private String rotatePic(String path) {
		File file = new File(path);
		Bitmap bm = Bimp.revisionImageSize(path);
		int degree = Bimp.readPictureDegree(file.getAbsolutePath());
		bm = Bimp.rotateBitmap(degree, bm);
		return FileUtil.saveBitmap(file.getAbsolutePath(), bm);
	}

	/*
	 * 裁剪头像
	 */
	private void startPhotoZoom(Uri data, Point cropPoint) {
		// A given point sets the crop width and height, for example 300 by 200; without one the
		// crop falls back to a 256 by 256 square.
		if (cropPoint != null) {
			startPhotoZoom(data, cropPoint.x, cropPoint.y);
		}else {
			startPhotoZoom(data);
		}
	}


	public void startPhotoZoom(Uri uri) {
		startPhotoZoom(uri, DEFAULT_CROP_SIZE);
	}

	public void startPhotoZoom(Uri uri,int size){
		startPhotoZoom(uri, size, size);
	}

	public void startPhotoZoom(Uri uri, int width, int height) {
		// Removing the old output first means a file at cropImageUri can exist only if this crop
		// writes it, which the empty-pick branch relies on.
		File file = new File(IMAGE_FILE_LOCATION);
		if (file.exists()) {
			file.delete();
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true"); // aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		// With return-data false, the cropped image is read back from cropImageUri and not from
		// the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, CROP_RESULT);
	}

	/**
	 * Used from an activity when crop is optional; max is fixed at 1, since cropping uses only one
	 * image.
	 */
	public static void launch(Activity context,boolean needCrop,int requestCode,Point cropXy,ArrayList<String> paths){
		Intent intent = new Intent(context,ChangePictureActivity.class);
		intent.putExtra("need_crop",needCrop);
		intent.putExtra("point",cropXy);
		intent.putExtra("paths",paths);
		intent.putExtra("max", 1);
		context.startActivityForResult(intent, requestCode);
	}


	/**
	 * Album picks with up to max images and no crop, with the result delivered to the activity.
	 */
	public static void launch(Activity context,int requestCode,ArrayList<String> paths,int max){
		Intent intent = new Intent(context,ChangePictureActivity.class);
		intent.putExtra("need_crop", false);
		intent.putExtra("paths", paths);
		intent.putExtra("max", max);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as the previous method, but the result goes to the fragment's onActivityResult, since
	 * the fragment starts the activity.
	 */
	public static void launch(Fragment fg,Activity context,int requestCode,ArrayList<String> paths,int max){
		Intent intent = new Intent(context,ChangePictureActivity.class);
		intent.putExtra("need_crop", false);
		intent.putExtra("paths", paths);
		intent.putExtra("max", max);
		fg.startActivityForResult(intent, requestCode);
	}

	/**
	 * Fragment version of the crop-capable launch; the point carries the crop width and height.
	 */
	public static void launchFrag(Fragment frag, Context context,boolean needCrop,int requestCode,Point cropXy,ArrayList<String> paths){
		Intent intent = new Intent(context,ChangePictureActivity.class);
		intent.putExtra("need_crop",needCrop);
		intent.putExtra("point",cropXy);//裁剪图片的宽高
		intent.putExtra("paths",paths);
		intent.putExtra("max", 1);
		frag.startActivityForResult(intent, requestCode);
	}
}
