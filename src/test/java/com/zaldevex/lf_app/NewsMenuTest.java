/*
 * Drives three screens under Robolectric and checks them through the views a user would touch: the
 * news fragment, the side-menu fragment and the maintenance activity. The host helper places each
 * fragment into a plain BaseActivity. It returns only after the fragment's views exist and the
 * main looper's queued work has run. The settle helper replays the draw frames a ViewPager needs
 * to finish a smooth scroll. The news and menu tests first check the logged-out state, then call
 * registerAndLogin and check the logged-in state.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import com.zaldevex.lf_app.base.BaseActivity;
import com.zaldevex.lf_app.button.fragments.Lifaninformation_fragment;
import com.zaldevex.lf_app.fragment.JIuYuanJILu_Activity;
import com.zaldevex.lf_app.fragment.LeftFragment;
import com.zaldevex.lf_app.fragment.MessagecenterActivity;
import com.zaldevex.lf_app.fragment.My_Car_activity;
import com.zaldevex.lf_app.fragment.PersonalsettingsActivity;
import com.zaldevex.lf_app.fragment.SheZhe_Activity;
import com.zaldevex.lf_app.fragment.WeiBaoJiLU_Activity;
import com.zaldevex.lf_app.ui.MyBaoXianActivity;
import com.zaldevex.lf_app.ui.NewsGetInfoActivity;

/** Issue 14: news, the side menu, the maintenance pages. */
public class NewsMenuTest extends AppTestBase {

	/** 1. News: not logged in it says so; logged in, the two pages, the list and one item. */
	@Test
	public void news() {
		// The first host runs with no login, so the news list must stay empty once the toast has
		// shown.
		BaseActivity host = host(new Lifaninformation_fragment()).get();
		waitForToast("您还没有登陆...");
		assertEquals(0, ((ListView) host.findViewById(R.id.list_journalism)).getCount());

		registerAndLogin(newMobile(), "abc123");
		// A fresh host is built after login so the fragment loads again with the session; the
		// logged-out host is not reused.
		host = host(new Lifaninformation_fragment()).get();
		ListView news = (ListView) host.findViewById(R.id.list_journalism);
		// The news list fills asynchronously, so its rows are read only after all five have
		// arrived.
		waitFor(() -> news.getCount() == 5);
		assertEquals("售后服务站夏季免费检测活动开始", text(news.getChildAt(0), R.id.txt_zaldevex_content));
		assertEquals("2016-06-20", text(news.getChildAt(0), R.id.txt_time));
		// The second list is expected to hold its twenty rows already, with no wait.
		assertEquals(20, ((ListView) host.findViewById(R.id.list_service)).getCount());

		// The tabs move the pager, the colour and the half-screen cursor.
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager);
		View cursor = host.findViewById(R.id.cursor);
		// The cursor is half the screen wide: on a 480-pixel display that is 240, and moving to
		// the second tab sets its left margin to that same 240.
		int width = host.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width / 2, cursor.getLayoutParams().width);
		click(host, R.id.tv_guid2);
		// The tab click starts a smooth scroll, so frames must run before the current item and tab
		// colours are read.
		settle(pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Color.BLUE, ((TextView) host.findViewById(R.id.tv_guid2)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) host.findViewById(R.id.tv_guid1)).getCurrentTextColor());
		assertEquals(width / 2, ((LinearLayout.LayoutParams) cursor.getLayoutParams()).leftMargin);
		click(host, R.id.tv_guid1);
		settle(pager);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, ((LinearLayout.LayoutParams) cursor.getLayoutParams()).leftMargin);

		// The row at position 1 carries news_id 5 in the detail intent, so the id comes from the
		// row's data, not from its position.
		news.performItemClick(news.getChildAt(1), 1, 1);
		NewsGetInfoActivity info = next(host, NewsGetInfoActivity.class);
		assertEquals(5, info.getIntent().getIntExtra("news_id", 0));
		waitFor(() -> text(info, R.id.txt_newsname).equals("雨季行车安全提示"));
		assertEquals("2016-05-28", text(info, R.id.txt_newstime));
		String content = text(info, R.id.txt_newscontent);
		// The body must keep its text but lose the "<p>" markup; passing content as the message
		// shows the actual text when the check fails.
		assertTrue(content, content.contains("雨天请降低车速") && !content.contains("<p>"));
	}

	/** 2. Side menu: the login row, the icon font and each row's screen. */
	@Test
	@SuppressWarnings("unchecked")
	public void sideMenu() {
		// The controller is kept so that this same menu instance can be paused and resumed around
		// the login.
		ActivityController<BaseActivity> menu = host(new LeftFragment());
		BaseActivity host = menu.get();
		assertEquals("登陆/注册", text(host, R.id.txt_longo));
		Typeface font = ((TextView) host.findViewById(R.id.txt_msg)).getTypeface();
		// A typeface other than the default shows that the icon font was applied to the row.
		assertNotEquals(Typeface.DEFAULT, font);
		click(host, R.id.txt_Mycar);
		// Without a login the car row raises an alert dialog instead of opening its screen.
		assertEquals("您还未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		click(host, R.id.rel_login);
		next(host, Login_Activity.class);

		String mobile = newMobile();
		// Pausing before the login and resuming after it lets the menu refresh its login row on
		// the same instance.
		menu.pause();
		registerAndLogin(mobile, "abc123");
		menu.resume(); // back to the same menu: it shows the login
		assertEquals(mobile, text(host, R.id.txt_longo));
		// Each entry pairs a row id with the screen its click must start once logged in; the login
		// row now opens personal settings instead of the login screen.
		Object[][] rows = { { R.id.rel_login, PersonalsettingsActivity.class },
				{ R.id.txt_Messagecenter, MessagecenterActivity.class }, { R.id.txt_Mycar, My_Car_activity.class },
				{ R.id.txt_Rescuerecord, JIuYuanJILu_Activity.class },
				{ R.id.txt_Maintenancerecords, WeiBaoJiLU_Activity.class },
				{ R.id.txt_Myinsurance, MyBaoXianActivity.class }, { R.id.txt_Setup, SheZhe_Activity.class } };
		for (Object[] row : rows) {
			click(host, (Integer) row[0]);
			next(host, (Class<? extends Activity>) row[1]);
		}
	}

	/** 3. Maintenance: btn_wx / btn_by switch the pages, mainten_back closes. */
	@Test
	public void maintenance() {
		MaintenanceActivity m = start(MaintenanceActivity.class);
		ViewPager pager = (ViewPager) m.findViewById(R.id.maintenPager);
		assertEquals(2, pager.getAdapter().getCount());
		click(m, R.id.btn_by);
		assertEquals(1, pager.getCurrentItem());
		click(m, R.id.btn_wx);
		assertEquals(0, pager.getCurrentItem());
		click(m, R.id.mainten_back);
		assertTrue(m.isFinishing());
	}

	/** A host FragmentActivity of the app that adds the fragment as a caller would. */
	private static ActivityController<BaseActivity> host(Fragment f) {
		// setup drives the activity through create, start and resume before the fragment is added.
		ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).setup();
		BaseActivity a = c.get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// commit alone only queues the transaction; executing it here makes the fragment's view
		// exist before return, and idle then runs work the fragment posted.
		a.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/** Runs the pager's scroll to its end, frame by frame, as drawing would. */
	private static void settle(ViewPager pager) {
		// Sixty frames of 16 ms advance the paused looper clock by about 960 ms; computeScroll
		// each frame moves the scroller as a draw pass would, without which the pager never
		// reaches its target page.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			pager.computeScroll();
		}
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
