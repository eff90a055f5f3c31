/*
 * Static helpers shared by the app's screens: phone dialing, photo rotation, network and login
 * checks, starting Baidu location, dp/px conversion, Glide image loading, dialogs, expiry-date
 * text, response-envelope parsing and fragment switching. Picked photo paths go from an Intent to
 * a worker thread in loading, and each processed path comes back to the caller's Handler as a
 * message. parseBase and parseBases fill a BaseParse.IData through JsonUtils and return part of
 * the response. change and change2 keep one fragment of a list visible in a container.
 */
package com.zaldevex.lf_app.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lidroid.xutils.util.LogUtils;
import com.zaldevex.lf_app.Login_Activity;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.base.BaseFragment;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.constant.Iconstant;
import com.zaldevex.lf_app.malbum.ActivityUtil;
import com.zaldevex.lf_app.malbum.Bimp;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Iutil {

	/**
	 * Empty or null numbers do nothing. Any failure to start the call, such as a missing
	 * CALL_PHONE permission, is swallowed silently.
	 */
	public static void doCallPhone(String num, Context mContext) {
		try {
			if (!TextUtils.isEmpty(num)) {
				// Hyphens are stripped so a number like 010-1234 is dialed as 0101234.
				if (num.contains("-")) {
					num = num.replace("-","");
				}
				mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ num)));
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Uses the current time in milliseconds as a decimal string, so two calls within the same
	 * millisecond return the same name.
	 */
	public static String getChildName() {
		return System.currentTimeMillis() + "";
	}

	/**
	 * Does nothing when data is null. Otherwise the "paths" list is processed on
	 * IApplication.executors, and one message is sent per path, in list order, carrying the
	 * processed path in obj and 0 in arg1. The caller's Handler decides which thread receives the
	 * messages.
	 */
	public static void loading(final Handler handler, Intent data) {
		if (data != null) {
			final ArrayList<String> paths = data.getStringArrayListExtra("paths");
			IApplication.executors.submit(new Runnable() {
				public void run() {
					for (int i = 0; i < paths.size(); i++) {
						Message message = handler.obtainMessage();
						message.what = 0x43;
						String path = paths.get(i);
						path = rotatePic(path);
						message.arg1 = 0;
						message.obj = path;
						handler.sendMessage(message);
					}
				}
			});

		}
	}

	/**
	 * Returns the original path unless the file exists and Bimp can decode it. In that case the
	 * bitmap is rotated by the degree Bimp reports and saved, and the method returns the path that
	 * Bimp.saveBitmap gives.
	 */
	private static String rotatePic(String path) {
		File file = new File(path);
		if (file != null && file.exists()) {
			Bitmap bm = Bimp.revisionImageSize(path);
			if (bm != null) {
				int degree = Bimp.readPictureDegree(path);
				Bitmap bitmap = Bimp.rotateBitmap(degree, bm);
				path = Bimp.saveBitmap(bitmap);
			}
		}
		return path;
	}

	/**
	 * Reports true only when an active network exists and is available. It returns false when the
	 * connectivity service or the active network info is null.
	 */
	public static boolean isNetWorkVisible() {
		boolean flag = false;
		ConnectivityManager manager = (ConnectivityManager) IApplication.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return flag;
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Each call builds and starts a new client with the given listener, asking for address
	 * details, GPS, and bd09ll coordinates. Results arrive through the listener, not as a return
	 * value.
	 */
	public static void location(BDLocationListener l) {
		// 定位初始化
		LocationClient mLocationClient = new LocationClient(IApplication.appContext);
		mLocationClient.registerLocationListener(l); // 注册监听函数
		/** 设置定位参数 **/
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)<br/>
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values: at
		// density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 21 px at density 2.0 gives 10.5 + 0.5 = 11.0, which becomes
		// 11.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 设置背景
	 **/
	public static void setBgs(Context mContext, int resId, ImageView ivBgs) {
		try {
			Glide.with(mContext).load(resId).crossFade().centerCrop().into(ivBgs);
		} catch (Exception | OutOfMemoryError e) {

		}
	}

	/**
	 * 创建加载效果的dialog
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		// The dialog is built but not shown; the caller must call show() and later dismiss it. An
		// empty message falls back to the default loading text.
		View v = LayoutInflater.from(context).inflate(R.layout.loading, null);
		TextView tvMsg = (TextView) v.findViewById(R.id.tipTextView);
		tvMsg.setText(TextUtils.isEmpty(msg) ? "正在加载中..." : msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}

	/***
	 * 显示dialog
	 * 
	 * @param context
	 * @param listener
	 */
	public static Dialog getPopDialog(final Context context, final IDialogClickListener listener, final String[] content,
			String title, int width) {
		// Builds a list dialog from content and shows it immediately. Tapping a row passes its
		// index to the listener before dismissing; tapping outside or pressing back cancels
		// without a callback.
		View view = View.inflate(context, R.layout.ye_dialog, null);
		final Dialog popWindow = new Dialog(context, R.style.Dialog_loading);
		ListView lvDialog = (ListView) view.findViewById(R.id.lv_dialog);
		TextView name = (TextView) view.findViewById(R.id.tv_name);
		name.setText(title);
		lvDialog.setAdapter(new BaseAdapter() {
			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = View.inflate(context, R.layout.dialog_item, null);
				TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
				tvContent.setText(content[position]);
				return view;
			}

			@Override
			public int getCount() {
				// Rows are inflated fresh for every position without reusing convertView.
				return content == null ? 0 : content.length;
			}
		});
		lvDialog.requestFocus();
		lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.itemClick(position);
				popWindow.dismiss();
			}
		});
		RelativeLayout.LayoutParams lp = null;
		// Up to 8 items wrap their height. More items take the screen height minus 100 dp, so the
		// list scrolls. A width of 0 or less falls back to 220 dp in both branches.
		if (content.length <= 8) {
			lp = new RelativeLayout.LayoutParams(dip2px(context, width <= 0 ? 220 : width),
					RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lp = new RelativeLayout.LayoutParams(dip2px(context, width > 0 ? width : 220),
					ActivityUtil.getScreenPixel(context).heightPixels - dip2px(context, 100));
		}
		popWindow.setContentView(view, lp);
		popWindow.setCancelable(true);
		popWindow.setCanceledOnTouchOutside(true);
		popWindow.show();
		return popWindow;
	}

	@SuppressLint("SimpleDateFormat")
    public static String format(String time) {
		// Returns an empty string for empty or unparsable input; otherwise it returns a sentence
		// with the zero-padded date and the days remaining.
		String s = "";
		if (TextUtils.isEmpty(time)) {
			return s;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			long milliseconds = sdf.parse(time).getTime();// 毫秒
			// The date parses to midnight in the default time zone. Integer division truncates
			// toward zero, so a date 36 hours ahead gives 1 + 1 = 2 days, and one 12 hours behind
			// gives 0 + 1 = 1.
			long cur = milliseconds - new Date().getTime();
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(milliseconds);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
			int month = calendar.get(Calendar.MONTH) + 1;
			int daysLeft = (int) (cur / 1000 / 60 / 60 / 24) + 1;
			// Past dates are clamped to show 0 days rather than a negative count.
			if (daysLeft < 0)
				daysLeft = 0;
			s = new StringBuilder("您的车险到期时间为").append(calendar.get(Calendar.YEAR)).append("年")
					.append(month < 10 ? "0" + month : month).append("月").append(day < 10 ? "0" + day : day)
					.append("日").append("，距离到期日还剩").append(daysLeft < 10 ? "0" + daysLeft : daysLeft).append("天。").toString();

		} catch (ParseException e) {

		}

		return s;
	}

	/**
	 * Uses the same day arithmetic as format, but without clamping, so past dates can give
	 * negative values. It returns -1 for empty or unparsable input.
	 */
	public static int getDaysLeft(String time) {
		int daysLeft = -1;
		if (TextUtils.isEmpty(time)) {
			return daysLeft;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			long milliseconds = sdf.parse(time).getTime();// 毫秒
			long cur = milliseconds - new Date().getTime();
			daysLeft = (int) (cur / 1000 / 60 / 60 / 24) + 1;
		} catch (ParseException e) {

		}

		return daysLeft;
	}

	/**
	 * Reads the response envelope: top-level ret and msg go into data.ret and data.msg, and the
	 * nested data object's code and msg go into data.code and data.tip. It returns data.info, or
	 * null when that object is absent or any step throws. Fields set before a failure keep their
	 * values.
	 */
	public static JSONObject parseBase(String rs, BaseParse.IData data) {
		JSONObject jsonObject = null;
		try {
			JSONObject obj = new JSONObject(rs);
			LogUtils.e(obj.toString());
			int ret = JsonUtils.getJsonInt(obj, "ret");
			data.ret = ret;
			String msg = JsonUtils.getJsonString(obj, "msg");
			data.msg = msg;
			JSONObject mobj = JsonUtils.getJsonObject(obj, "data");
			int mcode = JsonUtils.getJsonInt(mobj, "code");
			data.code = mcode;
			String mmsg = JsonUtils.getJsonString(mobj, "msg");
			data.tip = mmsg;
			jsonObject = JsonUtils.getJsonObject(mobj, "info");
		} catch (Exception e) {
		}
		return jsonObject;
	}

	/**
	 * Fills data the same way as parseBase but returns the whole nested data object instead of its
	 * info child. It returns null when rs is not valid JSON.
	 */
	public static JSONObject parseBases(String rs, BaseParse.IData data) {
		JSONObject obj;
		JSONObject jsonObject = null;
		try {
			obj = new JSONObject(rs);
			LogUtils.e(obj.toString());
			int ret = JsonUtils.getJsonInt(obj, "ret");
			data.ret = ret;
			String msg = JsonUtils.getJsonString(obj, "msg");
			data.msg = msg;
			jsonObject = JsonUtils.getJsonObject(obj, "data");

			int code = JsonUtils.getJsonInt(jsonObject, "code");
			data.code = code;
			String tip = JsonUtils.getJsonString(jsonObject, "msg");
			data.tip = tip;

		} catch (Exception e) {
			jsonObject = null;
		}
		return jsonObject;
	}

	public static Dialog showCityDialog(Context mContext, IDialogClickListener listener) {
		// A fixed 300 dp width is used, and the city list has more than 8 entries only if
		// Iconstant.CITYS does, which decides whether the list scrolls.
		return getPopDialog(mContext, listener, Iconstant.CITYS, "获取城市失败,请手动选择城市", 300);
	}

	/**
	 * 判断是否登录
	 **/
	public static boolean isLogin(SharedPreferences sp, Context mcontext) {
		// Uses the given preferences and, as a side effect, opens the login screen when "uid" is
		// missing or empty. It returns false in that case.
		boolean flag = true;
		if (TextUtils.isEmpty(sp.getString("uid", ""))) {
			mcontext.startActivity(new Intent(mcontext, Login_Activity.class));
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断是否登录
	 **/
	public static boolean isLoginBoolean(Context mcontext) {
		// Same check as isLogin, but it always reads "uid" from the private "configs" preferences
		// file.
		boolean flag = false;
		SharedPreferences sp = mcontext.getSharedPreferences("configs", Context.MODE_PRIVATE);
		if (TextUtils.isEmpty(sp.getString("uid", ""))) {
			mcontext.startActivity(new Intent(mcontext, Login_Activity.class));
		} else
			flag = true;
		return flag;
	}

	/**
	 * 加载网络图片
	 * 
	 * @param iv
	 * @param url
	 */
	public static void loadImgUrl(final Context mContext, String url, ImageView iv) {
		// Falls back to the image_unloder drawable when the URL fails to load.
		Glide.with(mContext)
                .load(url).centerCrop()
				.crossFade().error(R.drawable.image_unloder).into(iv);

	}

	/**
	 * 加载网络圆图片
	 * 
	 * @param iv
	 * @param url
	 */
	public static void loadImgUrlCircle(final Context mContext, String url, ImageView iv) {
		// Same as loadImgUrl, with the result then cropped to a circle by CircleTransform.
		Glide.with(mContext).load(url).centerCrop().crossFade().error(R.drawable.image_unloder)
				.transform(new CircleTransform(mContext)).into(iv);

	}

	/**
	 * 加载本地图片部分
	 * 
	 * @param iv
	 * @param sourceId
	 */
	public static void loadImgSource(final Context mContext, int sourceId, ImageView iv) {
		Glide.with(mContext).load(sourceId).centerCrop().crossFade().error(R.drawable.image_unloder).into(iv);

	}

	/**
	 * 加载本地图片部分
	 * 
	 * @param iv
	 * @param filePath
	 */
	public static void loadImgFile(final Context mContext, String filePath, ImageView iv) {
		// A missing or unreadable file shows the image_unloder drawable instead.
		Glide.with(mContext).load(new File(filePath)).centerCrop().crossFade().error(R.drawable.image_unloder).into(iv);
	}

	/**
	 * 设置主页面 显示fragment
	 */
	public static void change(int pos, List<BaseFragment> mFragments, FragmentManager manager, int repId) {
		// Shows only the fragment at pos and hides all the others, using one transaction per
		// fragment. A pos outside the list hides every fragment.
		for (int i = 0; i < mFragments.size(); i++) {
			if (i == pos) {
				showFragment(i, manager, mFragments, repId);
			} else {
				hideFragment(i, manager, mFragments);
			}
		}

	}

	/***
	 * 隐藏
	 * 
	 * @param index
	 */
	private static void hideFragment(int index, FragmentManager manager, List<BaseFragment> mFragments) {
		FragmentTransaction currFragmentTransaction = manager.beginTransaction();
		Fragment currFragment = mFragments.get(index);
		// onPause is called directly, even for fragments that were never added; the hide
		// transaction runs only for added ones.
		currFragment.onPause();
		if (currFragment.isAdded()) {
			currFragmentTransaction.hide(currFragment);
			// commitAllowingStateLoss lets switching happen after the activity has saved its state
			// without throwing IllegalStateException.
			currFragmentTransaction.commitAllowingStateLoss();
		}
	}

	/***
	 * 显示
	 * 
	 * @param index
	 */
	private static void showFragment(int index, FragmentManager manager, List<BaseFragment> mFragments, int repId) {
		FragmentTransaction startFragmentTransaction = manager.beginTransaction();
		Fragment startFragment = mFragments.get(index);
		// On first use the fragment is added into the repId container. Later it is shown again,
		// and onResume is called directly to mirror the direct onPause in hideFragment.
		if (!startFragment.isAdded()) {
			startFragmentTransaction.add(repId, startFragment);
		} else {
			startFragment.onResume();
			startFragmentTransaction.show(startFragment);
		}
		startFragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * 设置主页面 显示fragment
	 */
	public static void change2(int pos, List<Fragment> mFragments, FragmentManager manager, int repId) {
		// Same switching as change, for plain Fragment lists.
		for (int i = 0; i < mFragments.size(); i++) {
			if (i == pos) {
				showFragment2(i, manager, mFragments, repId);
			} else {
				hideFragment2(i, manager, mFragments);
			}
		}

	}

	/***
	 * 隐藏
	 * 
	 * @param index
	 */
	private static void hideFragment2(int index, FragmentManager manager, List<Fragment> mFragments) {
		FragmentTransaction currFragmentTransaction = manager.beginTransaction();
		Fragment currFragment = mFragments.get(index);
		// Called before the isAdded check, matching hideFragment.
		currFragment.onPause();
		if (currFragment.isAdded()) {
			currFragmentTransaction.hide(currFragment);
			currFragmentTransaction.commitAllowingStateLoss();
		}
	}

	/***
	 * 显示
	 * 
	 * @param index
	 */
	private static void showFragment2(int index, FragmentManager manager, List<Fragment> mFragments, int repId) {
		FragmentTransaction startFragmentTransaction = manager.beginTransaction();
		Fragment startFragment = mFragments.get(index);
		// First show adds into repId; later shows resume and reveal the fragment as showFragment
		// does.
		if (!startFragment.isAdded()) {
			startFragmentTransaction.add(repId, startFragment);
		} else {
			startFragment.onResume();
			startFragmentTransaction.show(startFragment);
		}
		startFragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Receives the index of the tapped row in a dialog from getPopDialog.
	 */
	public interface IDialogClickListener {
		void itemClick(int pos);
	}

	public static class CircleTransform extends BitmapTransformation {

		public CircleTransform(Context context) {
			super(context);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			return circleCrop(pool, toTransform);
		}

		/**
		 * Crops the centered square and paints it through a clamped shader as an antialiased
		 * circle. For a 300x200 source, size is 200, x = 50 and y = 0, and the circle has radius
		 * 100. The requested outWidth and outHeight are ignored.
		 */
		private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
			if (source == null)
				return null;
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;
			Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
			// A pooled bitmap is reused when available; otherwise a new ARGB_8888 bitmap of the
			// same size is allocated.
			Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			}
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);

			return result;
		}

		@Override
		public String getId() {
			// Glide uses this id in its cache key, so every CircleTransform instance shares cached
			// results.
			return getClass().getName();
		}
	}
}
