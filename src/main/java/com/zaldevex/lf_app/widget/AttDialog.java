/*
 * Dialog that shows a formatted time in a text view, with four fixed character ranges enlarged to
 * 19 dp and tinted blue, and offers close and modify actions. The modify action calls back into
 * the BaoxianTiXing_chaxun_activity given to the constructor that takes a time and a position,
 * passing the stored position, and then dismisses.
 */
package com.zaldevex.lf_app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.application.IApplication;
import com.zaldevex.lf_app.button.Vehicletool.activity.BaoxianTiXing_chaxun_activity;
import com.zaldevex.lf_app.util.Iutil;

public class AttDialog extends Dialog implements View.OnClickListener {

	public AttDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public AttDialog(Context context, int theme) {
		super(context, theme);
	}

	public AttDialog(Context context) {
		super(context);
	}

	private String time;

	/**
	 * Only this constructor sets the time, the position and the activity that receives modify
	 * clicks; with the other constructors act stays null, so modify only dismisses.
	 */
	public AttDialog(BaoxianTiXing_chaxun_activity context, String time, int pos) {
		super(context, R.style.dialog_voice);
		this.time = time;
		act = context;
		this.pos = pos;
	}

	private int pos;

	private BaoxianTiXing_chaxun_activity act;

	public interface VoiceCallback {
		void callback(String day);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.att_dialog);
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		// Size of the span text: 9*2+1 = 19 dp, converted to pixels.
		int bounds=Iutil.dip2px(IApplication.appContext,9*2+1);
		TextView info = ((TextView) findViewById(R.id.tv_info));
		String tstr = Iutil.format(time);
		if (!TextUtils.isEmpty(tstr)) {
			int len = tstr.length();
			// The last span starts at index 28 and ends at 30, or at length minus 2 when the text
			// is longer than 31 characters; for example, length 35 gives end 33. The text must be
			// at least 30 characters long, or setSpan throws.
			int start = 28;
			int end = 30;
			if (len > 31) {
				end = len + 30 - 32;
			}
			Spannable WordtoSpan = new SpannableString(tstr);
			// Ranges 9-13, 14-16 and 17-19 are fixed offsets into the formatted string, and each
			// gets both the size span and the colour span.
			WordtoSpan.setSpan(new AbsoluteSizeSpan(bounds), 9, 13,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan
					.setSpan(new ForegroundColorSpan(Color.parseColor("#00AFEF")),
							9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(bounds), 14, 16,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan
					.setSpan(new ForegroundColorSpan(Color.parseColor("#00AFEF")),
							14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(bounds), 17, 19,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan
					.setSpan(new ForegroundColorSpan(Color.parseColor("#00AFEF")),
							17, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan.setSpan(new AbsoluteSizeSpan(bounds), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			WordtoSpan
					.setSpan(new ForegroundColorSpan(Color.parseColor("#00AFEF")),
							start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			info.setText(WordtoSpan);
			// The click handlers are attached only when the formatted text is non-empty; otherwise
			// the close and modify views do not respond.
			findViewById(R.id.iv_close).setOnClickListener(this);
			findViewById(R.id.tv_modify).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			dismiss();
			break;
		case R.id.tv_modify:
			if (act != null) {
				act.modifyClick(pos);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
