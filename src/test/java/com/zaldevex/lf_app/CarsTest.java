/*
 * Drives the add-car and my-cars flows end to end; each test registers a new mobile, logs in and
 * reaches My_Car_activity through the fourth tab of MainActivity. addCar covers several steps in
 * order: the checks AddCarActivity makes on the VIN field, and the lookup of a seeded car (addhost
 * "0") against an unknown one (addhost "1"). It then binds the unknown car through MyCarMessage
 * and checks that a second bind is refused. myCars binds its own car, follows the list row to
 * MyGetCarInfo and unbinds it. Every VIN is built from the new mobile, so runs never share a bound
 * car.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.zaldevex.lf_app.button.fragments.My_fragment;
import com.zaldevex.lf_app.fragment.My_Car_activity;
import com.zaldevex.lf_app.ui.AddCarActivity;
import com.zaldevex.lf_app.ui.MyCarMessage;
import com.zaldevex.lf_app.ui.MyGetCarInfo;

/** Issue 10: add a car (AddCarActivity, MyCarMessage) and my cars (My_Car_activity, MyGetCarInfo). */
public class CarsTest extends AppTestBase {

	/** 1. Add a car: known VIN fills the form, unknown VIN is bound, a bound VIN is refused. */
	@Test
	public void addCar() {
		String mobile = newMobile();
		// Five letters, eleven mobile characters and one more letter make a 17-character VIN;
		// substring(0, 11) throws unless newMobile gives at least 11 characters.
		String vin = "LTEST" + mobile.substring(0, 11) + "X";
		My_Car_activity cars = myCars(next(registerAndLogin(mobile, "abc123"), MainActivity.class));
		click(cars, R.id.txt_add_car);
		AddCarActivity add = next(cars, AddCarActivity.class);

		click(add, R.id.txt_next);
		assertEquals("请输入vin", ShadowToast.getTextOfLatestToast());
		// A nine-character VIN must fail the format check, and the field is then emptied.
		type(add, R.id.edit_vin, "LDEMO0001");
		click(add, R.id.txt_next);
		assertEquals("输入的格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.edit_vin));

		// A seeded car nobody has bound: looked up only, so other tests may still use it.
		type(add, R.id.edit_vin, "LDEMO000000000002");
		click(add, R.id.txt_next);
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		MyCarMessage known = next(add, MyCarMessage.class);
		assertEquals("0", known.getIntent().getStringExtra("addhost"));
		assertEquals("LDEMO000000000002", text(known, R.id.edit_carvin));
		assertEquals("李娜", text(known, R.id.edit_name));
		assertEquals("川A67890", text(known, R.id.edit_numberplates));
		assertEquals("EN0000002", text(known, R.id.edit_engin));

		// The same AddCarActivity is used again: it stays open after starting MyCarMessage, so its
		// field can take the next VIN.
		type(add, R.id.edit_vin, vin);
		click(add, R.id.txt_next);
		waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		MyCarMessage msg = next(add, MyCarMessage.class);
		assertEquals("1", msg.getIntent().getStringExtra("addhost"));
		assertEquals(vin, text(msg, R.id.edit_carvin));
		assertEquals("", text(msg, R.id.edit_name));
		// While a field is still empty, each tap must stop at that field's toast, checked in the
		// order name, plate, engine number.
		click(msg, R.id.txt_bind);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(msg, R.id.edit_name, "赵六");
		click(msg, R.id.txt_bind);
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		type(msg, R.id.edit_numberplates, "渝B00001");
		click(msg, R.id.txt_bind);
		assertEquals("请输入发动机号", ShadowToast.getTextOfLatestToast());
		type(msg, R.id.edit_engin, "EN9");
		click(msg, R.id.txt_bind);
		waitFor(msg::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		My_Car_activity after = next(msg, My_Car_activity.class);
		waitForToast("获取成功");
		assertEquals(vin, row(after, 0, R.id.txt_car_vin));

		// A lookup of the VIN just bound must show the toast and start no screen.
		type(add, R.id.edit_vin, vin);
		click(add, R.id.txt_next);
		waitForToast("友情提示该车辆已被绑定");
		assertTrue(shadowOf(add).peekNextStartedActivity() == null);
	}

	/** 2. My cars: the list shows the bound car, its row opens the info, unbind empties the list. */
	@Test
	public void myCars() {
		String mobile = newMobile();
		String vin = "LTEST" + mobile.substring(0, 11) + "Y";
		MainActivity main = next(registerAndLogin(mobile, "abc123"), MainActivity.class);
		// Own state: bind a made-up VIN, as MyCarMessage does after an unknown lookup.
		Intent bind = new Intent().putExtra("addhost", "1").putExtra("strVin", vin);
		MyCarMessage msg = start(MyCarMessage.class, bind);
		type(msg, R.id.edit_name, "孙七");
		type(msg, R.id.edit_numberplates, "渝C12345");
		type(msg, R.id.edit_engin, "EN77");
		click(msg, R.id.txt_bind);
		waitFor(msg::isFinishing);
		// Takes off the intent msg started as it finished, so it isn't taken for a later screen;
		// this test opens the list from main instead.
		shadowOf(msg).getNextStartedActivity();

		My_Car_activity cars = myCars(main);
		ListView list = (ListView) cars.findViewById(R.id.list_binglist);
		// Exactly one row, because the VIN is new and this binding is the account's only one.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("渝C12345", row(cars, 0, R.id.txt_car_plate));
		assertEquals("孙七", row(cars, 0, R.id.txt_car_owner));
		assertEquals(vin, row(cars, 0, R.id.txt_car_vin));

		list.performItemClick(null, 0, 0);
		MyGetCarInfo info = next(cars, MyGetCarInfo.class);
		waitForToast("请求成功");
		assertEquals(vin, text(info, R.id.txinfo_carvin));
		assertEquals("孙七", text(info, R.id.txinfo_name));
		assertEquals("渝C12345", text(info, R.id.txinfo_numberplates));
		assertEquals("EN77", text(info, R.id.txinfo_engin));

		click(info, R.id.txt_unbind);
		waitFor(info::isFinishing);
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		My_Car_activity back = next(info, My_Car_activity.class);
		waitForToast("获取成功");
		// After unbinding, the refreshed list must be empty, not just lack this VIN.
		assertEquals(0, ((ListView) back.findViewById(R.id.list_binglist)).getAdapter().getCount());
	}

	/** Opens MainActivity's My tab (the login started main) and its 我的爱车 row. */
	private My_Car_activity myCars(MainActivity main) {
		click(main, R.id.tab_rb_e);
		// The My tab is the fourth of MainActivity's fragments.
		My_fragment my = (My_fragment) main.fragments.get(3);
		my.getView().findViewById(R.id.rel_my_lovecar).performClick();
		My_Car_activity cars = next(main, My_Car_activity.class);
		// The list screen loads its cars from the server; waiting for its success toast keeps
		// row() from reading an empty adapter.
		waitForToast("获取成功");
		return cars;
	}

	/**
	 * Builds a fresh row view from the adapter with no view to reuse, so it reads the row's data
	 * whether or not the list has laid it out; position must be below the adapter's count.
	 */
	private static String row(My_Car_activity a, int position, int id) {
		ListView list = (ListView) a.findViewById(R.id.list_binglist);
		ListAdapter adapter = list.getAdapter();
		View v = adapter.getView(position, null, list);
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
