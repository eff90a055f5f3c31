/*
 * A one-field input screen that returns what the user typed, with a second mode for changing the
 * account's phone number. For any type other than 2, the right header button returns the trimmed
 * text as the "content" extra. Type 2 adds a code field and get-code and bind buttons, and there a
 * result is sent only after the server accepts the change. launch uses the type as the request
 * code, so the caller tells the modes apart in onActivityResult.
 */
package com.zaldevex.lf_app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.OkhttpUtil;
import com.zaldevex.lf_app.util.ToastUtil;

@SuppressLint("NewApi")
public class EditActivity extends BaseActivity implements View.OnClickListener {

	private EditText etContent;
	private int type;
	private TextView tvGetCode, tvBind;
	private EditText etCode;
	private RelativeLayout rlBind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_edit);// 布局在父类 onCreate 之前设置
		super.onCreate(savedInstanceState);
		etContent = (EditText) findViewById(R.id.et_content);
		tvGetCode = (TextView) findViewById(R.id.tv_getCode);
		tvBind = (TextView) findViewById(R.id.tv_bind);
		etCode = (EditText) findViewById(R.id.et_code);
		rlBind = (RelativeLayout) findViewById(R.id.rl_bind);
		String hint = getIntent().getStringExtra("hint");
		// A missing extra gives type 0, the plain input mode.
		type = getIntent().getIntExtra("type", 0);
		etContent.setHint(hint);

		initHeader(this, "返回", "资料填写", "确定", this);

		if (type == 2) {
			tvBind.setVisibility(View.VISIBLE);
			tvBind.setOnClickListener(this);
			rlBind.setVisibility(View.VISIBLE);
			// This second initHeader call replaces the header set above and makes the right button
			// a cancel.
			initHeader(this, "返回", "更换手机", "取消", this);
			etCode.setVisibility(View.VISIBLE);
			tvGetCode.setVisibility(View.VISIBLE);
			// Get-code starts disabled and half transparent. The watcher below enables it once the
			// field holds non-blank text: "  " keeps it off and "138" turns it on.
			tvGetCode.setEnabled(false);
			tvGetCode.setAlpha(0.5f);

			tvGetCode.setOnClickListener(this);
			etContent.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String str = etContent.getText().toString().trim();
					if (TextUtils.isEmpty(str)) {
						tvGetCode.setEnabled(false);
						tvGetCode.setAlpha(0.5f);

					} else {
						tvGetCode.setEnabled(true);
						tvGetCode.setAlpha(1.0f);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

		}
	}

	/**
	 * The request code equals type, so type must not be negative; startActivityForResult returns
	 * no result for a negative request code.
	 */
	public static void launch(Activity act, int type, String hint) {
		Intent intent = new Intent(act, EditActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("hint", hint);
		act.startActivityForResult(intent, type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getCode:
			doGetCode();
			break;
		case R.id.tv_bind:
			final String mobile = etContent.getText().toString().trim();
			String code = etCode.getText().toString().trim();
			// The code is checked before the number, so if both fields are empty the user is asked
			// for the code first.
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(this, "请输入验证码");
			} else if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showToast(this, "请输入新手机号");
			} else {

				doChangePhone(mobile, code);
			}
			break;
		case R.id.tv_top_bar_left:
			finish();
			break;
		case R.id.tv_top_bar_right:
			String content = etContent.getText().toString().trim();
			// In type 2 the right button reads 取消 and only closes the screen without a result; the
			// new number is returned only by doChangePhone.
			if (type == 2) {
				finish();
			} else if (!TextUtils.isEmpty(content)) {
				Intent intent = new Intent();
				intent.putExtra("content", content);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastUtil.showToast(this, "请填写内容");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Sends the new mobile and the code to User.ChangeMobile behind a progress dialog. On success
	 * (code 0 and ret 200) it returns the new number as "content" with RESULT_OK and finishes. Any
	 * other outcome only closes the dialog here, and the screen stays open.
	 */
	private  void doChangePhone(final String content,
			String code) {
		IParams p = new IParams();
		p.put("mobile", content);
		p.put("code", code);
		mShowDialog();
		OkhttpUtil.execute("User.ChangeMobile", p,
				new BaseParse(new IHttpResListener() {

					@Override
					public void onResult(BaseParse.IData result) {
						mDismissDialog();
						if (result.code == 0 && result.ret == 200)
							{

								Intent intent = new Intent();
								intent.putExtra("content", content);
								setResult(RESULT_OK, intent);
								finish();
							}
					}
				}) {

					@Override
					public BaseParse.IData parseJson(String rs, BaseParse.IData data) {
						try {
							Iutil.parseBase(rs, data);
						} catch (Exception e) {
						}
						return super.parseJson(rs, data);
					}
				});
	}

	private void doGetCode() {
		String mobile = etContent.getText().toString().trim();
		if (!TextUtils.isEmpty(mobile)) {
			getCode(mobile);
		} else {
			ToastUtil.showToast(this, "请输入手机号");
		}
	}

	/**
	 * Asks Code.Send for a verification code for this number with type "changeMobile". The
	 * confirmation toast appears only when the response has code 0 and ret 200.
	 */
	private void getCode(final String mobile) {
		IParams p = new IParams();
		p.put("mobile", mobile);
		p.put("type", "changeMobile");
		mShowDialog();
		OkhttpUtil.execute("Code.Send", p, new BaseParse(
				new IHttpResListener() {

					@Override
					public void onResult(BaseParse.IData result) {
						mDismissDialog();
						if (result.code == 0 && result.ret == 200)
							ToastUtil.showToast(EditActivity.this, "验证码已发送，请注意查收");

					}
				}) {

			// Same parsing as in doChangePhone: parseBase first, with its exceptions caught, then
			// the default parseJson.
			@Override
			public BaseParse.IData parseJson(String rs, BaseParse.IData data) {
				try {
					Iutil.parseBase(rs, data);
				} catch (Exception e) {
				}
				return super.parseJson(rs, data);
			}
		});
	}

}
