/*
 * Offers a carmaker hotline and dealer screens from one place. Tapping img_carchang calls the
 * number saved under "tel_num_bind_factory" if there is one, and otherwise opens
 * CarChangFuWu_Phone so the user can choose one. btn_genghuan_carchang always opens that picker. A
 * number returned by the picker is dialed at once in onActivityResult; the picker has already
 * saved it, so the next tap on img_carchang calls it directly.
 */
package com.zaldevex.lf_app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldevex.lf_app.DealerActivity;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.RepDealerActivity;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.util.Iutil;

public class CarChang_JIuYuan extends BaseActivity {
	@InjectView(R.id.btn_genghuan_jxs)
	Button mbtn_genghuan_jxs;
	@InjectView(R.id.txt_ccjy_back)
	ImageView mtxt_ccjy_back;
	@InjectView(R.id.img_carchang)
	ImageView mimg_carchang;
	@InjectView(R.id.btn_genghuan_carchang)
	Button mbtn_genghuan_carchang;
	@InjectView(R.id.img_jinxiaoshang)
	ImageView mimg_jinxiaoshang;
	/**
	 * Request code that ties picker results back to this screen. Any other request code, or a
	 * result other than OK, is only passed on to super.
	 */
	private final int CODE_CHOOSE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carchang_jiuyuan);
		ButterKnife.inject(this);
	}

	@OnClick({ R.id.txt_ccjy_back, R.id.img_carchang,
			R.id.btn_genghuan_carchang, R.id.btn_genghuan_jxs,
			R.id.img_jinxiaoshang })
	void Onclick(View v) {
		switch (v.getId()) {
		case R.id.txt_ccjy_back:
			finish();
			break;
		case R.id.img_carchang:
			// The empty default means no number is bound yet, which sends the user to the picker.
			String num = sp.getString("tel_num_bind_factory", "");
			if (TextUtils.isEmpty(num)) {
				Intent cIntent = new Intent(CarChang_JIuYuan.this,
						CarChangFuWu_Phone.class);
				startActivityForResult(cIntent, CODE_CHOOSE);
			} else {
				Iutil.doCallPhone(num, CarChang_JIuYuan.this);
			}
			break;
		// Always opens the picker, even if a number is saved, so the user can replace the bound
		// number.
		case R.id.btn_genghuan_carchang:
			Intent cIntent = new Intent(CarChang_JIuYuan.this,
					CarChangFuWu_Phone.class);
			startActivityForResult(cIntent, CODE_CHOOSE);
			break;
		case R.id.img_jinxiaoshang:
			startActivity(new Intent(CarChang_JIuYuan.this, DealerActivity.class));
			break;
		case R.id.btn_genghuan_jxs:
			startActivity(new Intent(CarChang_JIuYuan.this, RepDealerActivity.class));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CODE_CHOOSE && resultCode == RESULT_OK) {
			// data is read only when resultCode is RESULT_OK, which the picker sets together with
			// a "number" extra.
			String num = data.getStringExtra("number");
			if (!TextUtils.isEmpty(num)) {
				Iutil.doCallPhone(num, CarChang_JIuYuan.this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
