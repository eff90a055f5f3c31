/*
 * Settings screen that shows the app version and lets a logged-in user sign out or go back.
 * onCreate connects the back image and the sign-out button to onClick, and reads the user id,
 * session and phone number from the "LoginuserBean" preferences into fields once. Pressing
 * sign-out opens a confirmation dialog. Confirming blanks the stored id and session; then, if the
 * session read in onCreate was non-empty, submit_Signout posts a signed User.Logout request whose
 * reply is handled by signout_requestCallBack. A successful logout clears the preferences and
 * opens MainActivity, while a 401 reply opens Login_Activity.
 */
package com.zaldevex.lf_app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.Login_Activity;
import com.zaldevex.lf_app.MainActivity;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.util.CommonUtils;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.StringUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 * 
 */
public class SheZhe_Activity extends BaseActivity implements View.OnClickListener {
	Button mbtn_Signout;
	ImageView mImg_setup_back;
	private IGetData		getData;
	private SharedPrefUtil			msp	= null;
	/**
	 * These are copies of the stored login values taken in onCreate, so later changes to the
	 * preferences do not update them.
	 */
	String user_id,session,user_phonenum;
	private TextView mtxt_banben;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.frag_setup);

		mbtn_Signout = (Button) findViewById(R.id.btn_Signout);
		mbtn_Signout.setOnClickListener(this);
		mImg_setup_back=(ImageView) findViewById(R.id.img_setup_back);
		mImg_setup_back.setOnClickListener(this);
		mtxt_banben=(TextView) findViewById(R.id.txt_banben);
		mtxt_banben.setText("车同道 "+StringUtil.getVersionName(SheZhe_Activity.this));
	    getData=new GetData();
	    msp = new SharedPrefUtil(this, "LoginuserBean");
		// Missing keys default to empty strings, so an empty session means no login was stored
		// when the screen opened.
		user_id = msp.getString("UserId", "");
		session = msp.getString("Session", "");
		user_phonenum = msp.getString("User_phonenumber", "");	
	}

	/**
	 * ***************************注销弹出对话框***********************
	 */
	public void GetDialog() {
		new AlertDialog.Builder(this)
				.setTitle("友情提示")
				.setMessage("确认退出登录吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// 、、退出登录、、
								sp.edit().putString("uid", "").commit();
								// The stored values are blanked before the check below, but that
								// check uses the session field read in onCreate, so a logged-in
								// user still gets the server logout call.
								msp.putString("UserId", "");
								msp.putString("Session", "");
								if(!session.equals("")){
									submit_Signout();
								}else{
									ToastUtil.showToast(SheZhe_Activity.this,"您还未登录....");
								}
							}
						}).setNegativeButton("取消", null).show();
	}

	
	/*******触发提交Signout********/
	private RequestCallBack<String> signout_requestCallBack= new RequestCallBack<String>() {
		@Override
		public void onStart() {
			super.onStart();
			// The progress dialog opened here is closed in both onSuccess and onFailure.
			DialogUtil.showProgressDialog(SheZhe_Activity.this, getResources().getString(R.string.signout_loading));
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			// A null body only closes the dialog; nothing else happens.
			if(responseInfo.result!=null){
				Log.i("User.Logout", responseInfo.result.toString());
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					// getString throws JSONException when "ret" is missing, and the catch below
					// only prints the stack trace without telling the user.
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
                          // "data" is parsed again as its own JSON object to read code; for
                          // example {"ret":200,"data":{"code":0}} takes the success branch, while
                          // any other code shows data's msg.
                          String code=new JSONObject(data).getString("code");
						if(code.equals("0")){
							ToastUtil.showToast(SheZhe_Activity.this, getResources().getString(
									R.string.signout_success));
							// The preferences are cleared completely only when code is "0", beyond
							// the UserId and Session already blanked in the dialog.
							msp.clearData();
							Intent intent = new Intent();
							intent.setClass(SheZhe_Activity.this, MainActivity.class);
							startActivity(intent);
						}else{
							String data_msg1=new JSONObject(data).getString("msg");
							ToastUtil.showToast(SheZhe_Activity.this,"友情提示"+data_msg1);
						}
					} else {
						// Every non-200 ret shows the generic error toast first; 400 and 401 then
						// add their own handling.
						ToastUtil.showToast(SheZhe_Activity.this, getResources().getString(
								R.string.signout_error));
						if(ret.equals("400")){
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "登陆400错误提示："+msg);
						}
						// A 401 shows the server's msg and opens Login_Activity without finishing
						// this screen.
						if(ret.equals("401")){
							String msg = jsonObject.getString("msg");
							ToastUtil.showToast(SheZhe_Activity.this, "友情提示"+msg);
							Intent intent = new Intent();
							intent.setClass(SheZhe_Activity.this, Login_Activity.class);
							startActivity(intent);
						}
					
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(SheZhe_Activity.this, getResources().getString(
					R.string.networking_exceptions));
			
		}
	};

	private void submit_Signout() {
		Log.i("sumbit_Signout", "........"+user_id);
		// The sign is computed over five name/value pairs matched by index, and the same values
		// are sent below as body fields.
		String get_Signoutsignvalue=CommonUtils.sign_algorithm(
				new String[] {  "service", 
									 "version",
									 "session",
									 "user_id",
									 "client" }, 
				new String[] {  "User.Logout",
									StringUtil.getVersionName(this), 
									session,
									user_id,
									URLResource.version_release });
			
		// The body carries the signed values plus the sign itself; when a field is added or
		// changed, both lists have to be updated together.
		RequestParams signout_params = new RequestParams();
		signout_params.addBodyParameter("sign", get_Signoutsignvalue);
		signout_params.addBodyParameter("version", StringUtil.getVersionName(this));
		signout_params.addBodyParameter("session", session);
		signout_params.addBodyParameter("user_id", user_id);
		signout_params.addBodyParameter("client", URLResource.version_release);
		signout_params.addBodyParameter("service", "User.Logout");
		// The reply arrives in signout_requestCallBack.
		getData.getData("User.Logout", signout_params, signout_requestCallBack);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the back image and the sign-out button are registered with this listener in
		// onCreate.
		switch (v.getId()) {
		case R.id.img_setup_back:
			finish();
			break;
		case R.id.btn_Signout:
			GetDialog();
			break;
				}
	}


}
