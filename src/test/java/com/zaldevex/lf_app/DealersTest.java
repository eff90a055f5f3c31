/*
 * Tests dealer lookup and binding, the dealer map and the one-key rescue screen, each from a
 * location set on the device. locate() hands a BDLocation to LocationClient and opens
 * MainActivity. It waits until MainActivity has stored the longitude in the "Enum" preferences,
 * then clears the location. carChang() finds the home tile by its drawable and opens
 * CarChang_JIuYuan. List rows are read from the real laid-out children, because the expand arrows
 * change the state of those views. rescue() registers a table-backed call-log provider and inserts
 * calls, so Call_Activity has records to filter.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.zaldevex.lf_app.ui.AdverActivity;
import com.zaldevex.lf_app.ui.CarChang_JIuYuan;
import com.zaldevex.lf_app.ui.MapDealerActivity;
import com.zaldevex.lf_app.ui.MyInsurance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

/** Issues 12 and 17: dealers, change dealer and the dealer map, one-key rescue and its call records. */
public class DealersTest extends AppTestBase {

	/** Job 1: the bound dealer (none yet), the province's list, a row's details and its map. */
	@Test
	public void dealers() {
		// The province string picks the dealer list; the coordinates give each row's distance.
		MainActivity main = locate(registerAndLogin(newMobile(), "123456"), "重庆市", 29.56, 106.55);
		DealerActivity d = next(carChang(main, R.id.img_jinxiaoshang), DealerActivity.class);
		ListView list = (ListView) d.findViewById(R.id.list_dealer);
		waitForToast("友情提示您还没有绑定经销商");
		// The list loads asynchronously; both of its rows must be present before any row is read.
		waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
		// No dealer is bound, so the bound-dealer panel stays hidden.
		assertEquals(View.GONE, d.findViewById(R.id.rel_dealer_content).getVisibility());
		assertEquals("重庆渝北汽车销售服务有限公司", rowText(list, 0, R.id.txt_gongse_name));
		assertEquals("10.4052km", rowText(list, 0, R.id.txt_gongsi_juli));
		assertEquals("救援电话：023-68000002", rowText(list, 1, R.id.txt_gongsi_jiuyuanPhoneNum));
		// Each row's arrow opens and closes that row's details.
		row(list, 0).findViewById(R.id.img_xiasanjiao).performClick();
		row(list, 1).findViewById(R.id.img_xiasanjiao).performClick();
		row(list, 0).findViewById(R.id.img_xiasanjiao).performClick();
		// After three taps (row 0 open, row 1 open, row 0 closed), opening one row has left the
		// other open.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.lin_viewist).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.lin_viewist).getVisibility());
		// The second row's map button, on a first run: its own point and address on the map.
		row(list, 1).findViewById(R.id.btn_lookmap).performClick();
		MapDealerActivity map = next(d, MapDealerActivity.class);
		assertMap(map, 29.521, 106.497, "重庆市九龙坡区科园一路12号");
		click(map, R.id.img_map_back);
		// The back image finishes the map screen.
		assertTrue(map.isFinishing());
		// 打电话 dials the row's service number.
		row(list, 1).findViewById(R.id.btn_callphone).performClick();
		assertEquals("tel:02368000001", shadowOf(d).getNextStartedActivity().getDataString());
	}

	/** Job 2: with none bound, change the dealer from the dealer screen, then through the join. */
	@Test
	public void changeDealer() {
		MainActivity main = locate(registerAndLogin(newMobile(), "123456"), "四川省", 30.66, 104.06);
		CarChang_JIuYuan cc = carChang(main, R.id.img_jinxiaoshang);
		// Built by hand rather than through next(), so the test holds its controller. It can then
		// pause DealerActivity while RepDealerActivity is in front and resume it afterwards, as
		// the platform would.
		ActivityController<DealerActivity> dc = Robolectric.buildActivity(DealerActivity.class,
				shadowOf(cc).getNextStartedActivity()).setup();
		DealerActivity d = dc.get();
		waitForToast("友情提示您还没有绑定经销商");
		click(d, R.id.txt_adviser);
		dc.pause();
		RepDealerActivity rep = next(d, RepDealerActivity.class);
		// Saving before picking a dealer: the server's message, and the screen stays.
		click(rep, R.id.btn_repkeep);
		// With no row picked, saving shows the server's message and does not finish the screen.
		waitForToast("友情提示请选择要绑定的经销商");
		pick(rep, 1);
		assertEquals("绵阳涪城汽车服务站", text(rep, R.id.text_repdeal_name));
		assertEquals("救援电话：0816-2200002", text(rep, R.id.text_repsosnum));
		click(rep, R.id.btn_repkeep);
		waitFor(rep::isFinishing);
		// Resuming DealerActivity is what makes it show the newly bound dealer; the wait covers
		// its reload.
		dc.resume();
		waitFor(() -> "绵阳涪城汽车服务站".equals(text(d, R.id.text_company_name)));
		assertEquals(View.VISIBLE, d.findViewById(R.id.rel_dealer_content).getVisibility());
		assertEquals("绵阳市涪城区临园路东段6号", text(d, R.id.text_address));
		// The distance from the set location to the bound dealer, shown to four decimals.
		assertEquals("110.5768km", text(d, R.id.txt_km));
		assertEquals("服务电话：0816-2200001", text(d, R.id.text_servicenum));
		assertEquals("救援电话：0816-2200002", text(d, R.id.text_sosnum));
		click(d, R.id.btn_ditu);
		assertMap(next(d, MapDealerActivity.class), 31.464, 104.741, "绵阳市涪城区临园路东段6号");
		// The change-dealer join on the factory rescue screen.
		click(cc, R.id.btn_genghuan_jxs);
		RepDealerActivity rep2 = next(cc, RepDealerActivity.class);
		// Row 0 this time, so the later check proves the binding was replaced, not kept.
		pick(rep2, 0);
		click(rep2, R.id.btn_repkeep);
		waitFor(rep2::isFinishing);
		click(cc, R.id.img_jinxiaoshang);
		DealerActivity d2 = next(cc, DealerActivity.class);
		waitFor(() -> "成都武侯汽车销售服务有限公司".equals(text(d2, R.id.text_company_name)));
	}

	/** The bound dealer is kept for the change-dealer header and the banner link, from Dealer.Bind and from Dealer.GetBinding. */
	@Test
	public void boundDealerKept() {
		MainActivity main = locate(registerAndLogin(newMobile(), "123456"), "四川省", 30.66, 104.06);
		// Opens the change-dealer screen straight from the rescue screen's button.
		CarChang_JIuYuan cc = carChang(main, R.id.btn_genghuan_jxs);
		RepDealerActivity rep = next(cc, RepDealerActivity.class);
		pick(rep, 1);
		click(rep, R.id.btn_repkeep);
		waitFor(rep::isFinishing);
		ViewPager banners = (ViewPager) main.findViewById(R.id.vp);
		waitFor(() -> banners.getChildCount() > 0);
		banners.getChildAt(0).performClick();
		// The trailing fields of the banner link change once a dealer is bound; HomeTabTest sees
		// "|0|0" with none bound.
		assertTrue(next(main, AdverActivity.class).getIntent().getStringExtra("url").endsWith("|0|4"));
		// On a new phone only the server knows the binding.
		main.getSharedPreferences("DealerBean", 0).edit().clear().commit();
		// With DealerBean cleared there is no local copy, so DealerActivity and the change-dealer
		// header must take the binding from the server.
		click(cc, R.id.img_jinxiaoshang);
		DealerActivity d = next(cc, DealerActivity.class);
		waitFor(() -> "绵阳涪城汽车服务站".equals(text(d, R.id.text_company_name)));
		click(d, R.id.txt_adviser);
		RepDealerActivity header = next(d, RepDealerActivity.class);
		assertEquals("绵阳涪城汽车服务站", text(header, R.id.text_repdeal_name));
		assertEquals("绵阳市涪城区临园路东段6号", text(header, R.id.text_repdeal_address));
		assertEquals("服务电话：0816-2200001", text(header, R.id.text_repservicenum));
	}

	/** The province name a fix gives must map to its dealers' code. */
	@Test
	public void provinceCode() {
		// No login: MainActivity is started fresh, and the dealer list still depends only on the
		// province.
		MainActivity main = locate(null, "贵州省", 26.6, 106.7);
		DealerActivity d = next(carChang(main, R.id.img_jinxiaoshang), DealerActivity.class);
		ListView list = (ListView) d.findViewById(R.id.list_dealer);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("贵阳南明汽车销售服务有限公司", rowText(list, 0, R.id.txt_gongse_name));
	}

	/** Job 3: the one-key rescue buttons, and the call records of the stored numbers. */
	@Test
	public void rescue() {
		YiJiaoJiuYuan_activity yj = start(YiJiaoJiuYuan_activity.class);
		click(yj, R.id.btn_zy_js);
		// The factory-rescue button only shows a toast; no screen starts.
		assertEquals("暂时为开通", ShadowToast.getTextOfLatestToast());
		click(yj, R.id.btn_qt_jxs);
		assertEquals(DealerActivity.class.getName(), started(yj));
		// Registers CallLogProvider under the call log's authority, so Call_Activity reads an
		// empty calls table and shows the no-records toast.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		click(yj, R.id.txt_bodajilu);
		next(yj, Call_Activity.class);
		assertEquals("无任何记录", ShadowToast.getTextOfLatestToast());
		// Binding an insurer stores its number, as it is dialled, for the records.
		click(yj, R.id.btn_hj_jxs);
		MyInsurance ins = next(yj, MyInsurance.class);
		((ListView) ins.findViewById(R.id.list_tonghua1)).performItemClick(null, 0, 0);
		// Confirming in the popup binds the first insurer, whose number is then the one matched
		// against the call log.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_bind_ok).performClick();
		// Calendar months count from 0, so month 4 is May, which matches the date string asserted
		// below.
		long t = new GregorianCalendar(2016, 4, 3, 15, 30).getTimeInMillis();
		// Two calls to the bound number and one to another number; only the bound number's calls
		// are listed, newest first: the missed call at t, then the outgoing one a day (86400000
		// ms) earlier.
		call("4009999595", t, CallLog.Calls.MISSED_TYPE);
		call("13900000000", t, CallLog.Calls.INCOMING_TYPE);
		call("4009999595", t - 86400000L, CallLog.Calls.OUTGOING_TYPE);
		click(yj, R.id.txt_bodajilu);
		ListView list = (ListView) next(yj, Call_Activity.class).findViewById(R.id.list_tonghua);
		// The incoming call from the unbound number is left out, so there are two rows.
		assertEquals(2, list.getCount());
		assertEquals("4009999595", rowText(list, 0, R.id.txt_call_number));
		assertEquals("保险救援", rowText(list, 0, R.id.txt_call_tag));
		assertEquals("2016-05-03 15:30:00", rowText(list, 0, R.id.txt_call_date));
		assertEquals("未接", rowText(list, 0, R.id.txt_call_type));
		assertEquals("呼出", rowText(list, 1, R.id.txt_call_type));
	}

	/** Sets the device's fix; MainActivity (the login's, or a fresh one) stores it; clears the fix. */
	private MainActivity locate(Activity login, String province, double lat, double lng) {
		BDLocation fix = new BDLocation();
		fix.setProvince(province);
		fix.setCity(province);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		LocationClient.setFix(fix);
		MainActivity main = login == null ? start(MainActivity.class) : next(login, MainActivity.class);
		// The longitude is compared as text: 106.55 must be stored as "106.55", the same text "" +
		// lng gives.
		waitFor(() -> main.getSharedPreferences("Enum", 0).getString("currentLongitude", "").equals("" + lng));
		// Clearing the location keeps it from reaching activities started later.
		LocationClient.setFix(null);
		return main;
	}

	/** Opens 车厂救援 from the home page's tile, then taps id. */
	private CarChang_JIuYuan carChang(MainActivity main, int id) {
		// The tile has no id of its own, so it is found by the drawable its image was made from.
		find(main.getWindow().getDecorView(), R.drawable.car2).performClick();
		CarChang_JIuYuan cc = next(main, CarChang_JIuYuan.class);
		click(cc, id);
		return cc;
	}

	/**
	 * Depth-first search of v's view tree for an iv_icon ImageView whose drawable was created from
	 * the given resource. The first match in child order wins, and null means none was found.
	 */
	private static View find(View v, int drawable) {
		if (v instanceof ImageView && v.getId() == R.id.iv_icon
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable) return v;
		// The loop test stops at once for views that are not ViewGroups, so leaves end the
		// recursion.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), drawable);
			if (f != null) return f;
		}
		return null;
	}

	/** The map shows one marker at the point, and tapping it shows the address. */
	private static void assertMap(MapDealerActivity map, double lat, double lng, String address) {
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView1)).getMap();
		// Takes the first marker; the screen is expected to have added exactly the dealer's.
		Marker marker = baidu.getMarkers().get(0);
		assertEquals(lat, marker.getPosition().latitude, 1e-9);
		assertEquals(lng, marker.getPosition().longitude, 1e-9);
		// Calls the map's marker listener directly in place of a tap, then reads the text view
		// handed to the info window.
		baidu.getOnMarkerClickListener().onMarkerClick(marker);
		assertEquals(address, ((TextView) baidu.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());
	}

	/**
	 * Takes a's next started intent off the queue and returns its class name; this throws if
	 * nothing was started.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static View row(ListView list, int i) {
		// Lays out the whole window at 480 by 1600 pixels, so the ListView creates child views for
		// the rows that fit. Rows past that height are absent, and getChildAt then returns null.
		View root = list.getRootView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		// Children are indexed from the first visible row, so position i is child i minus that
		// position.
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	private static String rowText(ListView list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	private static void pick(RepDealerActivity rep, int i) {
		ListView list = (ListView) rep.findViewById(R.id.list_repdealer);
		// Both dealers of the province must have loaded before a row is picked.
		waitFor(() -> list.getCount() == 2);
		// Passes the real row view with its position and id, so the item listener gets what a tap
		// would give it.
		list.performItemClick(row(list, i), i, i);
	}

	private void call(String number, long date, int type) {
		ContentValues v = new ContentValues();
		v.put(CallLog.Calls.NUMBER, number);
		v.put(CallLog.Calls.DATE, date);
		v.put(CallLog.Calls.TYPE, type);
		RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
	}

	/** The phone's call log, as its provider keeps it: a "calls" table. */
	public static class CallLogProvider extends TableProvider {
		/**
		 * The table has the columns that call() writes, plus _id as its key.
		 */
		public CallLogProvider() {
			super("calls", "CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, type INTEGER)");
		}
	}
}
