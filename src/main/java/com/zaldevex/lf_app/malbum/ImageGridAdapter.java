/*
 * Supplies grid cells that load each image with Glide and toggle its selection on tap. Selection
 * state is kept in three places: ImageItem.isSelected, the running selectTotal and a map keyed by
 * path. The activity reads the selected paths from the map. A tap may toggle an item while
 * paths.size() + selectTotal is below max. At the limit, a tap can only deselect; tapping an
 * unselected item posts message 0 to the handler instead.
 */
package com.zaldevex.lf_app.malbum;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldevex.lf_app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
	public interface TextCallback{
		public void onListen(int count);
	}  
	private TextCallback textcallback = null;
	Activity act;
	List<ImageItem> dataList;
	/**
	 * Both key and value are the image path. An image path appearing twice in the list occupies
	 * one map entry, but each selection still counts toward selectTotal.
	 */
	Map<String,String> map = new HashMap<String, String>();    
	
	private ArrayList<String> paths;
	private int max;
	/**
	 * Counts images selected in this adapter. It does not include the paths passed in.
	 */
	private int selectTotal = 0;
	private Handler mHandler;
	private boolean isstop = true;
	
	
	public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler,GridView gridView,
			ArrayList<String> paths, int max) {
		this.act = act;
		this.max = max;
		this.paths = paths;
		dataList = list;
		this.mHandler = mHandler;
	}
	
	public void setIsstop(boolean boo)
	{
		isstop = boo;
	}
	
	public boolean isIsstop()
	{
		return isstop;
	}
	
	
	public void setTextCallback(TextCallback listener) {    
		textcallback = listener;    
	}

	public int getCount() {
		int count = 0;
		if (dataList != null) {
			count = dataList.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {

			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.image);
			holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
			holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
			
			// The holder is stored under a resource-id key rather than the plain view tag.
			convertView.setTag(R.string.app_name, holder);
			
		} else {
			holder = (Holder) convertView.getTag(R.string.app_name);
		}
		
		final ImageItem item = dataList.get(position);
		String path = "";
		
		// The thumbnail is preferred, then the full path. If both are empty, an empty string is
		// passed to Glide.
		if (!TextUtils.isEmpty(item.thumbnailPath)) {
			path = item.thumbnailPath;
		} else if(!TextUtils.isEmpty(item.imagePath)) {
			path = item.imagePath;
		}
		
		Glide.with(act).load(path).centerCrop().into(holder.iv);
		// Both states are set explicitly because recycled cells keep their previous look.
		if (item.isSelected) {
			holder.selected.setImageResource(R.drawable.icon_data_select);
			holder.text.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.selected.setImageBitmap(null);
			holder.text.setBackgroundColor(0x00000000);
		}
		
		final Holder holder1 = holder;
		
		holder.iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String path = dataList.get(position).imagePath;
				// For example, with max 9, 3 existing paths and 5 selected, 8 < 9, so the tap
				// toggles.
				if (paths.size()+selectTotal < max) {
					
					item.isSelected = !item.isSelected;
					if (item.isSelected) {
						holder1.selected.setImageResource(R.drawable.icon_data_select);
						holder1.text.setBackgroundResource(R.drawable.bgd_relatly_line);
						selectTotal++;
						if (textcallback !=null) {
							textcallback.onListen(selectTotal);
						}
						// The tick, selectTotal and the map change together, so the button count
						// matches the map size.
						map.put(path, path);
					} else if (!item.isSelected){
						holder1.selected.setImageBitmap(null);
						holder1.text.setBackgroundColor(0x00000000);
						selectTotal--;
						if (textcallback !=null) {
							textcallback.onListen(selectTotal);
						}
						map.remove(path);
					}
					
				} else if ((paths.size() + selectTotal) >= max) {
					
					if (item.isSelected) {
						item.isSelected = !item.isSelected;
						holder1.selected.setImageBitmap(null);
						holder1.text.setBackgroundColor(0x00000000);
						selectTotal--;
						if (textcallback !=null) {
							textcallback.onListen(selectTotal);
						}
						map.remove(path);
					} else {
						// Message 0 tells the activity to show the limit toast.
						Message message = Message.obtain(mHandler, 0);
						message.sendToTarget();
					}
				}

			}
		});
		return convertView;
	}

	class Holder {
		private ImageView iv;
		private ImageView selected;
		private TextView text;
	}
	
}
