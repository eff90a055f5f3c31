/*
 * Dialog that collects a name and a phone number, stores them as a new Inumber through InumberDao,
 * and passes the saved record to an optional change listener. The layout is inflated and the
 * buttons are wired in onCreate, so the input fields exist only once the dialog has been shown.
 */
package com.zaldevex.lf_app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldevex.lf_app.Db.InumberDao;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.bean.Inumber;
import com.zaldevex.lf_app.ui.AddNumActivity;
import com.zaldevex.lf_app.util.ToastUtil;

public class AddNumDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private EditText etName, etNum;
	private AddNumActivity.InumChangeListener lis;

	public AddNumDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public AddNumDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only this constructor stores the context used for the validation toasts, and it applies the
	 * dialog_voice style.
	 */
	public AddNumDialog(Context context) {
		super(context, R.style.dialog_voice);
		mContext = context;
	}

	public interface VoiceCallback {
		void callback(String day);
	}

	/**
	 * The listener runs after a successful save; with null, no callback is made.
	 */
	public void setDataChanged(AddNumActivity.InumChangeListener l) {
		lis = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.add_num_dialog);
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		etName = (EditText) findViewById(R.id.et_name);
		etNum = (EditText) findViewById(R.id.et_num);
		findViewById(R.id.tv_confirm).setOnClickListener(this);
		findViewById(R.id.iv_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			// Both inputs are trimmed, so an entry of only spaces counts as empty and stops the
			// save with a toast.
			String name = etName.getText().toString().trim();
			String num = etNum.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showToast(mContext, "请输入名称");
				return;
			}
			if (TextUtils.isEmpty(num)) {
				ToastUtil.showToast(mContext, "请输入电话号码");
				return;
			}
			Inumber inu = new Inumber();
			inu.setNum(num);
			// The record id is the current time in epoch milliseconds.
			inu.setId(System.currentTimeMillis());
			inu.setName(name);
			new InumberDao().insert(inu);
			// The fields are cleared before dismissing, and the listener gets the same object that
			// was inserted.
			etName.setText("");
			etNum.setText("");
			dismiss();
			if (lis != null) {
				lis.changed(inu);
			}
			break;
		case R.id.iv_close:
			dismiss();
			break;
		default:
			break;
		}
	}
}
