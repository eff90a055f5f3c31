/*
 * Password-change screen with fields for the old, new and confirmed password, plus confirm, cancel
 * and back controls. ButterKnife.inject in onCreate binds the fields and routes clicks to OnClick;
 * cancel and back finish the activity, while confirm runs the checks in submit_UpdatePassword.
 * Only input that passes every check reaches request_UpdatePwd. That method reads the user id and
 * session from the "LoginuserBean" preferences, hashes the three passwords with string2MD5 and
 * posts a signed User.ModifyPassword request. Update_requestCallBack shows progress, reports the
 * server's answer and opens MainActivity when the change succeeds.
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
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePassword extends Activity {

	@InjectView(R.id.btn_Cancelmodification)Button mbtn_Cancelmodification;
	@InjectView(R.id.img_revisions_back)ImageView mimg_revisions_back;
	@InjectView(R.id.edit_newpasswords)EditText medit_newpasswords;
	@InjectView(R.id.btn_Confirmmodification)Button mbtn_Confirmmodification;
	@InjectView(R.id.edit_qrnewpasswords)EditText medit_qrnewpasswords;
	@InjectView(R.id.edit_oldpasswords)EditText medit_oldpasswords;
	
	private IGetData	 getData;
	private SharedPrefUtil			msp	= null;
	/**
	 * Filled by get_editupdatevalue at the start of each confirm press, so they hold the text from
	 * the latest attempt.
	 */
	String get_oldpassword,get_newpassword,get_qrnewpassword;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_revisions);
		// Must come after setContentView, because the generated injector looks up the views in the
		// layout that was just set.
		ButterKnife.inject(this);
		getData=new GetData();
	}
	@OnClick({R.id.img_revisions_back,R.id.btn_Confirmmodification,R.id.btn_Cancelmodification})void OnClick(View view){
			 switch (view.getId()) {
			case R.id.img_revisions_back:
				finish();
				break;
			case R.id.btn_Confirmmodification:
				submit_Update();
				break;
			case R.id.btn_Cancelmodification:
				finish();
				break;

			default:
				break;
			}
	}
		
	/*******触发提交修改密码********/
	private RequestCallBack<String> Update_requestCallBack= new RequestCallBack<String>() {
		@Override
		public void onStart() {
			super.onStart();
			// The progress dialog opened here is closed in both onSuccess and onFailure.
			DialogUtil.showProgressDialog(UpdatePassword.this, getResources().getString(R.string.update_registering));
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			Log.i("updatepasswor", String.valueOf(responseInfo.result));
			DialogUtil.closeProgressDialog();
			if(responseInfo.result!=null){
				try {
					JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
					String ret = jsonObject.getString("ret");
					if (ret.equals("200")) {
						String data = jsonObject.getString("data");
					String code=new JSONObject(data).getString("code");
					// "data" is parsed again as JSON; code "0" means success, and any other code
					// shows data's msg to the user.
					if(code.equals("0")){
						ToastUtil.showToast(UpdatePassword.this, getResources().getString(
								R.string.update_success));
						Intent intent = new Intent();
						intent.setClass(UpdatePassword.this, MainActivity.class);
						startActivity(intent);
					}else{
						String data_msg1=new JSONObject(data).getString("msg");
						ToastUtil.showToast(UpdatePassword.this,"友情提示"+data_msg1);
					}
					} else {
						// Non-200 replies show the generic failure toast; a 400 also logs msg, and
						// no other ret value gets extra handling here.
						ToastUtil.showToast(UpdatePassword.this, getResources().getString(
								R.string.update_error));
						if(ret.equals("400")){
							String msg = jsonObject.getString("msg");
							Log.i("log_400", "登陆400错误提示："+msg);
						}
					}
				} catch (JSONException e) {
					// A malformed reply or a missing key also tells the user that the update
					// failed, not just the log.
					e.printStackTrace();
					ToastUtil.showToast(UpdatePassword.this, getResources().getString(R.string.update_error));
				}
			
			}
			
		}
		@Override
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(UpdatePassword.this, getResources().getString(
					R.string.networking_exceptions));
		}
	};

	/**
	 * ****************************获得editupdate密码******************************
	 */
	private void get_editupdatevalue() {
		get_oldpassword = medit_oldpasswords.getText().toString();
		get_newpassword = medit_newpasswords.getText().toString();
		get_qrnewpassword = medit_qrnewpasswords.getText().toString();
	}
	/**
	 * ********************************触发修改密码*******************************
	 */
	private void submit_Update() {
				submit_UpdatePassword();
	}

	/**
	 * ******************************submit_UpdatePassword校验并提交修改密码*****************************
	 */
	private void submit_UpdatePassword() {
		// 获取输入框密码的值
		get_editupdatevalue();
		// The checks run in order and stop at the first failure, so each press shows one toast;
		// for example, an empty old password is reported even when the new passwords also differ.
		if (StringUtil.isNullOrEmpty(get_oldpassword)) {
			ToastUtil.showToast(UpdatePassword.this, getResources().getString(
					R.string.prompt_oldpwd));
		} else if (StringUtil.isNullOrEmpty(get_newpassword)) {
			ToastUtil.showToast(UpdatePassword.this, getResources().getString(
					R.string.prompt_newpwd));
		} else if (StringUtil.isNullOrEmpty(get_qrnewpassword)) {
			ToastUtil.showToast(UpdatePassword.this, getResources().getString(
					R.string.prompt_inputconfirmpwd));
		} else if (get_newpassword.length() < 6
				|| get_newpassword.length() > 15) {
			// The new password must be 6 to 15 characters long, inclusive: lengths 5 and 16 are
			// rejected, 6 and 15 pass. The confirmation needs no length check because it must
			// equal the new password next.
			ToastUtil.showToast(UpdatePassword.this, getResources().getString(
					R.string.prompt_inputpwdlength));
		} else if (!get_qrnewpassword.equals(get_newpassword)) {
			// equals compares exactly, so a difference in case or in trailing spaces counts as a
			// mismatch.
			ToastUtil.showToast(UpdatePassword.this, getResources().getString(
					R.string.prompt_pwdisconfirmpwd));
		} else {
			request_UpdatePwd();
		}
	}
	private void request_UpdatePwd() {
		// Login values are read at submit time rather than in onCreate; missing keys yield empty
		// strings, which are sent as they are.
		msp = new SharedPrefUtil(this,"LoginuserBean");
		String user_id=msp.getString("UserId", "");
		String session=msp.getString("Session", "");
		Log.i("sumbit_Signout", "........"+user_id);
        // All three passwords are hashed before signing and sending, so only the hashes appear in
        // the request body.
        String get_oldpwd = CommonUtils.string2MD5(get_oldpassword);
        String get_newpwd = CommonUtils.string2MD5(get_newpassword);
        String get_reppwd = CommonUtils.string2MD5(get_qrnewpassword);
        RequestParams update_params = new RequestParams();
		// The sign covers eight name/value pairs matched by index, using the hashed passwords
		// rather than the typed text.
		String get_updatesignvalue=CommonUtils.sign_algorithm(
				new String[] { "service", "version", "user_id", "session", "password",
			"new_password", "repassword", "client" }, new String[] {
								"User.ModifyPassword",
								StringUtil.getVersionName(this), user_id,session,
								get_oldpwd,
								get_newpwd,
								get_reppwd,
								URLResource.version_release });
		// The body fields carry the same values as the sign input plus the sign itself; changing
		// one field means updating both lists.
		update_params.addBodyParameter("sign", get_updatesignvalue);
		update_params.addBodyParameter("service", "User.ModifyPassword");
		update_params.addBodyParameter("version",
				StringUtil.getVersionName(this));
		update_params.addBodyParameter("user_id", user_id);
		update_params.addBodyParameter("session", session);
		update_params.addBodyParameter("password",get_oldpwd);
		update_params.addBodyParameter("client",
				URLResource.version_release);
		update_params.addBodyParameter("new_password", get_newpwd);
		update_params.addBodyParameter("repassword", get_reppwd);
		getData.getData("User.ModifyPassword", update_params, Update_requestCallBack);
	}
	
}
