/*
 * Lets a signed-in user change their mobile number in two steps: request a verification code for
 * the new number, then submit the number with that code. onCreate loads the user id and session
 * from the "LoginuserBean" preferences. Each click handler first reads both text fields into
 * shared fields, builds a signature with CommonUtils.sign_algorithm, adds the same values as body
 * parameters and sends them through IGetData with one of two callbacks. The callbacks show and
 * close a progress dialog, parse a JSON envelope ("ret", then "data.code" and "msg") and toast the
 * outcome; on success the new number is saved and MainActivity opened.
 */
package com.zaldevex.lf_app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.MainActivity;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.util.CommonUtils;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.StringUtil;
import com.zaldevex.lf_app.util.TimeButton;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCellActivity extends Activity
{

	@InjectView(R.id.btnchange_verificationcode)
	TimeButton mbtnchange_verificationcode;
	@InjectView(R.id.edtchange_verificationcode)
	EditText medtchange_verificationcode;
	@InjectView(R.id.edtchange_phonenum)
	EditText medtchange_phonenum;
	@InjectView(R.id.img_change_back)
	ImageView  mimg_change_back;
	@InjectView(R.id.btn_changecell)
	Button mbtn_changecell;
	@InjectView(R.id.btn_undochange)
	Button mbtn_undochange;
	/**
	 * Filled by Get_Changevalue at the start of each click handler; change_requestCallBack later
	 * saves changecell_num, so it holds whatever the most recent handler read.
	 */
	String  changecell_num;
	String change_code;
	/**
	 * user_id and session come from preferences in onCreate, defaulting to empty strings, and are
	 * both signed and sent by submit_Change.
	 */
	String user_id;
	String session;
	private IGetData getData;
	/**
	 * SharedPreferencesUtils
	 */
	private SharedPrefUtil msp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.voiw_changecell_dialog);
		// Must follow setContentView so the injected lookups find the views of
		// voiw_changecell_dialog.
		ButterKnife.inject(this);
		getData = new GetData();
		// The same preferences file later receives "User_phonenumber" when the change succeeds.
		msp = new SharedPrefUtil(ChangeCellActivity.this, "LoginuserBean");
		user_id = msp.getString("UserId", "");
		session= msp.getString("Session", "");
		// Logs only whether a session exists, never its value.
		Log.i("session", "......" + (StringUtil.isNullOrEmpty(session) ? "" : "***"));
	}

	/**
	 * The back arrow and the undo button both just close the screen; the other two start network
	 * requests.
	 */
	@OnClick({R.id.img_change_back,R.id.btnchange_verificationcode,R.id.btn_changecell,R.id.btn_undochange})
	void onClick(View v){
		switch (v.getId()){
			case R.id.img_change_back:
				finish();
				break;
			case R.id.btnchange_verificationcode:
				GetChange_code();
				break;
			case R.id.btn_changecell:
				submit_Change();
				break;
			case R.id.btn_undochange:
				finish();
				break;
		}

	}
	/**
	 * 获取输入的手机号码和验证码
	 */
	private void Get_Changevalue() {
		changecell_num=	medtchange_phonenum.getText().toString().trim();
		change_code=medtchange_verificationcode.getText().toString().trim();
	}

	private void GetChange_code(){
		Get_Changevalue();
		if (StringUtil.isNullOrEmpty(changecell_num)){
			ToastUtil.showToast(ChangeCellActivity.this,
					ChangeCellActivity.this.getResources().getString(
							R.string.prompt_inputphonenumber));
		}else {
			// The two bounds together accept only length 11: "13800000000" passes, while 10 or 12
			// characters show the wrong-length toast and nothing is sent.
			if (changecell_num.length() <= 11 && changecell_num.length() >= 11) {
				// Sets the TimeButton's labels and a length of 60 * 1000 = 60000 ms before the
				// code request goes out.
				mbtnchange_verificationcode.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(60 * 1000);
				RequestParams code_params = new RequestParams();
				code_params.addBodyParameter("service", URLResource.User.GETCODE);
				// Keys and values are paired by index, and each value equals the body parameter
				// added below for that key; changing one without the other makes the signature and
				// body disagree. Type is fixed to "changeMobile".
				String get_signvalue = CommonUtils.sign_algorithm(new String[]{"service", "version", "type", "mobile", "client"}, new String[]{URLResource.User.GETCODE,
						StringUtil.getVersionName(ChangeCellActivity.this), "changeMobile", changecell_num, URLResource.version_release});
				code_params.addBodyParameter("sign", get_signvalue);
				Log.i("sgin", get_signvalue);
				code_params.addBodyParameter("version", StringUtil.getVersionName(ChangeCellActivity.this));
				code_params.addBodyParameter("type", "changeMobile");
				code_params.addBodyParameter("mobile", changecell_num);
				code_params.addBodyParameter("client", URLResource.version_release);
				// The first argument is SEND_CODE, with its "service=" prefix, while the body's
				// service value is the bare GETCODE.
				getData.getData(URLResource.User.SEND_CODE, code_params, changecode_requestCallBack);

			} else {
				ToastUtil.showToast(ChangeCellActivity.this, "输入的号码位数不对");
			}
		}
	}
	/**
	 * Checks only that the phone field is non-empty before signing and sending; the code and the
	 * length go to the server as typed.
	 */
	private void submit_Change() {
		Get_Changevalue();
		if (StringUtil.isNullOrEmpty(changecell_num)){
			ToastUtil.showToast(ChangeCellActivity.this,
					ChangeCellActivity.this.getResources().getString(
							R.string.prompt_inputphonenumber));
		}else {
			// Seven keys are signed, including the session and user_id from preferences; each
			// value is added unchanged as a body parameter below.
			String get_Changesignvalue = CommonUtils.sign_algorithm(new String[]{"service","version","session","user_id","code","mobile","client"},
					new String[]{URLResource.User.ChangeCell,StringUtil.getVersionName(ChangeCellActivity.this),session,user_id,change_code,changecell_num, URLResource.version_release});
			RequestParams changecell_params;
			changecell_params = new RequestParams();
			changecell_params.addBodyParameter("sign", get_Changesignvalue);
			changecell_params.addBodyParameter("version", StringUtil.getVersionName(ChangeCellActivity.this));
			changecell_params.addBodyParameter("session",session);
			changecell_params.addBodyParameter("user_id", user_id);
			changecell_params.addBodyParameter("code", change_code);
			changecell_params.addBodyParameter("client", URLResource.version_release);
			changecell_params.addBodyParameter("mobile",changecell_num);
			changecell_params.addBodyParameter("service", URLResource.User.ChangeCell);
			Log.i("Str", "");
			// ChangeCell serves both as the request's first argument and as the body's service
			// value.
			getData.getData(URLResource.User.ChangeCell, changecell_params, change_requestCallBack);

		}
	}



	/**
	 获取验证码回调
	 */

	private RequestCallBack<String> changecode_requestCallBack = new RequestCallBack<String>() {

		// Shows the progress dialog that onSuccess and onFailure both close.
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(ChangeCellActivity.this, ChangeCellActivity.this.getResources().getString(
					R.string.resetcode_registering));

		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// The dialog is closed before parsing, so a JSON error below leaves no dialog open.
			DialogUtil.closeProgressDialog();
			Log.i("Reset_send_code",responseInfo.result.toString());
			try {
				JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
				String ret = jsonObject.getString("ret");
				// "200" means the envelope succeeded: a code_success toast is shown first, then
				// the inner "data" object is read.
				if (ret.equals("200")) {
					// 返回成功，解析data
					ToastUtil.showToast(ChangeCellActivity.this,
							ChangeCellActivity.this.getResources().getString(R.string.code_success));
					String data = jsonObject.getString("data");
					JSONObject data_object = new JSONObject(data);
					String code = data_object.getString("code");
					// Inner code "0" adds a resetcode_success toast; "2", "11" and any other code
					// all show the server's "msg" behind the same prefix, and a missing "msg"
					// throws into the catch.
					if (code.equals("0")) {
						ToastUtil.showToast(ChangeCellActivity.this,
								ChangeCellActivity.this
										.getResources()
										.getString(
												R.string.resetcode_success));
					} else if (code.equals("2")) {
						String data_msg1 = data_object.getString("msg");
						ToastUtil.showToast(ChangeCellActivity.this,
								"友情提示" + data_msg1);

					} else if (code.equals("11")) {
						String data_msg1 = data_object.getString("msg");
						ToastUtil.showToast(ChangeCellActivity.this,
								"友情提示" + data_msg1);

					} else {
						String data_msg1 = data_object.getString("msg");
						ToastUtil.showToast(ChangeCellActivity.this,
								"友情提示" + data_msg1);
					}

				} else {
					// An envelope "400" shows its own "msg" after the login_points text; any other
					// non-200 value gets only the generic error string.
					if (ret.equals("400")) {
						String msg = jsonObject.getString("msg");
						ToastUtil.showToast(ChangeCellActivity.this,
								ChangeCellActivity
										.this
										.getResources()
										.getString(R.string.login_points)
										+ msg);
					} else {
						ToastUtil.showToast(ChangeCellActivity.this,
								ChangeCellActivity.this.getResources().getString(
										R.string.regidter_error));
					}
				}
			} catch (JSONException e) {
				// A malformed response or missing key only prints the trace; the user sees no
				// toast from this path.
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(ChangeCellActivity.this,
					ChangeCellActivity.this.getResources().getString(R.string.networking_exceptions));
		}
	};
	private RequestCallBack<String>change_requestCallBack =new RequestCallBack<String>() {
		@Override
		public void onStart()
		{
			super.onStart();
			DialogUtil.showProgressDialog(ChangeCellActivity.this,ChangeCellActivity.this.getResources().getString(
					R.string.changecell_phonenum));

		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo)
		{
			Log.i("Changecell", responseInfo.result.toString());
			DialogUtil.closeProgressDialog();
			if (responseInfo.result!=null){
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					String ret = jsonObject.getString("ret");
					// Both "code" and "msg" are read before branching, so a reply without "msg"
					// falls into the catch and shows the failure toast even when code is "0".
					if (ret.equals("200")){
						String data = jsonObject.getString("data");
						Log.i("data","...."+data);
						JSONObject jsonObject1 = new JSONObject(data);
						String code = jsonObject1.getString("code");
						String data_msg = jsonObject1.getString("msg");
						// On code "0" the new number is written under "User_phonenumber" and
						// committed before MainActivity is started; this screen itself is not
						// finished here.
						if (code.equals("0")) {
							ToastUtil.showToast(ChangeCellActivity.this,
									ChangeCellActivity.this.getResources().getString(R.string.changecell_success));
							msp.putString("User_phonenumber",changecell_num);
							msp.commit();
							Intent intent=new Intent();
							intent.setClass(ChangeCellActivity.this,MainActivity.class);
							startActivity(intent);
						} else if (code.equals("2")) {
							ToastUtil.showToast(ChangeCellActivity.this,ChangeCellActivity
									.this
									.getResources()
									.getString(R.string.login_points)+ data_msg);
						}else {
							ToastUtil.showToast(ChangeCellActivity.this,ChangeCellActivity
									.this
									.getResources()
									.getString(R.string.login_points)+ data_msg);
						}

					} else {
							// For any non-200 envelope "msg" is read first (a missing one lands in
							// the catch, which shows the same failure toast), then the generic
							// failure toast is shown and only 400 and 500 are logged with the
							// server's text.
							String msg = jsonObject.getString("msg");

						ToastUtil.showToast(ChangeCellActivity.this,ChangeCellActivity
								.this
								.getResources()
								.getString(R.string.changecell_failed));
						if (ret.equals("400")) {
							Log.i("register_400","更换手机号码400错误提示："+msg);
						}
						if (ret.equals("500")) {
							Log.i("register_500","更换手机号码500错误提示："+msg);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(ChangeCellActivity.this, getResources().getString(R.string.changecell_failed));
				}
			}
		}
		@Override
		public void onFailure(HttpException error, String msg)
		{
			// A network failure closes the dialog and shows the network error; nothing is saved.
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(ChangeCellActivity.this, ChangeCellActivity.this.getResources().getString(
					R.string.networking_exceptions));
		}


	};
}
