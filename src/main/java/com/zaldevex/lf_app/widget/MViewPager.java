/*
 * Auto-advancing ViewPager that loops through pages padded with one copy at each end, and shows
 * the current real page in a row of dot views. initStart needs the adapter to be set first: it
 * builds the dots, moves to page 1, posts a message that advances one page every 3000 ms, and
 * installs a page listener that moves the enabled dot and jumps off the padding pages without
 * animation. release stops the timer and restart starts it again.
 */
package com.zaldevex.lf_app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldevex.lf_app.R;
import com.zaldevex.lf_app.util.Iutil;

public class MViewPager extends ViewPager {

    LinearLayout mPoint;

    boolean isWhile = false;

    /**
     * Index of the dot that is currently enabled; click also reports this value.
     */
    private int prePointPosition = 0;

    private int pointBounds = 20;

    private IclickListener listener;


    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size of each dot and gap between dots: 6 dp in pixels.
        pointBounds = Iutil.dip2px(context, 6f);
    }

    public MViewPager(Context context) {
        super(context);
        pointBounds = Iutil.dip2px(context, 6f);
    }

    public void setIclickListener(IclickListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化
     */
    public void initStart(Context mContext, LinearLayout mPoint, int size) {
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.point_seletor);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    pointBounds, pointBounds);
            // Each dot after the first gets a left margin equal to its own size.
            if (i != 0) {
                p.leftMargin = pointBounds;
            }
            view.setLayoutParams(p);
            view.setEnabled(false);
            mPoint.addView(view);
        }
        // Needs a size of at least 1; the first dot stands for real page 1.
        mPoint.getChildAt(0).setEnabled(true);
        setCurrentItem(1);
        handler.sendEmptyMessageDelayed(1, 3000);
        setOnPageChangeListener(new OnPageChangeListener() {

            int currentPosition = 0;

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                int count = mathPos(position);
                mPoint.getChildAt(prePointPosition).setEnabled(false);
                mPoint.getChildAt(count).setEnabled(true);
                prePointPosition = count;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Once scrolling settles, a padding page is swapped for the real page it copies,
                // without animation, so the loop looks seamless.
                if (arg0 == SCROLL_STATE_IDLE) {
                    if (currentPosition == getAdapter().getCount() - 1) {
                        // 跳回第一张真实页面，不带动画
                        setCurrentItem(1, false);
                    } else if (currentPosition == 0) {
                        setCurrentItem(getAdapter().getCount() - 2, false);
                    }
                }
            }
        });
    }

    /**
     * Maps a pager position to a dot index when there are count-2 real pages; with 5 pages, 0 maps
     * to 2, 4 maps to 0 and 2 maps to 1.
     */
    private int mathPos(int pos) {
        int count = getAdapter().getCount() - 2;
        if (pos == 0) {
            return count - 1;
        } else if (pos == getAdapter().getCount() - 1) {
            return 0;
        } else
            return pos - 1;
    }

    public void restart() {
        release();
        if (handler != null)
            handler.sendEmptyMessageDelayed(1, 3000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setCurrentItem(getCurrentItem() + 1);
                    // Each message posts the next one, so the pager keeps advancing until release
                    // clears the queue.
                    handler.sendEmptyMessageDelayed(1, 3000);
                    break;

                default:
                    break;
            }
        }

    };

    public void click() {
        if (listener != null)
            listener.click(prePointPosition);
    }

    interface IclickListener {
        public void click(int position);
    }

    public void release() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
