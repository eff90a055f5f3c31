/*
 * Shows one swipeable page for each image path or URL in the list. Each page inflates its own
 * layout and loads the image into the large view, while the small view is hidden. The download and
 * delete buttons appear only when the matching constructor flag is set. Delete removes the current
 * path, hands the remaining list back as the activity result and closes the screen, so the context
 * must be an Activity. The shared click listener must be set before pages are built.
 */
package com.zaldevex.lf_app.malbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;

import com.zaldevex.lf_app.R;

import java.util.ArrayList;

public class ImageShowAdapter extends PagerAdapter {
	/**
	 * Fixed at construction and applied to every page; hidden buttons get no listener at all.
	 */
	private boolean isDownload, isDelete;
	private Context mContext;
	/**
	 * Held by reference, so a delete also shrinks the caller's list.
	 */
	private ArrayList<String> mImages;
	private OnClickListener mClickListener;

	public ImageShowAdapter(Context context, ArrayList<String> images,
			boolean isDownload, boolean isDelete) {
		mContext = context;
		mImages = images;
		this.isDownload = isDownload;
		this.isDelete = isDelete;
	}

	public int getCount() {
		// A null list yields zero pages instead of throwing.
		return mImages == null ? 0 : mImages.size();
	}

	public boolean isViewFromObject(View view, Object obj) {
		// instantiateItem returns the page's root view as its key, so identity comparison is
		// enough.
		return view == obj;
	}

	@SuppressLint("NewApi")
	public Object instantiateItem(View container, final int position) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.adapter_image_show_item, null);
		NetworkImageView ivSmall = (NetworkImageView) view
				.findViewById(R.id.iv_image_show_item);
		BigImageView ivBig = (BigImageView) view
				.findViewById(R.id.iv_image_show_item_big);
		ImageView ivDownLoad = (ImageView) view
				.findViewById(R.id.iv_image_show_download);
		ImageView ivDelete = (ImageView) view
				.findViewById(R.id.iv_image_show_delete);
		// position indexes the list as it was when this page was built.
		final String imageUrl = mImages.get(position);
		if (isDownload) {
			ivDownLoad.setVisibility(View.VISIBLE);
			ivDownLoad.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					FileCacheUtil.saveImage(mContext, imageUrl);
				}
			});

			ivBig.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					saveImage(imageUrl);
					return false;
				}
			});
		} else {
			ivDownLoad.setVisibility(View.GONE);
		}
		if (isDelete) {
			ivDelete.setVisibility(View.VISIBLE);
			ivDelete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the int overload, so it removes by the index captured when the page was
					// built, not by value.
					mImages.remove(position);
					notifyDataSetChanged();
					// Throws ClassCastException if the adapter was built with a non-Activity
					// context.
					Activity act = (Activity) mContext;
					Intent intent = new Intent();
					// The caller receives the shortened list under "paths", e.g. three paths minus
					// the one at position 1 leaves two.
					intent.putStringArrayListExtra("paths", mImages);
					act.setResult(Activity.RESULT_OK,intent);
					act.finish();
				}
			});
		} else {
			ivDelete.setVisibility(View.GONE);
		}
		// Read at build time, so a listener set afterwards reaches only pages created later.
		ivSmall.setOnClickListener(mClickListener);
		ivBig.setOnClickListener(mClickListener);
		ivSmall.setLoadingImageRes(R.drawable.image_unloder);
		ivSmall.setImageUri(imageUrl);
		ivBig.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// The small view still starts its load even though it stays hidden.
		ivSmall.setVisibility(View.GONE);
		ivBig.setImageUri(imageUrl);
		ivBig.setVisibility(View.VISIBLE);

		((ViewPager) container).addView(view);
		return view;
	}

	private void saveImage(String imageUri) {
	}

	/**
	 * Call before the pager first builds pages.
	 */
	public void setOnClickListener(OnClickListener listener) {
		this.mClickListener = listener;
	}

	/**
	 * Removes exactly the view that instantiateItem returned for this page.
	 */
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
