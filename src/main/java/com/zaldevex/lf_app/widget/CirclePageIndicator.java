/*
 * Draws a row of dots for the pages of a ViewPager and tracks which page is current. setViewPager
 * makes this view the pager's page-change listener, so onPageSelected updates mCurrentPage and
 * redraws, and all three callbacks are passed on to any listener given through
 * setOnPageChangeListener. The page count is read from the pager's adapter on every measure and
 * draw, so notifyDataSetChanged only needs a new layout and a redraw.
 */
package com.zaldevex.lf_app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the bound ViewPager, in a centred row: the current page's dot is filled,
 * the others are rings. Page-change events are forwarded to the listener set on it.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public CirclePageIndicator(Context context) {
		super(context);
		init();
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		radius = 4 * density;
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(0xFF00AFEF);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setStrokeWidth(density);
		paintStroke.setColor(0xFF999999);
	}

	/**
	 * With no pager or adapter there are zero pages, so onDraw draws nothing and onMeasure asks
	 * only for the padding.
	 */
	private int getCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		return mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot gets 3 radii of width, its own 2 radii plus a one-radius gap; e.g. 5 pages at a
		// 4 px radius want 60 px.
		int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * 3 * radius);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 2);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float step = 3 * radius;
		// The dots are centred using the (count - 1) steps from the first centre to the last; with
		// 5 dots, a 12 px step and 100 px of inner width, the first centre is at 26 px plus the
		// left padding.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * step) / 2;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, radius, i == mCurrentPage ? paintFill : paintStroke);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// The pager holds only this one listener, so a caller's own listener must go through
		// setOnPageChangeListener to still be called.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
