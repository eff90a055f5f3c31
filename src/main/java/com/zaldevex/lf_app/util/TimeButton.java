/*
 * Replaces itself as the view's click listener in every constructor and keeps the caller's
 * listener aside. On a click it runs that listener first, then, when length is positive, drives a
 * countdown by posting tick again on a main-looper Handler each second until time reaches zero.
 */
package com.zaldevex.lf_app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 倒计时按钮: the click listener set on it runs first; if it has set a length (setLength), the
 * button is disabled and shows "<seconds left>" + textAfter once a second, then is enabled again
 * with textBefore.
 */
public class TimeButton extends Button implements View.OnClickListener {

	/**
	 * length and time are in milliseconds; tick shows time / 1000 and subtracts 1000 per step.
	 */
	private long length;
	private long time;
	private String textBefore;
	private String textAfter;
	private OnClickListener mOnclickListener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (time <= 0) {
				setEnabled(true);
				setText(textBefore);
				return;
			}
			// Example: length 60000 shows 60, 59 and so on down to 1 over sixty seconds; the next
			// tick sees 0 and restores textBefore.
			setText(time / 1000 + textAfter);
			time -= 1000;
			handler.postDelayed(this, 1000);
		}
	};

	public TimeButton(Context context) {
		super(context);
		// super.setOnClickListener bypasses the override below, so the button itself becomes the
		// real listener.
		super.setOnClickListener(this);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(this);
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnClickListener(this);
	}

	/**
	 * Keeps the caller's listener; the button itself stays the view's listener so it can start the
	 * countdown after the caller's click handling.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		mOnclickListener = l;
	}

	@Override
	public void onClick(View v) {
		if (mOnclickListener != null) {
			mOnclickListener.onClick(v);
		}
		// length is read after the caller's listener has run, so that listener can call setLength
		// to decide whether this click starts a countdown.
		if (length > 0) {
			time = length;
			setEnabled(false);
			// The first tick runs at once so the count appears immediately; later ticks are
			// posted.
			tick.run();
		}
	}

	public TimeButton setTextBefore(String textBefore) {
		this.textBefore = textBefore;
		return this;
	}

	public TimeButton setTextAfter(String textAfter) {
		this.textAfter = textAfter;
		return this;
	}

	public TimeButton setLength(long length) {
		this.length = length;
		return this;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes any pending tick so that no callback runs on the detached view.
		handler.removeCallbacks(tick);
	}
}
