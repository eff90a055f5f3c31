/*
 * Shows one or two ChoosePhoneFragment pages in a ViewPager, chosen by the "type" extra. Types 6
 * and 8 show the tab bar and two pages, with etype 1 on the left and etype 2 on the right. Every
 * other type hides the bar and shows a single page with etype 0. Tab clicks move the pager, and
 * page changes check the matching radio button, which keeps the two in step.
 */
package com.zaldevex.lf_app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.IFragmentAdapter;
import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.fragment.ChoosePhoneFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneActivity extends BaseActivity implements View.OnClickListener {
	private int type = 0;
	private ViewPager mPager;// 页卡内容
	private IFragmentAdapter mAdapter;
	private RadioButton tabLeft;
	private RadioButton tabRight;
	private RadioGroup rg;
	private RelativeLayout rlTop;
	private List<Fragment> fs;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.act_selcet_phone);
		super.onCreate(arg0);
		initView();
	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		this.rlTop = (RelativeLayout) findViewById(R.id.rl_top);
		this.rg = ((RadioGroup) findViewById(R.id.tabs_rg));
		this.tabLeft = ((RadioButton) findViewById(R.id.tab_left));
		this.tabLeft.setOnClickListener(this);
		this.tabRight = ((RadioButton) findViewById(R.id.tab_right));
		this.tabRight.setOnClickListener(this);
		// Defaults to 4 when launched without the extra. That value falls into the single-page
		// branch.
		type = getIntent().getIntExtra("type", 4);
		fs = new ArrayList<Fragment>();
		// Page order in fs sets pager order. Index 0 is etype 1 under tab_left, and index 1 is
		// etype 2 under tab_right.
		if (type == 6) {
			rlTop.setVisibility(View.VISIBLE);
			tabLeft.setText("银 行 机 构 ");
			tabRight.setText("信用卡中心");
			ChoosePhoneFragment fg = new ChoosePhoneFragment();
			Bundle bd = new Bundle();
			bd.putInt("type", type);
			bd.putInt("etype", 1);
			fg.setArguments(bd);
			fs.add(fg);
			ChoosePhoneFragment fg1 = new ChoosePhoneFragment();
			Bundle bd1 = new Bundle();
			bd1.putInt("type", type);
			bd1.putInt("etype", 2);
			fg1.setArguments(bd1);
			fs.add(fg1);
		} else if (type == 8){
			tabLeft.setText("保险寿险公司");
			tabRight.setText(" 财  险  公  司 ");
			rlTop.setVisibility(View.VISIBLE);
			ChoosePhoneFragment fg = new ChoosePhoneFragment();
			Bundle bd = new Bundle();
			bd.putInt("type", type);
			bd.putInt("etype", 1);
			fg.setArguments(bd);
			fs.add(fg);
			ChoosePhoneFragment fg1 = new ChoosePhoneFragment();
			Bundle bd1 = new Bundle();
			bd1.putInt("type", type);
			bd1.putInt("etype", 2);
			fg1.setArguments(bd1);
			fs.add(fg1);
		} else {
			// With only one page, the tab bar is hidden so neither tab can be tapped.
			rlTop.setVisibility(View.GONE);
			ChoosePhoneFragment fg = new ChoosePhoneFragment();
			Bundle bd = new Bundle();
			bd.putInt("type", type);
			bd.putInt("etype", 0);
			fg.setArguments(bd);
			fs.add(fg);
		}
		
		// The adapter serves the fragments in the order they were added to fs.
		mAdapter = new IFragmentAdapter(getSupportFragmentManager(), fs);
		mPager = ((ViewPager) findViewById(R.id.pager));
		this.mPager.setAdapter(this.mAdapter);
		this.mPager.setCurrentItem(0);
		this.mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int pos) {
				// Position 0 checks the left tab and any other position checks the right one. This
				// holds because two-page modes only have positions 0 and 1.
				rg.check(pos == 0 ? R.id.tab_left : R.id.tab_right);
			}
		});
	}

	/**
	 * type is passed on unchanged as the "type" extra read in initView.
	 */
	public static void launch(Context ctx, int type) {
		Intent intent = new Intent(ctx, SelectPhoneActivity.class);
		intent.putExtra("type", type);
		ctx.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Tab clicks only move the pager. The radio check then follows through onPageSelected.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tab_left:
			mPager.setCurrentItem(0);
			
			break;
		case R.id.tab_right:
			mPager.setCurrentItem(1);
			break;
		}	
	}
}
