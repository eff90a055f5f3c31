/*
 * An ImageView that chooses how to load a string path or URI. An empty value shows the error
 * drawable. A path naming an existing file is decoded locally. Anything else goes to Glide. Level
 * decides whether local files are compressed or loaded as file URIs, and which URI of an Image is
 * used. Every constructor calls init, so a new view starts at Thumbnail with both drawables set.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.application.IApplication;

import java.io.File;

public class NetworkImageView extends ImageView {

	/**
	 * Thumbnail decodes local files through Bimp at defaultImageSize. ORIGINAL hands them to
	 * Glide.
	 */
	public enum Level {
		Thumbnail(1), ORIGINAL(0);
		private int level;

		Level(int level) {
			this.level = level;
		}

		public int getLevel() {
			return this.level;
		}
	}

	protected Context mContext;
	/**
	 * Passed to Bimp.compressImage only on the Thumbnail local path.
	 */
	protected int defaultImageSize = 1024;
	protected int loadingImageRes, errorImageRes;
	protected boolean isScale = false;
	protected Level level;

	public NetworkImageView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public void setImageBitmap(Bitmap bitmap) {
		// A null bitmap, such as a failed decode, falls back to the error drawable instead of
		// clearing the view.
		if (bitmap != null) {
			super.setImageBitmap(bitmap);
		} else {
			setImageResource(errorImageRes);
		}
	}

	public void setImageUri(String imageUri) {
		// TextUtils.isEmpty is true for both null and "".
		if (TextUtils.isEmpty(imageUri)) {
			setImageResource(errorImageRes);
		} else {
			// Locality means file existence, so a local path whose file is missing is sent to
			// Glide.
			if (isLocal(imageUri)) {
				showLocalImage(imageUri);
			} else {
				showNetworkImage(imageUri);
			}
		}
	}

	public void setImageUri(Image image) {
		// Only the thumb URI is tested for locality. When it is empty, the network overload
		// chooses the URI by level.
		String imageUri = image.getThumbUri();
		if (TextUtils.isEmpty(imageUri)) {
			showNetworkImage(image);
		} else {
			if (isLocal(imageUri)) {
				showLocalImage(imageUri);
			} else {
				showNetworkImage(image);
			}
		}
	}

	protected void showLocalImage(String imageUri) {
		Bitmap bitmap;
		// Switching on a null level throws, so setLevel(null) breaks later loads.
		switch (level) {
		case Thumbnail:
			try {
				// Any exception or out-of-memory error during the decode ends with the error
				// drawable.
				bitmap = Bimp.compressImage(imageUri, defaultImageSize);
				setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				setImageResource(errorImageRes);
			} catch (OutOfMemoryError e) {
				setImageResource(errorImageRes);
			}
			break;
		case ORIGINAL:
			showImage("file://" + imageUri);
			break;

		default:
			break;
		}
	}

	protected void showNetworkImage(String imageUri) {
		// Uses the application context, so the request follows the application lifecycle, not the
		// activity's.
		Glide.with(IApplication.appContext).load(imageUri).centerCrop().into(this);
	}

	protected void showNetworkImage(Image image) {
		// Stays empty if the level matches no case.
		String imageUri = "";
		switch (level) {
		case Thumbnail:
			imageUri = image.getThumbUri();
			break;
		case ORIGINAL:
			imageUri = image.getImageUri();
			break;
		default:
			break;
		}
		imageUri = Bimp.deleteEscape(imageUri);
		showImage(imageUri);
	}

	public void showImage(String imageUri) {
		try {
			Glide.with(IApplication.appContext).load(imageUri).centerCrop().into(this);
		} catch (OutOfMemoryError e) {
			
		}
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	protected boolean isLocal(String imageUri) {
		return new File(imageUri).exists();
	}

	protected void init() {
		level = Level.Thumbnail;
		loadingImageRes = R.drawable.image_unloder;
		errorImageRes = R.drawable.image_unloder;
	}

	public void setLoadingImageRes(int loadingImageRes) {
		this.loadingImageRes = loadingImageRes;
	}

	public void setErrorImageRes(int errorImageRes) {
		this.errorImageRes = errorImageRes;
	}

	public void setImageDefaultSize(int size) {
		this.defaultImageSize = size;
	}

	public void setScale(boolean scale) {
		isScale = scale;
	}

}
