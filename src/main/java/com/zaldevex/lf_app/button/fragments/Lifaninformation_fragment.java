/*
 * Shows two tabs, a news page and a service-items page, in a ViewPager under two text labels.
 * Tapping a label selects its page. Each selection turns that label blue and the other black and
 * records currentIndex, while scroll callbacks slide a cursor image, half the screen wide, under
 * the labels. onCreateView finds the views, then builds the pager, then measures the screen, so
 * screenWidth stays 0 until that last step.
 */
package com.zaldevex.lf_app.button.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.adapter.MyFragmentPagerAdapter;
import com.zaldevex.lf_app.button.fragment.lf.zixun.Lifaninformation_ServiceItems_Fragment;
import com.zaldevex.lf_app.button.fragment.lf.zixun.Lifaninformation_serviceNews_Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
@SuppressLint("NewApi")
public class Lifaninformation_fragment extends Fragment implements View.OnClickListener{
	/**
	 * Created once in the constructor; init refills it with the two tab fragments in tab order.
	 */
	private List<Fragment> mFragmentList;
	//当前页数
	private int currentIndex,screenWidth;
	private View view;
	// viewpager
	private ViewPager viewPager;
	//游标
	private ImageView imageView;
	//分别加载的两个fragment
	private Lifaninformation_serviceNews_Fragment mOne_Fragment;
	private Lifaninformation_ServiceItems_Fragment mTwo_Fragment;
	//管理两个fragment.
	private MyFragmentPagerAdapter mFragmentAdapter;
	private TextView textView1,textView2;
	public Lifaninformation_fragment() {
		mFragmentList = new ArrayList<Fragment>();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_lifanzixun, null);
		// The pager is set up before the view is attached: set later, its adapter would add the
		// pages at once, inside the transaction that is adding this fragment.
		InitTextView(view);
		init();
		initTabLineWidth();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 *
	 * @Description 初始化控件
	 */
	public void InitTextView(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		imageView = (ImageView)view.findViewById(R.id.cursor);
		textView1 = (TextView)view.findViewById(R.id.tv_guid1);
		textView2 = (TextView)view.findViewById(R.id.tv_guid2);
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
	}

	/**
	 *
	 * @Description fragmet初始化
	 */
	private void init() {
		//实例化Fragment.
		mOne_Fragment = new Lifaninformation_serviceNews_Fragment();
		mTwo_Fragment = new Lifaninformation_ServiceItems_Fragment();
		//添加Fragment到List; a view made again starts from an empty list
		mFragmentList.clear();
		mFragmentList.add(mOne_Fragment);
		mFragmentList.add(mTwo_Fragment);
		// The adapter uses the activity's fragment manager rather than this fragment's child
		// manager.
		mFragmentAdapter = new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), mFragmentList);
		viewPager.setAdapter(mFragmentAdapter);
		viewPager.setCurrentItem(0);
		//ViewPager的改变监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				// The cursor's left margin is half the screen per page plus a share of the scroll
				// offset. With screenWidth 1080, going 0->1 at offset 0.5 gives 0.5*540 + 0 = 270,
				// and going 1->0 at offset 0.25 gives -0.75*540 + 540 = 135.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				// Logs the offset at error level on every scroll callback.
				Log.e("offset:", offset + "");
				/**
				 * 利用currentIndex(当前所在页面)和position(下一个页面)以及offset来
				 * 设置游标的左边距
				 */
				if (currentIndex == 0 && position == 0)// 0->1
				{
					// screenWidth / 2 is integer division while screenWidth * 1.0 / 2 is not, so a
					// 1081-pixel width gives 540 and 540.5 in the two terms.
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

				} else if (currentIndex == 1 && position == 0) // 1->0
				{
					lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

				} else if (currentIndex == 1 && position == 1) // 1->2
				{
					lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));

				}else if(currentIndex == 2&&position==1)
				{
					lp.leftMargin = (int) (-(1 - offset) * (screenWidth * 1.0 / 2) + currentIndex * (screenWidth / 2));
				}
				imageView.setLayoutParams(lp);

			}
			//不管是滑动还是点击下面的按钮，都会呼叫此函数
			@Override
			public void onPageSelected(int position) {
				// Resetting both labels to black first leaves only the selected one blue.
				resetTextView();
				switch (position) {
				case 0:
					textView1.setTextColor(Color.BLUE);
					break;
				case 1:
					textView2.setTextColor(Color.BLUE);
					break;
				}
				// Stored after the colors change, so the next onPageScrolled computes the cursor
				// from this page.
				currentIndex = position;
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

 public class TabOnClickListener implements View.OnClickListener{
      private int index=0;
       public TabOnClickListener(int i){
         index=i;
       }
     @Override
      public void onClick(View v) {
        viewPager.setCurrentItem(index);
    }

      }

	/**
	 * 初始化游标宽度
	 *
	 * 以屏幕宽度为基准，游标宽度为二分之一的屏幕宽度
	 */
	private void initTabLineWidth() {
		// Reads the width from the activity's default display, so getActivity() must be non-null;
		// onCreateView calls this while the fragment is attached.
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The cursor spans one of the two labels: a 1080-pixel screen gives a 540-pixel cursor,
		// the same step that the scroll math moves it by.
		lp.width = screenWidth / 2;
		imageView.setLayoutParams(lp);

	}
	private void resetTextView() {
		textView1.setTextColor(Color.BLACK);
		textView2.setTextColor(Color.BLACK);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Selecting a page here fires onPageSelected, which recolors the labels and updates
		// currentIndex, just as a swipe does.
		switch (v.getId()) {
		case R.id.tv_guid1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_guid2:
			viewPager.setCurrentItem(1);
			break;
		}
	}
}
