/*
 * Feeds AlbumHelper buckets to a list view. getCount and getItem read the list passed in, and
 * getView recycles rows through a Holder, filling the name, the count and a centre-cropped cover
 * that Glide loads from the bucket's first path. The list is kept by reference, so later changes
 * to it show after notifyDataSetChanged.
 */
package com.zaldevex.lf_app.malbum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldevex.lf_app.R;

import java.util.List;

/**
 * The album list: each folder as its first picture, its name and its picture count.
 */
public class ImageBucketAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageBucket> dataList;

	public ImageBucketAdapter(Context context, List<ImageBucket> list) {
		this.mContext = context;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before the buckets are read.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with a bucket when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.item_image_bucket, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_bucket_cover);
			holder.name = (TextView) convertView.findViewById(R.id.tv_bucket_name);
			holder.count = (TextView) convertView.findViewById(R.id.tv_bucket_count);
			// The Holder is stored as the tag so that a recycled row skips the findViewById calls.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.name.setText(bucket.bucketName);
		holder.count.setText(String.valueOf(bucket.count));
		// AlbumHelper makes a bucket only for a picture it holds, so the list is never empty.
		Glide.with(mContext).load(bucket.imageList.get(0).imagePath).centerCrop().into(holder.iv);
		return convertView;
	}

	/**
	 * An inner class, so each holder also holds the adapter; it only caches the row's three views.
	 */
	class Holder {
		private ImageView iv;
		private TextView name, count;
	}
}
