/*
 * Draws a vertical picker of the adapter's strings and turns touches into a new current item.
 * onTouchEvent keeps the drag distance in scrollOffset and the isScrolling flag, and onDraw reads
 * both to shift the rows and to choose the highlight paint. When the finger lifts, the gesture is
 * rounded to a whole row and passed to setCurrentItem, which alone changes currentItem and tells
 * the listeners. setAdapter resets the index and offset, so it must come before any selection;
 * without an adapter the view draws only its two lines and ignores touches.
 */
package com.zaldevex.lf_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: shows the adapter's items around the current one, which sits in the middle
 * between two lines. A vertical drag or fling moves the current item (it snaps to a whole item
 * when the finger lifts), and a tap on an item makes it current. Changes of the current item go
 * to the OnWheelChangedListeners.
 */
public class WheelView extends View {

	/**
	 * Rows the measured height holds; half of it, rounded down, plus one row is how far onDraw
	 * looks on each side of the current item.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * Height of one row in pixels, 36 dp; it sets both the measured height and how many pixels of
	 * drag count as one item.
	 */
	private int itemHeight;
	private int touchSlop;

	private float downY;
	/**
	 * Pixels the rows are shifted by the running drag, measured from the ACTION_DOWN point; it is
	 * zero whenever no drag is running.
	 */
	private float scrollOffset;
	private boolean isScrolling;
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (36 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextSize(16 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(0xFF999999);
		currentPaint.setTextSize(18 * density);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setColor(0xFF00AFEF);
		linePaint.setColor(0xFF00AFEF);
		linePaint.setStrokeWidth(density);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A new adapter starts at its first item without calling the listeners, since currentItem
		// is set directly.
		currentItem = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Indexes outside the adapter are ignored. The changed listeners hear of a real change only.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
		// Width allows one text size per character of the longest item plus two spare, e.g. 8
		// characters at 18 px give 180 px plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + (maxLength + 2) * currentPaint.getTextSize());
		int height = getPaddingTop() + getPaddingBottom() + VISIBLE_ITEMS * itemHeight;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (adapter == null) {
			return;
		}
		// Extra rows are drawn when the drag passes whole items, e.g. an 80 px drag with 36 px
		// rows adds 2 to the base 3, so rows -5 to 5 are tried.
		int half = VISIBLE_ITEMS / 2 + 1 + (int) Math.abs(scrollOffset / itemHeight);
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			// Only the settled centre row uses the larger highlight paint; during a drag every row
			// looks the same.
			Paint paint = i == 0 && !isScrolling ? currentPaint : textPaint;
			float y = centerY + i * itemHeight + scrollOffset;
			// Moving the baseline by half of ascent plus descent centres the text vertically on y.
			float baseline = y - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(adapter.getItem(index), centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled()) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			isScrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			// Rows move only after the finger passes the touch slop, so a small wobble still
			// counts as a tap.
			if (!isScrolling && Math.abs(dy) > touchSlop) {
				isScrolling = true;
			}
			if (isScrolling) {
				// The offset is measured from the down point, not from the last move, so it is the
				// whole drag so far.
				scrollOffset = dy;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int target;
			if (isScrolling) {
				// Snap to a whole item; a fling goes on for the distance it would cover in 0.2 s.
				velocityTracker.computeCurrentVelocity(1000);
				float distance = scrollOffset + velocityTracker.getYVelocity() * 0.2f;
				// Dragging down, a positive distance, moves to earlier items; e.g. a 50 px offset
				// plus 1000 px/s times 0.2 gives 250 px, which over 36 px rows rounds to 7, so the
				// target is currentItem - 7 before clamping.
				target = currentItem - Math.round(distance / itemHeight);
			} else {
				// A tap selects the row under the finger: 40 px below centre with 36 px rows
				// rounds to 1, the next item.
				target = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
			}
			// Clamping to the adapter's range makes a long fling stop at the first or last item.
			target = Math.max(0, Math.min(adapter.getItemsCount() - 1, target));
			scrollOffset = 0;
			isScrolling = false;
			// A cancelled gesture only resets the offset; only a real lift changes the item.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setCurrentItem(target);
			}
			invalidate();
			// The tracker is given back and set to null, so the next gesture obtains a fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
}
