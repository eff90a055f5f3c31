/*
 * Shows and edits the signed-in user's profile. On creation it fetches the profile from the
 * User.GetProfile service, caches the fields in the sp preferences, and fills the text views and
 * the round avatar. Each row opens an editor screen with its own request code. onActivityResult
 * then updates the matching view and sends the change to User.EditProfile through updateInfo. The
 * photo row uses request code 67, which is also the handler message that carries the chosen image
 * path on to doUpload. Every network call here shows the progress dialog first and dismisses it in
 * its result listener.
 */
package com.zaldevex.lf_app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.malbum.ChangePictureActivity;
import com.zaldevex.lf_app.ui.EditActivity;
import com.zaldevex.lf_app.ui.ModifyAddr;
import com.zaldevex.lf_app.ui.RegSexActivity;
import com.zaldevex.lf_app.util.Iutil;
import com.zaldevex.lf_app.util.JsonUtils;
import com.zaldevex.lf_app.util.OkhttpUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 *  个人资料设置
 */
public class PersonalsettingsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Views must be bound before getUserInfo runs, because its listener writes into them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalsetting);
		initViews();
		getUserInfo();
	}

	private void initViews() {
		findViewById(R.id.personalseting_back).setOnClickListener(this);
		findViewById(R.id.rl_photo).setOnClickListener(this);
		findViewById(R.id.rl_nick).setOnClickListener(this);
		findViewById(R.id.rl_phones).setOnClickListener(this);
		findViewById(R.id.rl_addr).setOnClickListener(this);
		findViewById(R.id.rl_sex).setOnClickListener(this);

		tvNick = (TextView) findViewById(R.id.tv_nick);
		tvId = (TextView) findViewById(R.id.tv_id);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvAddr = (TextView) findViewById(R.id.tv_addr);
		tvSex = (TextView) findViewById(R.id.tv_sex);
		head = (ImageView) findViewById(R.id.img_zl_tx);
	}

	/**
	 * The request code passed to each launch is the one onActivityResult checks: 67 for the photo,
	 * 1 for the nickname, 2 for the phone, 3 for the address and 4 for the sex.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.personalseting_back:
			this.finish();
			break;
		// 修改头像
		case R.id.rl_photo:
			ChangePictureActivity.launch(this, 67, new ArrayList<String>(), 1);
			break;
		case R.id.rl_nick:
			EditActivity.launch(this, 1, "请输入昵称");
			break;
		case R.id.rl_phones:
			EditActivity.launch(this, 2, "请输入新手机号码");
			break;
		case R.id.rl_addr:
			ModifyAddr.launch(this, 3, "请输入收货地址");
			break;
		case R.id.rl_sex:
			RegSexActivity.launch(this, 4);
			break;
		}
	}

	/**
	 * Sends one changed field to User.EditProfile as an item/content pair, where item is the
	 * server field name: "nickname", "mobile", "addr" or "gender". The reply only closes the
	 * dialog, because the caller has already updated the view.
	 */
	private void updateInfo(String item, String content) {
		IParams p = new IParams();
		p.put("item", item);
		p.put("content", content);

		mShowDialog();

		OkhttpUtil.execute("User.EditProfile", p, new BaseParse(
				new IHttpResListener() {
					@Override
					public void onResult(BaseParse.IData result) {
						mDismissDialog();
					}
				}) {
					@Override
					public IData parseJson(String rs, IData data) {
						try {
							JsonUtils.getJsonInt(new JSONObject(rs), "code");
						} catch (Exception e) {
						}
						return super.parseJson(rs, data);
					}
				});
	}

	/**
	 * parseJson runs first and puts its findings into the IData extras. onResult then copies them
	 * to the views, and an empty field leaves the view's current text in place.
	 */
	private void getUserInfo() {
		IParams p = new IParams();

		mShowDialog();

		OkhttpUtil.execute("User.GetProfile", p, new BaseParse(
				new IHttpResListener() {
					@Override
					public void onResult(BaseParse.IData result) {
						mDismissDialog();

						if (!TextUtils.isEmpty(result.extra)) {
							tvPhone.setText(result.extra);
							tvId.setText(result.extra);
						}
						if (!TextUtils.isEmpty(result.extra2)) {
							tvSex.setText(result.extra2);
						}
						if (!TextUtils.isEmpty(result.extra3)) {
							tvNick.setText(result.extra3);
						}
						// result.result holds the avatar value that parseJson sets only when it
						// gets as far as the avatar field.
						if (result.result != null) {
							Iutil.loadImgUrlCircle(PersonalsettingsActivity.this,
									(String) result.result, head);
						}
					}
				}) {
					@Override
					public IData parseJson(String rs, IData data) {
						try {
							// Any exception in this block skips every later step, so nothing is
							// cached and the extras are not set.
							JSONObject obj = Iutil.parseBase(rs, data);
							String mobile = JsonUtils.getJsonString(
									obj, "mobile");
							String birthday = JsonUtils.getJsonString(
									obj, "birthday");
							String nickname = JsonUtils.getJsonString(
									obj, "nickname");
							String avatar = JsonUtils.getJsonString(
									obj, "avatar");
							int gender = JsonUtils.getJsonInt(
									obj, "gender");

							// Caches the profile under the keys mobile, birthday, sex, nick and
							// head. Gender is stored as the raw int, and each value is committed
							// synchronously on its own edit.
							sp.edit().putString("mobile", mobile).commit();
							sp.edit().putString("birthday", birthday).commit();
							sp.edit().putInt("sex", gender).commit();
							sp.edit().putString("nick", nickname).commit();
							sp.edit().putString("head", avatar).commit();

							data.extra = mobile;
							// Gender 1 becomes "男" and every other int, 0 included, becomes "女".
							data.extra2 = gender == 1 ? "男" : "女";
							data.extra3 = nickname;
							data.result = avatar;
						} catch (Exception e) {
						}
						return super.parseJson(rs, data);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The intent from request 67 is handed to Iutil.loading together with the handler, whose
		// case 67 expects the chosen path as msg.obj.
		if (resultCode == RESULT_OK && requestCode == 67) {
			Iutil.loading(handler, data);
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			String content = data.getStringExtra("content");
			if (!TextUtils.isEmpty(content)) {
				tvNick.setText(content);
				updateInfo("nickname", content);
			}
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			String content = data.getStringExtra("content");
			if (!TextUtils.isEmpty(content)) {
				tvPhone.setText(content);
				tvId.setText(content);
				// The new number is also written to the LoginuserBean preferences before the
				// server request is sent.
				getSharedPreferences("LoginuserBean", MODE_PRIVATE).edit().putString("User_phonenumber", content).commit();
				updateInfo("mobile", content);
			}
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			String content = data.getStringExtra("content");
			if (!TextUtils.isEmpty(content)) {
				tvAddr.setText(content);
				updateInfo("addr", content);
			}
		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			String content = data.getStringExtra("content");
			if (!TextUtils.isEmpty(content)) {
				tvSex.setText(content);
				// The server takes "male" or "female": "男" maps to male, and any other non-empty
				// text maps to female.
				updateInfo("gender", "男".equals(content) ? "male" : "female");
			}
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The sp head key is set to the local file path before the upload starts, so the cached avatar
	 * points at this file whatever the upload returns.
	 */
	private void doUpload(String path) {
		IParams p = new IParams();
		p.put("avatar", new File(path));

		sp.edit().putString("head", path).commit();

		mShowDialog();

		OkhttpUtil.executeFile("Upload.UploadAvatar", p, new BaseParse(
				new IHttpResListener() {
					@Override
					public void onResult(BaseParse.IData result) {
						mDismissDialog();
						if (result.ret == 200) {
							int code = result.code;
						}
					}
				}) {
					@Override
					public IData parseJson(String rs, IData data) {
						try {
							Iutil.parseBase(rs, data);
						} catch (Exception e) {
						}
						return super.parseJson(rs, data);
					}
				});
	}

	private TextView tvNick, tvId, tvPhone, tvAddr, tvSex;
	private ImageView head;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 67:
				String path = (String) msg.obj;
				if (!TextUtils.isEmpty(path)) {
					Iutil.loadImgUrlCircle(PersonalsettingsActivity.this, path, head);
					doUpload(path);
				}
				break;
			}
		};
	};

}
