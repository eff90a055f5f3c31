/*
 * Lists the phone's call-log entries for every number stored through DbHelper as a NumberBean.
 * onCreate builds the entry list with checkLogs and only then hands it to a TongHua_Adapter on the
 * ListView. Each entry pairs one call-log row with the tag saved for its number.
 */
package com.zaldevex.lf_app;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.zaldevex.lf_app.Db.DbHelper;
import com.zaldevex.lf_app.adapter.TongHua_Adapter;
import com.zaldevex.lf_app.bean.CallLogBean;
import com.zaldevex.lf_app.bean.NumberBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//最近通话
public class Call_Activity extends Activity{
	// 常量
	public static final int INCOMING_TYPE = 1;//呼入
	/**
	 * These share the values of the CallLog.Calls type codes that checkLogs reads into each
	 * entry's callType.
	 */
	public static final int OUTGOING_TYPE = 2;//呼出
	public static final int MISSED_TYPE = 3;//未接
	TongHua_Adapter hua_Adapter;		
	private SimpleDateFormat time ;
	private ListView list_tonghua;
	private DbHelper dbHelper;
	List<CallLogBean> callloglist = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
		setContentView(R.layout.list_tonghuajilu);
		time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		list_tonghua=(ListView) findViewById(R.id.list_tonghua);
		dbHelper = DbHelper.getInstance(this);
		// Must run before the adapter is built, because callloglist stays null until checkLogs
		// assigns it.
		checkLogs();
		hua_Adapter=new TongHua_Adapter(this,callloglist );
		list_tonghua.setAdapter(hua_Adapter);	
	}

	/**
	 * 查询已存入数据库标签对应的电话通话记录: 来电，去电，未接
	 */
	public void checkLogs() {
		List<NumberBean> list = dbHelper.search(NumberBean.class);
		callloglist = new ArrayList<CallLogBean>();
		// A null result from search shows the no-records toast. An empty list just leaves
		// callloglist empty and shows no toast.
		if (list != null) {
			// There is one call-log query per stored number, newest first. Entries are therefore
			// grouped by number in stored order, and each group is sorted by date descending.
			for (int i = 0; i < list.size(); i++) {
				// 日志表中查询的日志
				Cursor cursor = getContentResolver().query(
						CallLog.Calls.CONTENT_URI, null,
						"number=?",
						new String[] { list.get(i).getNumber() }, "date DESC");
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						// Each row supplies its _id, its date in epoch milliseconds (formatted
						// with the yyyy-MM-dd HH:mm:ss pattern from onCreate) and its type code.
						// The number and the tag come from the stored bean, not from the row.
						int id = cursor.getInt(cursor.getColumnIndex("_id"));
						
						// 查询通话记录手机号码
						String num = list.get(i).getNumber();
						// 查询通话时间
						String timeStr = time.format(new Date(Long.parseLong(cursor
								.getString(cursor.getColumnIndex("date")))));
						// 查询通话类型
						int callType = cursor.getInt(cursor
								.getColumnIndex("type"));
						// 查询号码标签
						String tag = list.get(i).getNumber_type();
						CallLogBean bean = new CallLogBean(id,num, timeStr,
								callType, tag);
						// 日志表中查询的日志增加到callloglist中
						callloglist.add(bean);
					}
				}
				// Closed after each number, so only one cursor is open at a time.
				cursor.close();
			}
		}else
		{
			Toast.makeText(Call_Activity.this, "无任何记录" , Toast.LENGTH_LONG).show();
			
		}
	}

		}
