/*
 * Resets a forgotten password with two requests to the server. The code image sends Code.Send with
 * type resetPassword for an 11-character number. The reset button sends User.ResetPassword after
 * checking that phone, code and password are filled and that the password is 6 to 15 characters
 * long. Both requests carry a sign computed by CommonUtils.sign_algorithm over the same values
 * that go into the body. Both go through IGetData with a callback that shows a progress dialog on
 * start, closes it on success or failure, and turns the JSON reply into toasts. Only a reset reply
 * with code 0 closes the screen.
 */
package com.zaldevex.lf_app.fragment;

import android.app.Activity;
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

public class ResetPasswordActivity extends Activity {
    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before it runs.
     */
    @InjectView(R.id.editreset_newpasswords)
    EditText meditreset_newpasswords;
    @InjectView(R.id.btn_Reset)
    Button mbtn_Reset;
    @InjectView(R.id.editreset_verificationcode)
    EditText meditreset_verificationcode;
    @InjectView(R.id.edit_resetphonenum)
    EditText medit_resetphonenum;
    @InjectView(R.id.btnreset_verificationcode)
    ImageView mbtnreset_verificationcode;
    @InjectView(R.id.img_rest_back)
    ImageView mimg_rest_back;
    private IGetData getData;
    /**
     * Holds a snapshot of the three inputs, refreshed by Get_Resetvalue before every check so that
     * edits made since the last click are seen.
     */
    String ResetPhonenum, ResetVerCode, ResetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_resepassword);
        // Must follow setContentView, because the views are looked up in the layout just set.
        ButterKnife.inject(this);
        getData = new GetData();

    }

    @OnClick({R.id.img_rest_back, R.id.btnreset_verificationcode, R.id.btn_Reset})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_rest_back://返回
                this.finish();
                break;
            case R.id.btnreset_verificationcode://验证码
                Reset_verificationcode();
                break;
            case R.id.btn_Reset://完成
                submit_Reset();
                break;
        }
    }

    /**
     * Handles the Code.Send reply. ret 200 with data.code "0" means the code was sent, and 200
     * with another code shows data.msg. 400 shows msg, and any other ret shows the error text,
     * preceded by msg for 402 or 403.
     */
    private RequestCallBack<String> resetcode_requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onStart() {
            super.onStart();
            DialogUtil.showProgressDialog(ResetPasswordActivity.this, getResources().getString(R.string.resetcode_registering));
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            DialogUtil.closeProgressDialog();
            Log.i("Reset_send_code", responseInfo.result.toString());
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                String ret = jsonObject.getString("ret");
                // ret is compared as a string. On 200 the code_success toast is shown before
                // data.code is checked, so a non-zero code also gets the msg toast after it.
                if (ret.equals("200")) {
                    ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.code_success));
                    // getString returns the nested object as text, which is then parsed again; a
                    // missing field throws JSONException.
                    String data = jsonObject.getString("data");
                    if (new JSONObject(data).getString("code").equals("0")) {
                        ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.resetcode_success));
                    } else {
                        String data_msg1 = new JSONObject(data).getString("msg");
                        ToastUtil.showToast(ResetPasswordActivity.this, "友情提示" + data_msg1);
                    }
                } else if (ret.equals("400")) {
                    String msg = jsonObject.getString("msg");
                    ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.login_points) + msg);
                } else {
                    if (ret.equals("402")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.login_points) + msg);
                    }
                    if (ret.equals("403")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.login_points) + msg);
                    }
                    // For 402 and 403 this toast follows the msg toast; any other code gets only
                    // this one.
                    ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.regidter_error));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException arg0, String arg1) {
            DialogUtil.closeProgressDialog();
            ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.networking_exceptions));
        }
    };

    private void Reset_verificationcode() {
        Get_Resetvalue();
        if (StringUtil.isNullOrEmpty(ResetPhonenum)) {
            ToastUtil.showToast(this, getResources().getString(R.string.prompt_inputphonenumber));
        } else {
            // The two bounds together require exactly 11 characters. For example, "12345678901" is
            // sent, while a 10-character entry gets the wrong-length toast. Only the length is
            // checked, not the digits.
            if (ResetPhonenum.length() <= 11 && ResetPhonenum.length() >= 11) {
                RequestParams code_params = new RequestParams();
                code_params.addBodyParameter("service", "Code.Send");
                // The name and value arrays are matched by index, so both must keep the same
                // order. Each signed value is also sent as its own body parameter.
                String get_signvalue = CommonUtils.sign_algorithm(new String[]{"service", "version", "type", "mobile", "client"}
                        , new String[]{"Code.Send", StringUtil.getVersionName(this), "resetPassword", ResetPhonenum, URLResource.version_release});
                code_params.addBodyParameter("sign", get_signvalue);
                Log.i("sgin", get_signvalue);
                code_params.addBodyParameter("version", StringUtil.getVersionName(this));
                code_params.addBodyParameter("type", "resetPassword");
                code_params.addBodyParameter("client", URLResource.version_release);
                code_params.addBodyParameter("mobile", ResetPhonenum);
                getData.getData("service=Code.Send", code_params, resetcode_requestCallBack);
            } else {
                ToastUtil.showToast(this, "输入的号码位数不对");
            }
        }

    }

    /**
     * Reads all three boxes even when only the phone number is needed.
     */
    private void Get_Resetvalue() {
        ResetPhonenum = medit_resetphonenum.getText().toString();
        ResetVerCode = meditreset_verificationcode.getText().toString();
        ResetPassword = meditreset_newpasswords.getText().toString();
    }

    private void submit_Reset() {
        submit_resets();
    }

    /**
     * The checks run in the order phone, code, password and stop at the first empty one. A
     * 5-character password gets the length toast, 6 or 15 characters go through, and 16 do not.
     */
    private void submit_resets() {
        Get_Resetvalue();
        if (StringUtil.isNullOrEmpty(ResetPhonenum)) {
            ToastUtil.showToast(this, getResources().getString(R.string.prompt_inputphonenumber));
        } else if (StringUtil.isNullOrEmpty(ResetVerCode)) {
            ToastUtil.showToast(this, getResources().getString(R.string.prompt_inputverificationcode));
        } else if (StringUtil.isNullOrEmpty(ResetPassword)) {
            ToastUtil.showToast(this, getResources().getString(R.string.prompt_inputpwd));
        } else {
            if (ResetPassword.length() >= 6 && ResetPassword.length() <= 15) {
                Reset_Request();
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.prompt_inputpwdlength));
            }
        }

    }

    /**
     * The signed arrays list service, version, mobile, code, password and client, and each value
     * is also added as a body parameter. A change to one of them must be made in both places.
     */
    private void Reset_Request() {
        RequestParams reset_params = new RequestParams();
        reset_params.addBodyParameter("service", "User.ResetPassword");
        String get_resetsignvalue = CommonUtils.sign_algorithm(new String[]{"service", "version", "mobile", "code", "password", "client"},
                new String[]{"User.ResetPassword", StringUtil.getVersionName(this), ResetPhonenum, ResetVerCode, ResetPassword, URLResource.version_release});
        reset_params.addBodyParameter("sign", get_resetsignvalue);
        reset_params.addBodyParameter("version", StringUtil.getVersionName(this));
        reset_params.addBodyParameter("mobile", ResetPhonenum);
        reset_params.addBodyParameter("code", ResetVerCode);
        reset_params.addBodyParameter("client", URLResource.version_release);
        reset_params.addBodyParameter("password", ResetPassword);
        getData.getData("User.ResetPassword", reset_params, Reset_requestCallBack);
    }

    /**
     * Handles the User.ResetPassword reply. Only ret 200 with data.code "0" shows success and
     * finishes the activity, while 200 with another code shows data.msg. Every other ret shows
     * reset_failed, and 402 or 403 also show msg. A null result skips all of this once the dialog
     * is closed.
     */
    private RequestCallBack<String> Reset_requestCallBack = new RequestCallBack<String>() {
        @Override
        public void onStart() {
            super.onStart();
            DialogUtil.showProgressDialog(ResetPasswordActivity.this, getResources().getString(R.string.register_registering));
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Log.i("Reset", String.valueOf(responseInfo.result));
            DialogUtil.closeProgressDialog();
            if (responseInfo.result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                    String ret = jsonObject.getString("ret");
                    if (ret.equals("200")) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        if (jsonObject1.getString("code").equals("0")) {
                            ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.reset_success));
                            ResetPasswordActivity.this.finish();
                        } else {
                            String data_msg = jsonObject1.getString("msg");
                            ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.login_points) + data_msg);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.reset_failed));
                        // 400 is only logged, after the reset_failed toast.
                        if (ret.equals("400")) {
                            Log.i("register_400", "重置密码400错误提示：" + msg);
                        }
                        if (ret.equals("402")) {
                            ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.login_points) + msg);
                            Log.i("register_400", "重置密码400错误提示：" + msg);
                        }
                        if (ret.equals("403")) {
                            ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.login_points) + msg);
                            Log.i("register_400", "重置密码400错误提示：" + msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // On a network failure the dialog is closed and a generic toast is shown; the inputs are
        // kept, so the user can tap again.
        @Override
        public void onFailure(HttpException arg0, String arg1) {
            DialogUtil.closeProgressDialog();
            ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.networking_exceptions));
        }
    };
}
