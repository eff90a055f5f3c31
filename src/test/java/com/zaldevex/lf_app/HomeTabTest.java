/*
 * Tests the home tab: the looping banner pager, the four shortcut icons, and the service pager
 * whose icons dial numbers or open pickers and directories. Banner pages are found by reflection
 * into ViewPager's private infoForChild, and service pages by the tags FragmentPagerAdapter gives
 * its fragments. tapIcon() and the pickers run the main looper after each step, so posted work
 * completes. assertDials() takes the next started intent and checks that it is an ACTION_CALL to a
 * tel: number; numbers stored with dashes are dialled without them.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zaldevex.lf_app.Db.IDBhelper;
import com.zaldevex.lf_app.Db.InumberDao;
import com.zaldevex.lf_app.ui.*;

/** Issue 11: the home tab's banner (1), shortcuts (2) and service pages (3). */
public class HomeTabTest extends AppTestBase {
	private static final String ENTRANCE = "https://api.example/site/zhongan-insure-entrance";

	@Test
	public void banner() throws Exception {
		MainActivity main = start(MainActivity.class);
		ViewPager vp = (ViewPager) main.findViewById(R.id.vp);
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.ll_point_group);
		waitFor(() -> vp.getAdapter() != null);
		assertEquals(5, vp.getAdapter().getCount()); // the three entries and two wrap copies
		assertEquals(3, dots.getChildCount());
		// Position 0 is a wrap copy of the last entry, so the first real entry shows at position
		// 1.
		assertEquals(1, vp.getCurrentItem());
		waitFor(() -> ((ImageView) page(vp, 1)).getDrawable() != null);
		// Three seconds of looper time move the banner on by one page, to position 2, and the
		// enabled dot moves from the first to the second.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(2, vp.getCurrentItem());
		assertTrue(dots.getChildAt(1).isEnabled() && !dots.getChildAt(0).isEnabled());

		// A guest is sent to Login_Activity instead of the entrance.
		page(vp, 1).performClick();
		assertEquals(Login_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		registerAndLogin(newMobile(), "123456");
		// After login the link carries the user's id followed by "|0|0".
		String url = ENTRANCE + "?user_id=" + main.getSharedPreferences("LoginuserBean", 0).getString("UserId", "") + "|0|0";
		page(vp, 1).performClick();
		assertEquals(url, next(main, AdverActivity.class).getIntent().getStringExtra("url"));

		// No list (the server can't be reached): the bundled banners.
		cutOff("https.proxyPort", () -> {
			MainActivity off = start(MainActivity.class);
			ViewPager vp2 = (ViewPager) off.findViewById(R.id.vp);
			waitFor(() -> vp2.getAdapter() != null && vp2.getAdapter().getCount() == 5);
			page(vp2, 1).performClick(); // banner1 links to the insurance entrance, banner2 to none
			assertEquals(url, shadowOf(off).getNextStartedActivity().getStringExtra("url"));
			page(vp2, 2).performClick();
			// A banner without a link shows an alert instead of starting anything.
			assertEquals("该功能暂未开通，敬请期待", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		});
	}

	@Test
	public void shortcuts() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.img_sy_bx);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		next(main, Login_Activity.class);
		Class[] pages = { ByActivity.class, XcActivity.class, WxActivity.class };
		int[] ids = { R.id.img_sy_by, R.id.img_sy_xc, R.id.img_sy_wx };
		String[] titles = { "保养", "洗车", "维修" };
		// Each shortcut page shows its title in the top bar and loads its background image, and
		// its left bar item finishes it.
		for (int i = 0; i < 3; i++) {
			click(main, ids[i]);
			Activity a = next(main, pages[i]);
			assertEquals(titles[i], text(a, R.id.tv_top_bar_middle));
			waitFor(() -> ((ImageView) a.findViewById(R.id.iv_bg)).getDrawable() != null);
			click(a, R.id.tv_top_bar_left);
			assertTrue(a.isFinishing());
		}
		registerAndLogin(newMobile(), "123456");
		MainActivity again = start(MainActivity.class);
		click(again, R.id.img_sy_bx);
		// Once logged in, the insurance shortcut opens the entrance directly, with no user id
		// appended.
		assertEquals(ENTRANCE, next(again, BXHtmlVeb.class).getIntent().getStringExtra("url"));
	}

	@Test
	public void insuranceHotlineAndFactoryRescue() {
		MainActivity main = start(MainActivity.class);
		assertEquals(15, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount()); // 13 services and two wrap copies
		tapIcon(main, 1);
		// With no number stored, the insurance icon asks MyInsurance for a result under request
		// code 99.
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(99, asked.requestCode);
		MyInsurance ins = Robolectric.buildActivity(MyInsurance.class, asked.intent).setup().get();
		pickAndConfirm(ins, R.id.list_tonghua1, 0);
		assertEquals("400-999-9595", ins.sp.getString("tel_num_bind", ""));
		assertTrue(ins.isFinishing());
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(ins).getResultIntent());
		// The pick stored "400-999-9595", and the dial drops the dashes.
		assertDials(main, "4009999595");
		// A second tap dials from the stored number without asking again.
		tapIcon(main, 1);
		assertDials(main, "4009999595");

		tapIcon(main, 2);
		CarChang_JIuYuan cc = next(main, CarChang_JIuYuan.class);
		click(cc, R.id.img_carchang);
		asked = shadowOf(cc).getNextStartedActivityForResult();
		assertEquals(100, asked.requestCode);
		CarChangFuWu_Phone brands = Robolectric.buildActivity(CarChangFuWu_Phone.class, asked.intent).setup().get();
		// Closing the brand list without a pick finishes it, so a new one is built from the same
		// intent.
		click(brands, R.id.img_carchang_fuwu);
		assertTrue(brands.isFinishing());
		brands = Robolectric.buildActivity(CarChangFuWu_Phone.class, asked.intent).setup().get();
		// Row 1 here; its number is stored under tel_num_bind_factory, apart from the insurance
		// number.
		pickAndConfirm(brands, R.id.car_list_fuwu, 1);
		assertEquals("400-812-9999", brands.sp.getString("tel_num_bind_factory", ""));
		shadowOf(cc).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
		assertDials(cc, "4008129999");
		click(cc, R.id.img_carchang);
		assertDials(cc, "4008129999");
		// Changing the factory asks again under request code 100, even with a number stored.
		click(cc, R.id.btn_genghuan_carchang);
		assertEquals(100, shadowOf(cc).getNextStartedActivityForResult().requestCode);
		click(cc, R.id.txt_ccjy_back);
		assertTrue(cc.isFinishing());
	}

	@Test
	public void accidentAndTrafficPolice() {
		MainActivity main = start(MainActivity.class);
		tapIcon(main, 3);
		assertDials(main, "122");
		click(main, R.id.txt_cityname); // the stored city, picked at the city label
		pickInDialog(21); // 重庆
		tapIcon(main, 4);
		// The stored city selects the traffic police number on page 4.
		assertDials(main, "02312122");
		main.sp.edit().remove("city").commit(); // none stored: the located province
		BDLocation fix = new BDLocation();
		fix.setProvince("内蒙古自治区"); // its key is 内蒙古
		fix.setCity("呼和浩特市");
		LocationClient.setFix(fix);
		try {
			// With no stored city the page locates first; the dial comes only after the location
			// arrives, hence the wait.
			tapIcon(main, 4);
			waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
			assertDials(main, "047112122");
		} finally {
			LocationClient.setFix(null);
		}
		// No active network: locating is skipped and the city is picked by hand.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		tapIcon(main, 4); // offline: picked by hand, and stored
		pickInDialog(0); // 北京
		assertDials(main, "010122");
		// The hand-picked city is stored, so later taps use it.
		assertEquals("北京", main.sp.getString("city", ""));
	}

	@Test
	public void directoriesAndOwnNumbers() {
		MainActivity main = start(MainActivity.class);
		tapIcon(main, 5); // type 4: one page
		SelectPhoneActivity sel = next(main, SelectPhoneActivity.class);
		assertEquals(1, ((ViewPager) sel.findViewById(R.id.pager)).getAdapter().getCount());
		tapCell(sel, 0, 3);
		assertDials(sel, "122");
		tapIcon(main, 7); // type 6: two tabs
		SelectPhoneActivity two = next(main, SelectPhoneActivity.class);
		assertEquals(View.VISIBLE, two.findViewById(R.id.rl_top).getVisibility());
		click(two, R.id.tab_right);
		assertEquals(1, ((ViewPager) two.findViewById(R.id.pager)).getCurrentItem());
		tapCell(two, 1, 0);
		assertDials(two, "4008009888");

		tapIcon(main, 13);
		AddNumActivity own = next(main, AddNumActivity.class);
		Dialog add = ShadowDialog.getLatestDialog(); // none stored yet: the dialog opens
		assertTrue(add.isShowing());
		add.findViewById(R.id.tv_confirm).performClick();
		assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.et_name)).setText("修车铺");
		((TextView) add.findViewById(R.id.et_num)).setText("023-68881234");
		add.findViewById(R.id.tv_confirm).performClick();
		// The new number shows in the list at once.
		assertEquals(1, ((AdapterView<?>) own.findViewById(R.id.lv_nums)).getAdapter().getCount());

		IDBhelper.reStart(); // as after a restart of the app
		AddNumActivity later = start(AddNumActivity.class);
		// No new dialog opens once a number is stored, so the latest dialog is still the first
		// one.
		assertEquals(add, ShadowDialog.getLatestDialog());
		AdapterView<?> grid = (AdapterView<?>) later.findViewById(R.id.lv_nums);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertDials(later, "02368881234");
		InumberDao dao = new InumberDao(); // a stored number is deleted by the id that the list gives
		dao.delete(String.valueOf(dao.getList().get(0).getId()));
		assertEquals(0, dao.getList().size());
	}

	/** The banner pager's page view at that adapter position. */
	private static View page(ViewPager vp, int position) throws Exception {
		// infoForChild is private in ViewPager; the ItemInfo it returns holds the adapter position
		// of a child view.
		Method info = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
		info.setAccessible(true);
		// The loop has no end test: the position must belong to one of the pager's current
		// children, or the search ends in an exception.
		for (int i = 0;; i++) {
			Object item = info.invoke(vp, vp.getChildAt(i));
			Field pos = item.getClass().getDeclaredField("position");
			pos.setAccessible(true);
			if (pos.getInt(item) == position) return vp.getChildAt(i);
		}
	}

	private static View pageView(FragmentActivity a, int page) { // a page of a FragmentPagerAdapter
		// FragmentPagerAdapter tags each fragment "android:switcher:" + container id + ":" + item
		// id, and the item id defaults to the position; the fragment must already exist.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
	}

	private static void tapIcon(MainActivity main, int page) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page, false);
		idle();
		pageView(main, page).findViewById(R.id.iv_icon).performClick();
		// Idles again, so work the tap posted runs before the caller asserts.
		idle();
	}

	private static void tapCell(SelectPhoneActivity sel, int page, int cell) {
		((AdapterView<?>) pageView(sel, page).findViewById(R.id.sgv_phone)).performItemClick(null, cell, cell);
	}

	private static void pickAndConfirm(Activity a, int list, int row) {
		((AdapterView<?>) a.findViewById(list)).performItemClick(null, row, row);
		// The item click opens a popup; its confirm button stores the number and finishes the
		// activity with a result.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_bind_ok).performClick();
		idle();
	}

	private static void pickInDialog(int row) {
		((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog)).performItemClick(null, row, row);
		idle();
	}

	private static void assertDials(Activity from, String number) {
		Intent call = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	private static void idle() {
		// Runs the tasks already due on the main looper, without moving its clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
