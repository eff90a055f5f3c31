/*
 * Covers MainActivity's tools tab: the guide and indicator-light pages, the care-tips list,
 * insurance reminders and the car-manual download. toolsTab starts MainActivity and taps tab d,
 * giving each test its own starting screen. The reminder test logs in first and walks through
 * adding, validating, confirming, the due-date dialog and two edits. waitForAtt and assertRow read
 * that reminder's dialog and the first list row.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import com.zaldevex.lf_app.button.Vehicletool.activity.BaoxianTiXing_chaxun_activity;
import com.zaldevex.lf_app.button.Vehicletool.activity.Carmanual_activity;
import com.zaldevex.lf_app.button.Vehicletool.activity.IndicatorLight_Activitys;
import com.zaldevex.lf_app.button.Vehicletool.activity.YueDuActivity;
import com.zaldevex.lf_app.ui.AdverActivity;
import com.zaldevex.lf_app.ui.Vehicletool_sbzc;
import com.zaldevex.lf_app.ui.Vehicletool_yhxcs;
import com.zaldevex.lf_app.widget.AttDialog;

/** Issues 13, 18 and 19: the tools tab (MainActivity tab d, Vehicletool_fragment). */
public class ToolsTest extends AppTestBase {

	/** MainActivity with its tools tab shown. */
	private static MainActivity toolsTab() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.tab_rb_d);
		return main;
	}

	/** Job 1: 用车指南 and 指示灯 open their pages, and each back control closes its page. */
	@Test
	public void toolPages() {
		MainActivity main = toolsTab();
		click(main, R.id.lin_gg_one);
		Vehicletool_sbzc guide = next(main, Vehicletool_sbzc.class);
		ArrayList<View> title = new ArrayList<>();
		// Exactly one view with the title text shows the guide page displays its title once.
		guide.getWindow().getDecorView().findViewsWithText(title, "用车指南", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, title.size());
		click(guide, R.id.img_sbzc_back);
		assertTrue(guide.isFinishing());

		click(main, R.id.lin_gg_three);
		IndicatorLight_Activitys lights = next(main, IndicatorLight_Activitys.class);
		click(lights, R.id.img_indicatorlight_back);
		assertTrue(lights.isFinishing());
	}

	/** Job 2: 养护常识 lists ten tips (picture and title); a row opens its page in AdverActivity. */
	@Test
	public void careTips() {
		MainActivity main = toolsTab();
		click(main, R.id.lin_gg_two);
		Vehicletool_yhxcs tips = next(main, Vehicletool_yhxcs.class);
		ListView list = (ListView) tips.findViewById(R.id.list_yhcs);
		assertEquals(10, list.getAdapter().getCount());
		// The row is built straight from the adapter, so the tenth row is checked without
		// scrolling the list.
		View row = list.getAdapter().getView(9, null, list);
		assertEquals("每个季度爱车的保养项目", ((TextView) row.findViewById(R.id.text_yscs_name)).getText().toString());
		assertTrue(row.findViewById(R.id.rel_img_bg).getBackground() != null);

		// A null view is enough here, because the page opened depends only on position 2.
		list.performItemClick(null, 2, 2);
		AdverActivity page = next(tips, AdverActivity.class);
		assertEquals("http://content.example/maintain_knowledge/battery.html", page.getIntent().getStringExtra("url"));
	}

	/** Job 3: add a reminder due in 30 days (AttDialog pops), then edit it from the dialog and from its row. */
	@Test
	public void insuranceReminders() {
		registerAndLogin(newMobile(), "123456");
		MainActivity main = toolsTab();
		click(main, R.id.lin_gg_friet);
		BaoxianTiXing_chaxun_activity ins = next(main, BaoxianTiXing_chaxun_activity.class);
		ListView list = (ListView) ins.findViewById(R.id.list_bx_tx);

		click(ins, R.id.iv_add);
		// Tapping add reveals the hidden entry form.
		assertEquals(View.VISIBLE, ins.findViewById(R.id.ll_add_info).getVisibility());
		click(ins, R.id.btn_confirm);
		assertEquals("请选择车牌号省份", ShadowToast.getTextOfLatestToast());

		click(ins, R.id.tv_num_left);
		// The province picker is the latest dialog, and its list is looked up inside that dialog.
		ListView provinces = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
		// The picker's dark text on a light window.
		assertEquals(Color.WHITE, ((ColorDrawable) ShadowDialog.getLatestDialog().getWindow().getDecorView().getBackground()).getColor());
		// The province at position 3 gives the character checked next.
		provinces.performItemClick(null, 3, 3);
		assertEquals("渝", text(ins, R.id.tv_num_left));

		click(ins, R.id.tv_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar due = Calendar.getInstance();
		// The picker opens a year ahead of today, and the test then moves it to 30 days ahead.
		assertEquals(due.get(Calendar.YEAR) + 1, picker.getDatePicker().getYear());
		due.add(Calendar.DAY_OF_MONTH, 30);
		picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The field shows the chosen date as yyyy-MM-dd, built here with a US locale so the digits
		// are fixed.
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(due.getTime());
		assertEquals(date, text(ins, R.id.tv_date));
		type(ins, R.id.et_company, "平安保险");
		// Six characters after the province, seven for a new-energy car; more are refused.
		type(ins, R.id.tv_num_right, "A1234567");
		click(ins, R.id.btn_confirm);
		assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
		type(ins, R.id.tv_num_right, "A12345");
		overTlsOnly(() -> { // the session goes with it
			click(ins, R.id.btn_confirm);
			waitFor(() -> list.getAdapter().getCount() == 1);
		});
		// Passing null accepts any reminder dialog, since none has been shown yet.
		AttDialog att = waitForAtt(null);
		assertEquals(1, list.getAdapter().getCount());
		assertRow(list, "渝A12345", "平安保险", date);
		// 30 days ahead at midnight: 29 whole days and part of one, counted as 30.
		String info = String.format(Locale.US, "您的车险到期时间为%1$tY年%1$tm月%1$td日，距离到期日还剩30天。", due);
		TextView tv = (TextView) att.findViewById(R.id.tv_info);
		assertEquals(info, tv.getText().toString());
		Spanned sp = (Spanned) tv.getText();
		// Four coloured spans are expected, and the last one must cover exactly the day count
		// "30".
		ForegroundColorSpan[] colours = sp.getSpans(0, sp.length(), ForegroundColorSpan.class);
		assertEquals(4, colours.length);
		assertEquals("30", sp.subSequence(sp.getSpanStart(colours[3]), sp.getSpanEnd(colours[3])).toString());

		// The dialog's modify control fills the form with the saved reminder for editing.
		att.findViewById(R.id.tv_modify).performClick();
		assertEquals("A12345", text(ins, R.id.tv_num_right));
		assertEquals(date, text(ins, R.id.tv_date));
		type(ins, R.id.et_company, "人保财险");
		// A refused edit (no session) keeps the edit: the next confirm edits, it adds no reminder.
		SharedPreferences login = ins.getSharedPreferences("LoginuserBean", 0);
		String session = login.getString("Session", "");
		login.edit().putString("Session", "").commit();
		click(ins, R.id.btn_confirm);
		waitForToast("登录已失效，请重新登录");
		login.edit().putString("Session", session).commit();
		click(ins, R.id.btn_confirm);
		// Passing the old dialog makes the wait hold out for a new one, and the count staying at 1
		// proves the retry edited the reminder instead of adding another.
		att = waitForAtt(att);
		assertEquals(1, list.getAdapter().getCount());
		assertRow(list, "渝A12345", "人保财险", date);

		// The row's own modify control also refills the form and shows it again.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_ins_modify).performClick();
		assertEquals("人保财险", text(ins, R.id.et_company));
		assertEquals(View.VISIBLE, ins.findViewById(R.id.ll_add_info).getVisibility());
	}

	/** Job 4: before a download the grid says so; the manual downloads whole and then opens in YueDuActivity. */
	@Test
	public void carManual() {
		// The download needs external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = toolsTab();
		click(main, R.id.lin_gg_fiste);
		Carmanual_activity manual = next(main, Carmanual_activity.class);
		GridView grid = (GridView) manual.findViewById(R.id.grid_suicheshouli);
		// Before any download, tapping an item only shows the no-download toast.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("暂无下载记录", ShadowToast.getTextOfLatestToast());

		View item = grid.getChildAt(0);
		item.findViewById(R.id.btn_xiazai).performClick();
		waitForToast("下载完成");
		File pdf = new File(Environment.getExternalStorageDirectory(), "n15668841.pdf");
		File served = new File("stubs/server/files/www.miit.gov.cn/n11293472/n11293832/n11293907/n11368223/n15668993.files/n15668841.pdf");
		// Equal lengths for the served file and the saved file show the download wrote the whole
		// file.
		assertEquals(served.length(), pdf.length());
		// The tapped item's bar is shown and full (bytes of bytes), and its label reads 100%.
		ProgressBar bar = (ProgressBar) item.findViewById(R.id.progressBar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The bar's maximum is the file size in bytes, and a progress equal to it means complete.
		assertEquals(pdf.length(), bar.getMax());
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals("100%", ((TextView) item.findViewById(R.id.txt_suiche_name)).getText().toString());

		// A tap at position 3 now opens the reader with the downloaded file's path as save_path.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		YueDuActivity reader = next(manual, YueDuActivity.class);
		assertEquals(pdf.getPath(), reader.getIntent().getStringExtra("save_path"));
	}

	/**
	 * The identity check against previous keeps a second call from returning the dialog that is
	 * already showing.
	 */
	private AttDialog waitForAtt(final Dialog previous) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AttDialog && ShadowDialog.getLatestDialog() != previous);
		return (AttDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Only row 0 is read, built through getView, and the expiry text is expected after its label.
	 */
	private static void assertRow(ListView list, String plate, String company, String date) {
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(plate, ((TextView) row.findViewById(R.id.tv_ins_plate)).getText().toString());
		assertEquals(company, ((TextView) row.findViewById(R.id.tv_ins_company)).getText().toString());
		assertEquals("到期时间：" + date, ((TextView) row.findViewById(R.id.tv_ins_edate)).getText().toString());
	}
}
