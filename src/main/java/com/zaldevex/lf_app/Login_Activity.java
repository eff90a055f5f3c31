/*
 * Runs a two-page login and registration screen and sends the login, registration and
 * verification-code requests. onCreate binds the header views, inflates the login and registration
 * pages into a ViewPager and wires each page's buttons; header taps and page swipes both move the
 * highlighted label and the underline image. Each submit reads the input fields, validates them,
 * builds a signature from parallel arrays of parameter names and values, and posts the same pairs
 * through IGetData with a callback. Each callback shows a progress dialog and parses a JSON reply
 * with ret, data and code levels. A successful login saves the user id, session and phone number
 * in two preference stores and opens MainActivity; a successful registration copies the entered
 * number and password onto the login page.
 */
package com.zaldevex.lf_app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.adapter.ViewPagerAdapter;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.bean.LoginuserBean;
import com.zaldevex.lf_app.config.URLResource;
import com.zaldevex.lf_app.fragment.ResetPasswordActivity;
import com.zaldevex.lf_app.util.CommonUtils;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.StringUtil;
import com.zaldevex.lf_app.util.ToastUtil;
import com.zaldevex.zaldevex_app.model.interfaces.GetData;
import com.zaldevex.zaldevex_app.model.interfaces.IGetData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class Login_Activity extends BaseActivity {

	/**
	 * Holds the two inflated pages in adapter order: index 0 is the login page and index 1 the
	 * registration page, which is the order onPageSelected and onClick rely on.
	 */
	private List<View> lists = new ArrayList<View>();
	/**
	 * Preference store named "LoginuserBean"; it is written only on a successful login, next to
	 * the values put into sp.
	 */
	private SharedPrefUtil msp = null;

	/**
	 * 登录跟注册button
	 */
	@InjectView(R.id.txt_login) TextView mtxt_login;
	@InjectView(R.id.txt_register)TextView mtxt_register;

	@InjectView(R.id.lin_register_ctd)LinearLayout mlin_register_ctd;
	@InjectView(R.id.login_back)ImageView mlogin_back;//返回键
	@InjectView(R.id.lin_login_ctd)LinearLayout mlin_login_ctd;//登录能touch的linearlayout
	
	@InjectView(R.id.pageViewPager) ViewPager mpageViewPager;//登录注册转换
	@InjectView(R.id.img_login_two)ImageView mimg_login_two;
	@InjectView(R.id.img_login_one)ImageView mimg_login_one;//底部两张横线

	//登录页面的button，输入框	
	private EditText mEdit_login_phonenum,mEdit_login_pwd;//手机号码，登录密码
	private Button mbtn_login;//登录按钮
	private TextView mtxt_forgotten;//忘记密码
	private ImageView mimg_login_qq,mimg_login_wx,mimg_login_wb;//第三方登录
	
	//注册取数据的button，EdditText
	private Button msubimtbtn_register;
	private EditText medtxtuser_phonenum,medtxtuser_verificationcode;//手机号码，验证码
	private EditText medtxtuser_pwd,muser_confirmpwd;//密码，重复密码
	private ImageView mbtn_huoqu_yzm;//获取验证码
	
	/**
	 * submit_Login sets user_phoneNum, and get_editvalue sets the user_input* fields. The
	 * callbacks read these later, so they hold the text as it was at the last read, not the
	 * fields' current contents.
	 */
	private String user_phoneNum,user_inputphonenumber,user_inputverificationcode,user_inputpwd,user_inputconfirmpwd;
	
	
	View v1_login,v2_register;
	private ViewPagerAdapter adapter;
	private IGetData getData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, because Android rejects the
		// request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		msp = new SharedPrefUtil(Login_Activity.this, "LoginuserBean");
		// inject must follow setContentView, because the bound views are looked up in the content
		// view; until it runs, the pager and header fields are null.
		ButterKnife.inject(this);
		
		getData = new GetData();
		
		// The pages are inflated without a parent. GetLogin and GetRegister then look up their
		// widgets inside these page views, not in the activity's content view, so they must run
		// after these lines.
		v1_login = getLayoutInflater().inflate(R.layout.activity_login_ctd, null);
		lists.add(v1_login);
		v2_register = getLayoutInflater().inflate(R.layout.activity_register_ctd, null);
		lists.add(v2_register);
		
		adapter = new ViewPagerAdapter(lists);
		mpageViewPager.setAdapter(adapter);
		mpageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// arg0 is the selected page index. GetColor first resets both labels, then the
				// selected label gets color_login and its underline is shown; onClick repeats
				// these steps for header taps.
				switch (arg0) {
				case 0:
					GetColor();
					mtxt_login.setTextColor(getResources().getColor(R.color.color_login));
					mimg_login_one.setVisibility(View.VISIBLE);
					mimg_login_two.setVisibility(View.GONE);
					break;
				case 1:
					GetColor();
					mtxt_register.setTextColor(getResources().getColor(R.color.color_login));
					mimg_login_one.setVisibility(View.GONE);
					mimg_login_two.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		
		/**登录的button，Edditext监听事件**/
		GetLogin();
		
		/**注册的button，Edditext监听事件**/
		GetRegister();
		
		//默认从第一页进入登录页面
		mimg_login_two.setVisibility(View.GONE);
		// Sets the starting header state for the login page, matching case 0 above; mimg_login_one
		// keeps the visibility given by the layout.
		GetColor();
		mtxt_login.setTextColor(getResources().getColor(R.color.color_login));
		
	}
	
	/**登录的button，Edditext监听事件**/
	private void GetLogin(){
		// These ids are looked up only inside v1_login, the page at index 0.
		mEdit_login_phonenum = (EditText)v1_login.findViewById(R.id.editinput_phonenumber);
		mEdit_login_pwd = (EditText)v1_login.findViewById(R.id.editinput_pwd);
		mbtn_login = (Button)v1_login.findViewById(R.id.btn_login);
		mtxt_forgotten = (TextView)v1_login.findViewById(R.id.txt_forgotten);
		mimg_login_qq = (ImageView)v1_login.findViewById(R.id.img_login_qq);
		mimg_login_wx = (ImageView)v1_login.findViewById(R.id.img_login_wx);
		mimg_login_wb = (ImageView)v1_login.findViewById(R.id.img_login_wb);
		
		mbtn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// No request leaves before submit_Login's input checks pass.
				submit_Login();
			}
		});
		mtxt_forgotten.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent mIntent1 = new Intent();
				mIntent1.setClass(Login_Activity.this,ResetPasswordActivity.class);
				startActivity(mIntent1);
			}
		});
	}
	

	/**注册的button，Edditext监听事件**/
	private void GetRegister(){
		// Registration widgets are looked up inside v2_register, the page at index 1; both of its
		// buttons call get_editvalue, which reads these four fields.
		medtxtuser_phonenum = (EditText)v2_register.findViewById(R.id.edtxtuser_phonenum);
		medtxtuser_verificationcode = (EditText)v2_register.findViewById(R.id.edtxtuser_verificationcode);
		medtxtuser_pwd = (EditText)v2_register.findViewById(R.id.edtxtuser_pwd);
		muser_confirmpwd = (EditText)v2_register.findViewById(R.id.user_confirmpwd);
		msubimtbtn_register = (Button)v2_register.findViewById(R.id.subimtbtn_register);
		mbtn_huoqu_yzm = (ImageView)v2_register.findViewById(R.id.btn_huoqu_yzm);
		
		mbtn_huoqu_yzm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				request_verificationcode();
			}
		});
		msubimtbtn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				subimt_register();
			}
		});
	}
	
	/**
	 * ButterKnife binds this method through the generated injector and dispatches on the view id.
	 * When setCurrentItem actually changes the page, onPageSelected also fires and repeats the
	 * same label and underline updates, which gives the same end state.
	 */
	@OnClick({R.id.login_back,R.id.lin_login_ctd,R.id.lin_register_ctd})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.lin_login_ctd://登录页面
			mpageViewPager.setCurrentItem(0);
			GetColor();
			mtxt_login.setTextColor(getResources().getColor(R.color.color_login));
			mimg_login_one.setVisibility(View.VISIBLE);
			mimg_login_two.setVisibility(View.GONE);
			break;
		case R.id.lin_register_ctd://注册页面
			mpageViewPager.setCurrentItem(1);
			GetColor();
			mtxt_register.setTextColor(getResources().getColor(R.color.color_login));
			mimg_login_one.setVisibility(View.GONE);
			mimg_login_two.setVisibility(View.VISIBLE);
			break;
		case R.id.login_back://返回
			// Closes this screen without starting anything else.
			finish();
			break;
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Puts both header labels back to color_register; each caller then recolors the active label
	 * to color_login, so this call has to come first.
	 */
	private void GetColor(){
		mtxt_login.setTextColor(getResources().getColor(R.color.color_register));
		mtxt_register.setTextColor(getResources().getColor(R.color.color_register));
	}
	
	/**************************************************登录接口调用************************************************************/
	
	private RequestCallBack<String> login_requestCallBack = new RequestCallBack<String>() {
		
		@Override
		public void onStart() {
			super.onStart();
			// The dialog opened here is closed at the start of onSuccess and of onFailure, so
			// every reply path dismisses it.
			DialogUtil.showProgressDialog(Login_Activity.this, getResources().getString(R.string.login_loading));
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			// When result is null, the only effect is the closed dialog; no toast is shown.
			if(responseInfo.result!=null){
				Log.i("User.Login",responseInfo.result.toString());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result.toString());
					System.out.println("Login"+"登陆接口："+jsonObject.toString());
					// getString throws JSONException if "ret" is missing, which lands in the catch
					// and shows login_error.
					String ret = jsonObject.getString("ret");
					// The reply is checked in two steps: ret "200" means the outer call succeeded,
					// and then the nested data object's code decides. For example,
					// {"ret":"200","data":{"code":"1","msg":"x"}} shows the youqingtishi text
					// followed by x.
					if(ret.equals("200")){
						String data = jsonObject.getString("data");
						JSONObject data_object = new JSONObject(data);
						System.out.println("data_objecr"+"登陆接口："+data_object.toString());
						String code = data_object.getString("code");
						if(code.equals("0")){
							Log.i("User.Login_data",data.toString());
							Log.i("User.Login_data1111",data);
							Gson mGson = new Gson();
							// Gson maps the data JSON onto LoginuserBean, and getInfo supplies the
							// user id and session stored below.
							LoginuserBean loginuserBean = mGson.fromJson(data, LoginuserBean.class);
							ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.login_success));
							// This activity is not finished here, so it stays on the back stack
							// under MainActivity.
							Intent intent = new Intent(Login_Activity.this,MainActivity.class);
							startActivity(intent);
							LoginuserBean.Info data_info = loginuserBean.getInfo();

							// Each sp value is committed on its own, while the three msp values
							// are batched and written by one commit at the end. user_phoneNum is
							// the trimmed number from submit_Login.
							sp.edit().putString("uid", data_info.getUser_id()).commit();
							sp.edit().putString("session", data_info.getSession()).commit();
							sp.edit().putString("mobile", user_phoneNum).commit();
							msp.putString("UserId",data_info.getUser_id());
							msp.putString("Session",data_info.getSession());
							msp.putString("User_phonenumber",user_phoneNum);
							msp.commit();

						}else if(code.equals("1")){
							// Code "1" and every other non-zero code are handled the same way:
							// data's msg is shown after the youqingtishi text.
							JSONObject jsonObject2 = new JSONObject(data);
							String data_msg = jsonObject2.getString("msg");
							ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.youqingtishi)+data_msg);
						}else{
							JSONObject jsonObject3 = new JSONObject(data);
							String data_msg = jsonObject3.getString("msg");
							ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.youqingtishi)+data_msg);
						}
					}else{
						// Any ret other than "200" shows login_error; for "400", the outer msg is
						// only logged.
						ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.login_error));
						if(ret.equals("400")){
							String msg = jsonObject.getString("msg");
							Log.i("log_400","登陆400错误提示："+msg);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.login_error));
				}

			}

		}
		
		@Override
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.networking_exceptions));
		}
	};
	
	//登录接口调用
	private void submit_Login() {
		// Both inputs are trimmed. The checks run in order (empty number, a number that is not
		// exactly 11 characters, empty password), and the first one that fails shows its toast and
		// nothing is sent.
		user_phoneNum = mEdit_login_phonenum.getText().toString().trim();
		String user_pwd = mEdit_login_pwd.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(user_phoneNum)) {
			ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.prompt_inputphonenumber),Toast.LENGTH_SHORT);
		} else if (user_phoneNum.length() != 11) {
			ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.login_inputphonenumber));
		} else if (StringUtil.isNullOrEmpty(user_pwd)) {
			ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.prompt_inputpwd));
		} else {
			// The password is passed through CommonUtils.string2MD5, and that result, not the
			// typed text, is what is signed and sent as "password".
			String get_pwd = CommonUtils.string2MD5(user_pwd);
			// array_sign and array_values pair up by index: name i goes with value i.
			// sign_algorithm gets them in this order, and the body parameters below carry the same
			// five pairs plus "sign".
			String[] array_sign = {"service","version","password","mobile","client"};
			String[] array_values = {"User.Login",StringUtil.getVersionName(Login_Activity.this),get_pwd,user_phoneNum,URLResource.version_release};
			String get_loginsignvalue = CommonUtils.sign_algorithm(array_sign, array_values);
			Log.i("get_loginsignvalue", get_loginsignvalue);
			RequestParams login_params = new RequestParams();
			login_params.addBodyParameter("sign", get_loginsignvalue);
			login_params.addBodyParameter("version", StringUtil.getVersionName(Login_Activity.this));
			login_params.addBodyParameter("mobile", user_phoneNum);
			login_params.addBodyParameter("password",get_pwd);
			login_params.addBodyParameter("client",URLResource.version_release);
			login_params.addBodyParameter("service","User.Login");
			getData.getData("User.Login", login_params, login_requestCallBack);
		}
	};
	/**************************************************注册接口调用************************************************************/
	//注册的回调
	private RequestCallBack<String> register_requestCallBack = new RequestCallBack<String>() {
		
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(Login_Activity.this,getResources().getString(R.string.register_registering));
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// The raw reply is logged before the progress dialog is closed.
			Log.i("register",responseInfo.result.toString());
			DialogUtil.closeProgressDialog();
			if(responseInfo.result!=null){
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result.toString());
					String ret = jsonObject.getString("ret");
					// data and msg are read before ret is checked. A reply missing either key goes
					// to the catch and shows regidter_failed, even when ret is "200".
					String data = jsonObject.getString("data");
					String msg = jsonObject.getString("msg");
					if(ret.equals("200")){
						JSONObject jsonObject1 = new JSONObject(data);
						String code = jsonObject1.getString("code");
						String data_msg = jsonObject1.getString("msg");
						// On code "0", the pager switches to the login page and the entered number
						// and password are copied into its fields. Any other code shows
						// login_points followed by data's msg.
						if(code.equals("0")){
							ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.regidter_success));
							mpageViewPager.setCurrentItem(0);
							mEdit_login_pwd.setText(user_inputpwd);
							mEdit_login_phonenum.setText(user_inputphonenumber);
						}else{
							ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.login_points)+data_msg);
						}
						
					}else{
						// For a ret other than "200", 400 and 500 are only logged and 402 adds its
						// own toast. The regidter_failed toast follows in every case, so a 402
						// shows two toasts.
						if(ret.equals("400")){
							Log.i("register_400","注册400错误提示："+msg);
						}
						if(ret.equals("402")){
							ToastUtil.showToast(Login_Activity.this, "用户不存在");
						}
						if(ret.equals("500")){
						Log.i("register_400","服务器500错误提示："+msg);
						}
						ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.regidter_failed));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.regidter_failed));
				}
			}
			
			
		}
		
		@Override
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.networking_exceptions));
		}
	};
	
	//注册的方法调用
	private void subimt_register() {
		// Only delegates; the checks and the request live in submit_Register.
		submit_Register();
	};

	//检查数据是否正确
	private void submit_Register() {
		get_editvalue();
		// The checks run in order, and the first failure stops. For example, password "abc12" and
		// confirmation "abc12" fail the length check, because it needs 6 to 15 characters
		// inclusive, before equality is tested. Unlike login, these inputs are not trimmed and the
		// phone length is not checked here.
		if (StringUtil.isNullOrEmpty(user_inputphonenumber)) {
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_inputphonenumber));
		} else if (StringUtil.isNullOrEmpty(user_inputverificationcode)) {
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_inputverificationcode));
		} else if (StringUtil.isNullOrEmpty(user_inputpwd)) {
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_inputpwd));
		} else if (StringUtil.isNullOrEmpty(user_inputconfirmpwd)) {
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_inputconfirmpwd));
		} else if (user_inputpwd.length() < 6 || user_inputpwd.length() > 15){
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_inputpwdlength));
		} else if (!user_inputconfirmpwd.equals(user_inputpwd)) {
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_pwdisconfirmpwd));
		} else {
			request_Register();
		}
	};
	
	//获取输入框数据
	private void get_editvalue(){
		// All four fields are overwritten on every call, untrimmed. Both submit_Register and
		// request_verificationcode call this, so a code request also refreshes the registration
		// values.
		user_inputphonenumber = medtxtuser_phonenum.getText().toString();
		user_inputverificationcode = medtxtuser_verificationcode.getText().toString();
		user_inputpwd = medtxtuser_pwd.getText().toString();
		user_inputconfirmpwd = muser_confirmpwd.getText().toString();
	};
	
	//注册接口调用
	private void request_Register() {
		RequestParams register_params = new RequestParams();
		register_params.addBodyParameter("service", "User.Register");
		
		// The sign covers seven name/value pairs in this order, including repassword; the body
		// carries the same seven plus "sign".
		String[] array_sign = {"service","version","mobile","code","password","repassword","client"};
		String[] array_values = {"User.Register",StringUtil.getVersionName(Login_Activity.this),user_inputphonenumber,user_inputverificationcode,user_inputpwd,user_inputconfirmpwd,URLResource.version_release};
		String get_registersignvalue = CommonUtils.sign_algorithm(array_sign, array_values);
		
		register_params.addBodyParameter("sign", get_registersignvalue);
		register_params.addBodyParameter("version", StringUtil.getVersionName(Login_Activity.this));
		register_params.addBodyParameter("mobile", user_inputphonenumber);
		register_params.addBodyParameter("code", user_inputverificationcode);
		register_params.addBodyParameter("password", user_inputpwd);
		register_params.addBodyParameter("client", URLResource.version_release);
		register_params.addBodyParameter("repassword", user_inputconfirmpwd);
		getData.getData("User.Register", register_params, register_requestCallBack);
	};
	
	private RequestCallBack<String> code_requestCallBack = new RequestCallBack<String>() {
		
		@Override
		public void onStart() {
			super.onStart();
			DialogUtil.showProgressDialog(Login_Activity.this,getResources().getString(R.string.code_registering));
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			DialogUtil.closeProgressDialog();
			if(responseInfo.result!=null){
				Log.i("send_code", responseInfo.result.toString());
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseInfo.result.toString());
					String ret = jsonObject.getString("ret");
					// When ret is "200", code "0" shows code_success and code "1" shows data's
					// msg, while any other code shows nothing. When ret is "400", the outer msg is
					// shown, and any other ret shows regidter_error.
					if(ret.equals("200")){
						String data = jsonObject.getString("data");
						Log.i("data","...."+data.toString());
						JSONObject jsonObject_data=new JSONObject(data);
						String code = jsonObject_data.getString("code");
						if(code.equals("0")){
							ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.code_success));
						}else if(code.equals("1")){
							JSONObject jsonObject_data1 = new JSONObject(data);
							String data_msg = jsonObject_data1.getString("msg");
							ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.youqingtishi)+data_msg);
						}
					}else if(ret.equals("400")){
						String msg = jsonObject.getString("msg");
						ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.login_points)+msg);
					}else{
						ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.regidter_error));
					}
				} catch (JSONException e) {
					// A malformed reply is only printed; no toast is shown.
					e.printStackTrace();
				}

			}
			
		}
		
		@Override
		public void onFailure(HttpException exception, String message) {
			DialogUtil.closeProgressDialog();
			ToastUtil.showToast(Login_Activity.this,getResources().getString(R.string.networking_exceptions));
		}
	};

	private void request_verificationcode() {
		get_editvalue();
		if(StringUtil.isNullOrEmpty(user_inputphonenumber)){
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.prompt_inputphonenumber));
		} else if(user_inputphonenumber.length()>11 || user_inputphonenumber.length()<11){
			ToastUtil.showToast(Login_Activity.this, getResources().getString(R.string.srdhmwsbt));
		} else{
			RequestParams code_params = new RequestParams();
			code_params.addBodyParameter("service", "Code.Send");
			
			String[] array_sign = {"service","version","type","mobile","client"};
			// "type" is "register" in both the signed values and the body, so it has to change in
			// both places together.
			String[] array_values = {"Code.Send",StringUtil.getVersionName(Login_Activity.this),"register",user_inputphonenumber,URLResource.version_release};
			String get_signvalue = CommonUtils.sign_algorithm(array_sign, array_values);
			Log.i("get_signvaluse", ".." + get_signvalue);
			code_params.addBodyParameter("sign",get_signvalue);
			Log.i("sgin", get_signvalue);
			code_params.addBodyParameter("version", StringUtil.getVersionName(Login_Activity.this));
			code_params.addBodyParameter("type", "register");
			code_params.addBodyParameter("client", URLResource.version_release);
			code_params.addBodyParameter("mobile", user_inputphonenumber);
			getData.getData("service=Code.Send",code_params, code_requestCallBack);
		}
	};
	
}
