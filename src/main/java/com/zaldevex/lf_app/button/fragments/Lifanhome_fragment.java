/*
 * Builds the home screen. It reads a saved province and the login session from shared preferences,
 * wires four shortcut images to activities, fills a bottom pager with HomeBomFragment pages, and
 * requests a banner list over HTTP. When the reply's code is not 1 or it has no ads, it falls back
 * to bundled images. Both carousels pad their data with a copy of the last item in front and a
 * copy of the first at the end, so positions 0 and count-1 are copies and each pager starts on
 * item 1.
 */
package com.zaldevex.lf_app.button.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldevex.lf_app.Db.SharedPrefUtil;
import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.IFragmentAdapter;
import com.zaldevex.lf_app.base.BaseFragment;
import com.zaldevex.lf_app.base.BaseParse;
import com.zaldevex.lf_app.base.IHttpResListener;
import com.zaldevex.lf_app.base.IParams;
import com.zaldevex.lf_app.bean.ADBean;
import com.zaldevex.lf_app.fragment.HomeBomFragment;
import com.zaldevex.lf_app.parse.BannerParse;
import com.zaldevex.lf_app.ui.BXHtmlVeb;
import com.zaldevex.lf_app.ui.ByActivity;
import com.zaldevex.lf_app.ui.WxActivity;
import com.zaldevex.lf_app.ui.XcActivity;
import com.zaldevex.lf_app.util.DialogUtil;
import com.zaldevex.lf_app.util.OkhttpUtil;
import com.zaldevex.lf_app.widget.CirclePageIndicator;
import com.zaldevex.lf_app.widget.MViewPager;
import com.zaldevex.lf_app.widget.Vadapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页界面
 */
@SuppressLint("NewApi")
public class Lifanhome_fragment extends BaseFragment implements View.OnClickListener{
	View view;//保存当前view
	private Context mContext;

	/**
	 * Parallel to types: entry i of each goes to the i-th bottom page. The 15 entries are 13 real
	 * pages plus two copies, index 0 repeating index 13 and index 14 repeating index 1, which
	 * MyPageChangeListener relies on to wrap around.
	 */
	private Integer[] infoIds = { R.drawable.add13, R.drawable.insurance1,
			R.drawable.car2, R.drawable.road3, R.drawable.high_speed4,
			R.drawable.special5, R.drawable.center6, R.drawable.bank7,
			R.drawable.complaint8, R.drawable.lifeinsurance9,
			R.drawable.express10, R.drawable.phone11, R.drawable.network12,
			R.drawable.add13,R.drawable.insurance1};
	/**
	 * Passed as each page's "pos" argument; it must be at least as long as infoIds, since initView
	 * reads types[i] for every index of infoIds.
	 */
	private Integer[] types = { 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
			0, };
	private Integer[] thumbIds = { R.drawable.yd_one, R.drawable.yd_two }; //备用图片
	/**
	 * Banner images used by initDefaultBanner; it must hold at least one entry, because that
	 * method then reads ads.get(0).
	 */
	private Integer[] defaultIds = { R.drawable.banner1, R.drawable.banner2,R.drawable.banner3 };
	private SharedPrefUtil msp = null;//保存定位切换城市
	private SharedPrefUtil msp1 = null;//保存登录信息
	private LinearLayout mPoint;		//广告栏小圆点
	private MViewPager viewPager;
	private ViewPager mPager;// mPager:底部广告栏
	private TextView tv_msg;
	private boolean isAlive_;
	private ImageView mimg_sy_bx;            //我的保险，我的保养，我的洗车，我的违章
	private String cityname,UserId;	
	String Session;
	String number;
	private TextView txt_city;			//获取当前城市
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_zaldevex_shouye, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ButterKnife.inject(this, view);
		mContext = getActivity();
		msp = new SharedPrefUtil(getActivity(), "Enum");
		msp1 = new SharedPrefUtil(getActivity(), "LoginuserBean");
		cityname = msp.getString("SProvince", "");
		 UserId=msp1.getString("UserId","");
		 // Within this class Session is set only here, so an empty value, which onClick treats as
		 // logged out, stays until the activity is created again.
		 Session=msp1.getString("Session","");
		// initView must run before getBanner, because the banner callback uses viewPager and
		// mPoint, which initView assigns.
		GetKjInfo();
		initView(view);
		getBanner();
	}
	/**
	 * 保险快捷方式
	 */
	private void GetKjInfo() {
		// 我的保险
		mimg_sy_bx = (ImageView) view.findViewById(R.id.img_sy_bx);
		mimg_sy_bx.setOnClickListener(this);
		// 我的保养
		view.findViewById(R.id.img_sy_by).setOnClickListener(this);
		// 我的洗车
		view.findViewById(R.id.img_sy_xc).setOnClickListener(this);
		// 我的违章
		view.findViewById(R.id.img_sy_wx).setOnClickListener(this);

	}
		public void onClick(final View v) {
			Intent bxIntent;
			switch (v.getId()) {
			case R.id.img_sy_bx:
				// An empty session means no login, so the dialog from DialogUtil is shown instead
				// of the insurance web page; the other three shortcuts open without this check.
				if(Session.equals("")){
					DialogUtil.GetDialogs(getActivity());
				}else{
				bxIntent = new Intent(getActivity(), BXHtmlVeb.class);
				startActivity(bxIntent);
				}
				break;
			case R.id.img_sy_by:
				ByActivity.launch(getActivity());
				break;
			case R.id.img_sy_xc:
				XcActivity.launch(getActivity());
				break;
			case R.id.img_sy_wx:
				WxActivity.launch(getActivity());
				break;
			}
		}

		private void getBanner() {
			// Posts empty parameters to the advertisement list endpoint. BannerParse turns the
			// reply into IData and calls onResult, where code 1 with a non-empty list shows the
			// ads and any other reply shows the default banners.
			OkhttpUtil.execute("https://api.example/site/advertisement-list-app",new IParams(),new BannerParse(new IHttpResListener() {
				@Override
				public void onResult(BaseParse.IData result) {
					if(result.code==1){
						List<ADBean> ads = (List<ADBean>) result.result;;
						if(ads != null && ads.size() > 0){
							initAD(ads);
						}else
							initDefaultBanner();
					}else{
						initDefaultBanner();
					}
				}
			}));
		}

		/**
		 * Wraps each default image in an ADBean, giving only the first a target URL, then pads the
		 * list like initAD: three images [b1,b2,b3] become [b3,b1,b2,b3,b1], item 1 shows b1 and
		 * initStart is told there are 3 real pages.
		 */
		private void initDefaultBanner(){
			List<ADBean> ads = new ArrayList<ADBean>();
			for (int i = 0; i < defaultIds.length; i++) {
				ADBean adb = new ADBean();
				adb.setImgPath(defaultIds[i]);
				if(i==0)
					adb.setToUrl("https://api.example/site/zhongan-insure-entrance");
				ads.add(adb);
			}
			ADBean fir = ads.get(0);
			ADBean las = ads.get(ads.size() - 1);
			ads.add(0, las);
			ads.add(fir);
			Vadapter adapter = new Vadapter(ads,getActivity(),viewPager);
			viewPager.setAdapter(adapter);							
			viewPager.release();
			viewPager.setCurrentItem(1);
			viewPager.initStart(getActivity(), mPoint, ads.size() - 2);
		}

		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only a reply with both request and result code 100 stores the returned "number";
			// every reply is still passed on to the base class.
			if (requestCode == 100 && resultCode == 100) {
				number = data.getStringExtra("number");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

		/**
		 * Adds two entries to the caller's list in place. A single ad [a] becomes [a,a,a], with
		 * current item 1 and 1 real page passed to initStart.
		 */
		private void initAD(List<ADBean> ads) {
			if(ads == null || ads.size() == 0)
				return;
			ADBean fir = ads.get(0);
			ADBean las = ads.get(ads.size() - 1);
			ads.add(0, las);
			ads.add(fir);
			Vadapter adapter = new Vadapter(ads, getActivity(), viewPager);
			viewPager.setAdapter(adapter);
			viewPager.release();
			viewPager.setCurrentItem(1);
			viewPager.initStart(getActivity(), mPoint, ads.size() - 2);
		}

		private void initView(View view) {
			mPoint = (LinearLayout) view.findViewById(R.id.ll_point_group);
			viewPager = (MViewPager) view.findViewById(R.id.vp);
			List<Fragment> fs = new ArrayList<Fragment>();
			HomeBomFragment fg;
			Bundle bd;
			for (int i = 0; i < infoIds.length; i++) {
				fg = new HomeBomFragment();
				bd = new Bundle();
				bd.putInt("pos", types[i]);
				bd.putInt("resId", infoIds[i]);
				fg.setArguments(bd);
				fs.add(fg);
			}
			// The page fragments are handed to the activity's fragment manager, not to a child
			// manager of this fragment.
			IFragmentAdapter mAdapter = new IFragmentAdapter(getActivity()
					.getSupportFragmentManager(), fs);

			mPager = (ViewPager) view.findViewById(R.id.pager);
			mPager.setAdapter(mAdapter);
			// Item 1 is the first real page; item 0 is the copy of the last one.
			mPager.setCurrentItem(1);
			CirclePageIndicator mIndicator = (CirclePageIndicator) view
					.findViewById(R.id.indicator);
			mIndicator.setViewPager(mPager);
			mIndicator.setOnPageChangeListener(new MyPageChangeListener());
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		/**
		 *  ViewPager的监听事件
		 */
		private final class MyPageChangeListener implements
				ViewPager.OnPageChangeListener {
			private int currentPosition;
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_IDLE:
					// When the scroll settles on a copy page, the pager jumps without animation to
					// its real twin. With 15 pages, settling on 14 jumps to 1 and settling on 0
					// jumps to 13, so swiping seems endless in both directions.
					if (currentPosition == (mPager.getAdapter().getCount() - 1)) {
						mPager.setCurrentItem(1, false);
					} else if (currentPosition == 0) {
						mPager.setCurrentItem(mPager.getAdapter().getCount() - 2,
								false);
					}

					break;

				default:
					break;
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
			}
		}
	
}
