/*
 * Parses the province and city asset once per instance into parallel adapters: provinces holds one
 * entry per line, and cities holds, at the same index, an adapter of that line's cities, so
 * province position p always selects cities.get(p). show wires the two WheelViews, swaps the city
 * adapter on each province change, and on 确定 reads both positions and passes the names and ids to
 * the listener. setOnSaveLocationListener must be called before 确定 is pressed.
 */
package com.zaldevex.lf_app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldevex.lf_app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区: a dialog with a province wheel and a city wheel (the city wheel follows the province);
 * 确定 reports the chosen names and ids. The places come from assets/province_city.txt, one line
 * per province: "provinceId provinceName cityId:cityName cityId:cityName ...".
 */
public class LocationSelectorDialogBuilder {

	private static final String DATA_FILE = "province_city.txt";

	private Context context;
	private OnSaveLocationListener onSaveLocationListener;
	private PlaceAdapter provinces = new PlaceAdapter();
	/**
	 * Same length and order as provinces; index i holds the cities of province i.
	 */
	private List<PlaceAdapter> cities = new ArrayList<PlaceAdapter>();

	public interface OnSaveLocationListener {
		void onSaveLocation(String province, String city, String provinceId, String cityId);
	}

	private LocationSelectorDialogBuilder(Context context) {
		this.context = context;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(DATA_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Trimmed and split on any run of whitespace. Example: "10 Alpha 1001:Beta
				// 1002:Gamma" gives province id 10 named Alpha and two city pairs.
				String[] parts = line.trim().split("\\s+");
				provinces.add(parts[0], parts[1]);
				PlaceAdapter city = new PlaceAdapter();
				for (int i = 2; i < parts.length; i++) {
					// Each token splits at ':' into the id, then the name.
					String[] idName = parts[i].split(":");
					city.add(idName[0], idName[1]);
				}
				cities.add(city);
			}
			reader.close();
		} catch (IOException e) {
			// On a read failure the lists keep the lines parsed before it.
			e.printStackTrace();
		}
	}

	public static LocationSelectorDialogBuilder getInstance(Context context) {
		// A new builder on each call, so the asset is read again every time.
		return new LocationSelectorDialogBuilder(context);
	}

	public void setOnSaveLocationListener(OnSaveLocationListener onSaveLocationListener) {
		this.onSaveLocationListener = onSaveLocationListener;
	}

	public void show() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_location_selector, null);
		final WheelView provinceWheel = (WheelView) view.findViewById(R.id.wheel_province);
		final WheelView cityWheel = (WheelView) view.findViewById(R.id.wheel_city);
		provinceWheel.setAdapter(provinces);
		// The city wheel starts on the first province's cities.
		cityWheel.setAdapter(cities.get(0));
		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the province position, used directly as the index into cities.
				cityWheel.setAdapter(cities.get(newValue));
			}
		});
		new AlertDialog.Builder(context)
				.setTitle("选择地区")
				.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int p = provinceWheel.getCurrentItem();
						int c = cityWheel.getCurrentItem();
						// The city adapter is looked up again by province position at confirm
						// time, which is the same adapter the wheel shows.
						PlaceAdapter city = cities.get(p);
						onSaveLocationListener.onSaveLocation(provinces.getItem(p), city.getItem(c),
								provinces.getCurrentId(p), city.getCurrentId(c));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * Names with their ids, for one wheel.
	 */
	private static class PlaceAdapter implements WheelAdapter {
		private List<String> ids = new ArrayList<String>();
		private List<String> names = new ArrayList<String>();
		private int maxLength;

		void add(String id, String name) {
			ids.add(id);
			names.add(name);
			// maxLength is the longest name in characters, reported through getMaximumLength.
			maxLength = Math.max(maxLength, name.length());
		}

		@Override
		public String getItem(int index) {
			return names.get(index);
		}

		@Override
		public int getItemsCount() {
			return names.size();
		}

		@Override
		public String getCurrentId(int index) {
			return ids.get(index);
		}

		@Override
		public int getMaximumLength() {
			return maxLength;
		}
	}
}
