/*
 * Shows grid items, each with a background image and a name, plus a download button. A click
 * derives a file name from path, URL-encodes it and, when external storage is mounted, starts a
 * DownloadTask on a new thread. That task uses FileDownloader to fetch the file into the storage
 * root. Progress travels as Handler messages to UIHandler, which updates the clicked row's
 * progress bar and writes the percentage into that row's name text. Static fields such as
 * filename, savDir and flag hold state shared across every instance.
 */
package com.zaldevex.lf_app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.ZaldeVex_ShangCheng_bean;
import com.zaldevex.lf_app.download.DownloadProgressListener;
import com.zaldevex.lf_app.download.FileDownloader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SuiCheShouLu_Adapter extends BaseAdapter {
	private Context mContext;
	private List<ZaldeVex_ShangCheng_bean> suiche_list;
	/**
	 * On click, its last segment becomes filename, URL-encoded as UTF-8, and the field is rebuilt
	 * from its directory part plus that encoded name.
	 */
	String path = "http://www.miit.gov.cn/n11293472/n11293832/n11293907/n11368223/n15668993.files/n15668841.pdf";
	/**
	 * Set to true by UIHandler once progress reaches the bar's maximum.
	 */
	public static boolean flag = false;// 判断文件是否下载成功
	public static int click_position;// 点击的位置
	/**
	 * Receives the button tag of the row being bound when the file exists, for comparison with
	 * click_position.
	 */
	public static Integer position;
	public boolean fileExists = false;
	public static String filename;
	/**
	 * Set on click to the external storage root; isExist looks for filename there.
	 */
	public static File savDir;//移动SD卡路径
	/**
	 * getView hides a row's button and bar only when this is true, the file exists and the row's
	 * tag equals click_position.
	 */
	public  boolean file_down=false;

	/**
	 * This is one field for the whole adapter, so it refers to the row bound most recently.
	 * UIHandler points it at the clicked row before writing the percentage text there.
	 */
	ViewHolder holder;
	/**
	 * The clicked button's parent. The download thread and UIHandler both look up the progress bar
	 * inside it, so a second click sends progress to the newly clicked row.
	 */
	private View row;// 点击下载的格子
	/**
	 * Holds only the latest download, so exit reaches only that one.
	 */
	private DownloadTask task;
	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that creates the
	 * adapter, and DownloadTask messages are handled there.
	 */
	private Handler handler = new UIHandler();

	public SuiCheShouLu_Adapter(Context context,
			List<ZaldeVex_ShangCheng_bean> suiche_list) {
		this.mContext = context;
		this.suiche_list = suiche_list;

	}

	public int getCount() {
		return suiche_list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_grid_item_suicheshoulu, null);
			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rel_suiche_top);
			holder.txt_name = (TextView) convertView
					.findViewById(R.id.txt_suiche_name);
			holder.btn_xiazai = (Button) convertView
					.findViewById(R.id.btn_xiazai);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);

			convertView.setTag(holder);
			// Tags are set only when a row is inflated, so a recycled row keeps the position it
			// was first created for.
			holder.btn_xiazai.setTag(position);
			holder.progressBar.setTag(position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.relativeLayout.setBackgroundResource(suiche_list.get(position)
				.getImg_zaldevex_shangcheng_btm());
		holder.txt_name.setText(suiche_list.get(position).getTxt_tName());

		// 判断文件是否存在本地
		fileExists = isExist(filename);
		if (fileExists) {
			// 获取点击的位置
			SuiCheShouLu_Adapter.position = (Integer) holder.btn_xiazai.getTag();
			if (SuiCheShouLu_Adapter.position == click_position && file_down) {
				holder.btn_xiazai.setVisibility(View.INVISIBLE);
				holder.progressBar.setVisibility(View.INVISIBLE);
				notifyDataSetChanged();
			}

		}
		holder.btn_xiazai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("..............执行了...........", "..............执行了relativeLayout...........");
				Toast.makeText(mContext, "您点击了下载", Toast.LENGTH_SHORT).show();
				filename = path.substring(path.lastIndexOf('/') + 1);
				// The row is taken to be the button's direct parent, so the progress bar must sit
				// inside that parent.
				row = (View) v.getParent();
				row.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);// 显示进度条
				try {
					// UTF-8 is a charset every Java platform must support, so the catch is only
					// there to satisfy the checked exception.
					filename = URLEncoder.encode(filename, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				path = path.substring(0, path.lastIndexOf("/") + 1)
						+ filename;
				Log.i("path", filename);

				// Downloads only when the state is MEDIA_MOUNTED; otherwise only a toast is shown.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在

					savDir = Environment.getExternalStorageDirectory();
					
					Log.i("ta", savDir.toString());
					download(path, savDir);

				} else {
					Toast.makeText(mContext, "SD卡错误", Toast.LENGTH_LONG).show();
				}

			}
		});

		return convertView;
	}

	// 判断文件是否存在
	public boolean isExist(String filename) {
		// The path is the string form of savDir, then "/", then the name.
		File fil = new File(
				savDir
						+ "/" + filename);
		return fil.exists();
	}

	/**
	 * 退出下载
	 */
	private void exit() {
		if (task != null)
			task.exit();
	}

	/**
	 * Each call replaces task; an earlier thread keeps running with its own loader.
	 */
	private void download(String path, File savDir) {
		task = new DownloadTask(path, savDir);
		new Thread(task).start();
	}

	/**
	 * 文件下载线程
	 */
	private final class DownloadTask implements Runnable {
		private String path;
		private File saveDir;
		private FileDownloader loader;

		public DownloadTask(String path, File saveDir) {
			this.path = path;
			this.saveDir = saveDir;
		}

		/**
		 * 退出下载
		 */
		public void exit() {
			if (loader != null)
				loader.exit();
		}

		/**
		 * Each size report becomes a PROCESSING message carrying the downloaded length under the
		 * key "size".
		 */
		DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
			@Override
			public void onDownloadSize(int size) {// 可以实时得到文件下载的长度
				Message msg = new Message();
				msg.what = PROCESSING;
				msg.getData().putInt("size", size);
				handler.sendMessage(msg);
			}
		};

		public void run() {
			try {
				// Three download threads are requested. The bar's maximum is set to the file size
				// before downloading so UIHandler can work out a percentage. Any exception sends
				// FAILURE.
				loader = new FileDownloader(mContext, path, saveDir, 3);// 调用3个线程下载
				((ProgressBar) row.findViewById(R.id.progressBar)).setMax(loader.getFileSize());
				loader.download(downloadProgressListener);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(FAILURE));
			}
		}
	}

	private static final int PROCESSING = 1; // 正在下载
	private static final int FAILURE = -1; // 下载失败

	@SuppressLint("HandlerLeak")
	private final class UIHandler extends Handler {

		/**
		 * For a size of 512 and a max of 2048, num is 0.25 and the text shows "25%". The cast
		 * truncates, so 2047/2048 shows 99%. Completion is detected only when progress equals max
		 * exactly.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROCESSING: // 更新进度
				ViewHolder.progressBar = (ProgressBar) row.findViewById(R.id.progressBar);
				holder = (ViewHolder) row.getTag();
				ViewHolder.progressBar.setProgress(msg.getData().getInt("size"));
				float num = (float) ViewHolder.progressBar.getProgress()
						/ (float) ViewHolder.progressBar.getMax();
				int result = (int) (num * 100); // 计算进度
				holder.txt_name.setText(result + "%");
				if (ViewHolder.progressBar.getProgress() == ViewHolder.progressBar.getMax()) { // 下载完成
					Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
					flag = true;
				}
				break;
			case FAILURE: // 下载失败
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	/**
	 * A nested holder, separate from the package-level ViewHolder used by MyListAdapter.
	 */
	public static class ViewHolder {
		private RelativeLayout relativeLayout;
		/**
		 * This field is static, so every inflated row overwrites it; UIHandler points it back at
		 * the clicked row's bar before each progress update.
		 */
		public static ProgressBar progressBar;
		private TextView txt_name;
		private Button btn_xiazai;
	}
}
