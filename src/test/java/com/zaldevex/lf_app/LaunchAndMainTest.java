/*
 * Tests the launch sequence, the four tabs and top bar of MainActivity, the city label driven by
 * network changes, the mall grids and the My tab. launch() relies on the welcome flag kept by
 * SharedUtils to send a second run straight to MainActivity. city() controls the network through
 * the shadow ConnectivityManager and broadcasts CONNECTIVITY_ACTION, so that MainActivity's bound
 * service reports each change. It also sets the location that LocationClient returns. noFix clears
 * that location after every test, so it never reaches the next one.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zaldevex.lf_app.constant.Iconstant;
import com.zaldevex.lf_app.fragment.MessagecenterActivity;
import com.zaldevex.lf_app.fragment.My_Car_activity;
import com.zaldevex.lf_app.fragment.PersonalsettingsActivity;
import com.zaldevex.lf_app.fragment.SheZhe_Activity;
import com.zaldevex.lf_app.ui.MyBaoXianActivity;
import com.zaldevex.lf_app.ui.MyInsurance;
import com.zaldevex.lf_app.util.SharedUtils;

/** Issue 7: launch, the main screen and its tabs, the city, the mall and the My tab. */
public class LaunchAndMainTest extends AppTestBase {

	@After
	public void noFix() {
		LocationClient.setFix(null);
	}

	/** 1. Splash -> guide (first run) -> main; a later run goes straight to main. */
	@Test
	public void launch() {
		Guidepage_Activity splash = start(Guidepage_Activity.class);
		// The first child of the splash content holds the logo, with the app name as its second
		// child.
		ViewGroup logo = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), ((TextView) logo.getChildAt(1)).getText().toString());
		waitFor(() -> splash.isFinishing());
		WelcomeGuideActivity guide = next(splash, WelcomeGuideActivity.class);
		// The flag is already set while the guide shows, which is what lets a later run skip the
		// guide.
		assertTrue(SharedUtils.getWelcomeFlag(guide));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
		// Jumping to the second page and waiting for two children makes both pages exist, so the
		// start button is found on whichever page shows it.
		pager.setCurrentItem(1, false);
		waitFor(() -> pager.getChildCount() == 2);
		for (int i = 0; i < 2; i++) {
			View go = pager.getChildAt(i).findViewById(R.id.btn_guide_start);
			if (go.getVisibility() == View.VISIBLE) go.performClick();
		}
		next(guide, MainActivity.class);
		assertTrue(guide.isFinishing());
		// The second run: the timer's thread starts MainActivity.
		Guidepage_Activity again = start(Guidepage_Activity.class);
		waitFor(() -> again.isFinishing());
		next(again, MainActivity.class);
	}

	/** 2. The tabs switch the content and the top bar; My asks for a login; Back asks first. */
	@Test
	public void mainTabs() {
		MainActivity main = start(MainActivity.class);
		assertTab(main, 0, R.string.app_name, View.VISIBLE, View.GONE);
		click(main, R.id.tab_rb_b);
		assertTab(main, 1, R.string.lifanshangcheng, View.GONE, View.VISIBLE);
		click(main, R.id.tab_rb_d);
		assertTab(main, 2, R.string.chegongju, View.GONE, View.GONE);
		click(main, R.id.tab_rb_e);
		// The My tab hides the whole top bar rather than changing its title, so assertTab does not
		// apply to it.
		assertTrue(main.fragments.get(3).isVisible());
		assertEquals(View.GONE, main.findViewById(R.id.lin_tou_app).getVisibility());
		// A guest on the My tab is sent to Login_Activity.
		next(main, Login_Activity.class);
		click(main, R.id.tab_rb_a);
		assertTab(main, 0, R.string.app_name, View.VISIBLE, View.GONE);

		// Back only asks; the negative button keeps MainActivity, the positive one finishes it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !ask.isShowing());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.isFinishing());
	}

	private static void assertTab(MainActivity main, int index, int title, int city, int shop) {
		// Only the fragment at index is visible; the other three are hidden.
		for (int i = 0; i < 4; i++) assertEquals(i == index, main.fragments.get(i).isVisible());
		View bar = main.findViewById(R.id.lin_tou_app);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(main.getString(title), ((TextView) bar.findViewById(R.id.text_name)).getText().toString());
		// The city label shows only on the home tab, and the mall's two icons only on the mall
		// tab; the tools tab shows neither.
		assertEquals(city, bar.findViewById(R.id.txt_cityname).getVisibility());
		assertEquals(shop, bar.findViewById(R.id.img_shangcheng_ss).getVisibility());
		assertEquals(shop, bar.findViewById(R.id.img_shangcheng_gwc).getVisibility());
	}

	/** 3. The city label offline, by hand, and from a fix when the network comes back. */
	@Test
	public void city() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The test starts with no active network.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = first.get();
		// MainActivity binds one service; waiting for that binding ensures the later broadcasts
		// have a listener.
		waitFor(() -> shadowOf(app).getBoundServiceConnections().size() == 1);
		TextView label = (TextView) main.findViewById(R.id.txt_cityname);
		assertEquals(R.drawable.dw_img, shadowOf(label.getBackground()).getCreatedFromResId());
		// The service reports the lost network: nothing stored, so a manual choice is asked for.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// With no network and no stored city, a manual choice is asked for.
		waitForToast("定位失败,请手动选择城市");

		label.performClick();
		Dialog pick = ShadowDialog.getLatestDialog();
		ListView list = (ListView) pick.findViewById(R.id.lv_dialog);
		assertEquals(Iconstant.CITYS.length, list.getAdapter().getCount());
		// Row 8 is shown in the label and stored as "city".
		list.performItemClick(null, 8, 0);
		assertEquals(Iconstant.CITYS[8], label.getText().toString());
		assertEquals(Iconstant.CITYS[8], main.sp.getString("city", ""));

		// The network comes back: the service's report locates again.
		BDLocation fix = new BDLocation();
		fix.setProvince("四川省");
		fix.setCity("成都市");
		fix.setLatitude(30.5);
		fix.setLongitude(104.25);
		LocationClient.setFix(fix);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The label shows the province with its "省" suffix dropped, and that text replaces the
		// hand-picked city.
		waitFor(() -> "四川".equals(label.getText().toString()));
		assertEquals("四川", main.sp.getString("city", ""));
		// TreeMap sorts the keys, so the preferences print in a fixed order; the city name also
		// loses its "市" suffix, and the coordinates are stored as text.
		assertEquals("{SProvince=四川, cityName=成都, currentLatitude=30.5, currentLongitude=104.25}",
				new java.util.TreeMap<>(main.getSharedPreferences("Enum", 0).getAll()).toString());

		// A fix without address data (a failed fix) keeps the stored city.
		LocationClient.setFix(new BDLocation());
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> true);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> true);
		// An empty BDLocation, reported after the network is lost and regained, leaves the label
		// unchanged.
		assertEquals("四川", label.getText().toString());

		// Offline again, a new MainActivity shows the stored city; destroying it unbinds.
		LocationClient.setFix(null);
		shadowOf(cm).setActiveNetworkInfo(null);
		// A new MainActivity started offline reads the stored city.
		assertEquals("四川", text(start(MainActivity.class), R.id.txt_cityname));
		first.destroy();
		// Destroying the first MainActivity unbinds its service, so exactly one unbound connection
		// is recorded.
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	/** 4. Tab b: the mall's three grids, each with its items and names. */
	@Test
	public void mall() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.tab_rb_b);
		View mall = main.fragments.get(1).getView();
		ViewPager pager = (ViewPager) mall.findViewById(R.id.mall_viewpager);
		int[] tabs = { R.id.tv_mall1, R.id.tv_mall2, R.id.tv_mall3 };
		// Each tab's text view selects the pager page of the same index.
		for (int i = 0; i < 3; i++) {
			TextView tab = (TextView) mall.findViewById(tabs[i]);
			tab.performClick();
			waitFor(() -> true);
			assertEquals(i, pager.getCurrentItem());
			// Asks the adapter for the fragment of page i and reads the grid from its view; each
			// grid must hold five items.
			View grid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
			GridView g = (GridView) grid.findViewById(R.id.grid_zaldevex_jingpin);
			assertEquals(5, g.getAdapter().getCount());
			for (int j = 0; j < 5; j++) {
				View item = g.getAdapter().getView(j, null, g);
				String name = ((TextView) item.findViewById(R.id.text_name)).getText().toString();
				// Every item's name must end with its tab's text; the failure message shows the
				// name.
				assertTrue(name, name.endsWith(tab.getText().toString()));
			}
		}
	}

	/** 5. The My tab: login asked where the code asks it; then the phone and each row's screen. */
	@Test
	public void myTab() {
		// Built by hand so that the guest's MainActivity can be paused during login and resumed
		// afterwards, as when the user comes back to it.
		ActivityController<MainActivity> gc = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity guest = gc.get();
		click(guest, R.id.tab_rb_e);
		next(guest, Login_Activity.class);
		View me = guest.fragments.get(3).getView();
		// Without a login the car row shows an alert instead of a screen, while the settings image
		// opens login.
		me.findViewById(R.id.rel_my_lovecar).performClick();
		assertEquals("您还未登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		me.findViewById(R.id.img_shezhi).performClick();
		next(guest, Login_Activity.class);

		String mobile = newMobile();
		gc.pause();
		MainActivity main = next(registerAndLogin(mobile, "abc123"), MainActivity.class);
		gc.resume(); // back to the guest's screen: it sees the login
		click(guest, R.id.tab_rb_e);
		// After the login, the guest screen's My tab no longer starts Login_Activity.
		assertEquals(null, shadowOf(guest).getNextStartedActivity());
		click(main, R.id.tab_rb_e);
		View my = main.fragments.get(3).getView();
		assertEquals(mobile, ((TextView) my.findViewById(R.id.txt_phonenum)).getText().toString());
		// Rows and screens are paired by index, so rel_my_wallet opens MessagecenterActivity.
		// backs holds each screen's back button, or 0 where none is checked.
		int[] rows = { R.id.img_shezhi, R.id.img_bgmessage, R.id.rel_my_lovecar, R.id.rel_my_mybx, R.id.rel_my_wallet };
		Class<?>[] screens = { SheZhe_Activity.class, PersonalsettingsActivity.class, My_Car_activity.class,
				MyBaoXianActivity.class, MessagecenterActivity.class };
		int[] backs = { 0, 0, 0, R.id.mybx_back, R.id.wallet_back };
		for (int i = 0; i < rows.length; i++) {
			my.findViewById(rows[i]).performClick();
			Activity screen = next(main, screens[i].asSubclass(Activity.class));
			if (backs[i] != 0) {
				click(screen, backs[i]);
				assertTrue(screen.isFinishing());
			}
		}

		// The insurance number: MyInsurance for result 99 (its pick and the dial: HomeTabTest).
		my.findViewById(R.id.rl_change_phone).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(99, asked.requestCode);
		assertEquals(MyInsurance.class.getName(), asked.intent.getComponent().getClassName());
	}
}
