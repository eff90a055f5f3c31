/*
 * Exercises the profile screens end to end under Robolectric. Native graphics mode lets real JPEGs
 * be encoded, decoded and rotated. Most tests begin with openProfile, which logs in a new user,
 * opens MainActivity's My tab and enters PersonalsettingsActivity. The main field keeps that
 * MainActivity, so reopen can build a fresh profile screen and read what the server now returns.
 * Child screens are driven by hand: back checks that the child finished, then hands its result
 * code and intent to the parent. settle waits for the loading dialog to close before anything is
 * read. The avatar test registers the Media provider and seeds it with pictures so the album
 * screens have buckets to list.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import com.zaldevex.lf_app.fragment.PersonalsettingsActivity;
import com.zaldevex.lf_app.malbum.ChangePictureActivity;
import com.zaldevex.lf_app.malbum.ImageGridActivity;
import com.zaldevex.lf_app.malbum.ImageShowActivity;
import com.zaldevex.lf_app.malbum.PicsActivity;
import com.zaldevex.lf_app.ui.AddrEditActivity;
import com.zaldevex.lf_app.ui.EditActivity;
import com.zaldevex.lf_app.ui.ModifyAddr;
import com.zaldevex.lf_app.ui.RegSexActivity;
import com.zaldevex.lf_app.view.WheelView;

/** Issue 9: profile, change of mobile, avatar, picture viewer, delivery addresses. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {
	/**
	 * Test pictures go under the public DCIM folder, the folder the media rows and the camera
	 * photo also point into.
	 */
	private final File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	/**
	 * Set only by openProfile, and reopen reads it, so reopen must never run before openProfile.
	 */
	private MainActivity main;

	/** Job 1: nickname (EditActivity type 1) and gender (RegSexActivity) saved, shown on the next load. */
	@Test
	public void profile() {
		String mobile = newMobile();
		PersonalsettingsActivity p = openProfile(mobile);
		assertEquals(mobile, text(p, R.id.tv_phone));
		assertEquals(mobile, text(p, R.id.tv_id));
		click(p, R.id.rl_nick);
		EditActivity e = next(p, EditActivity.class);
		click(e, R.id.tv_top_bar_right);
		// With an empty field the save control only shows a toast, and the edit screen stays open.
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		type(e, R.id.et_content, "小林");
		back(p, e, R.id.tv_top_bar_right);
		// The save sends a request behind a loading dialog, which must close before the next row
		// is tapped.
		settle();
		click(p, R.id.rl_sex);
		back(p, next(p, RegSexActivity.class), R.id.tv_sex_woman);
		settle();
		// A fresh profile screen is loaded from the server, so nickname and gender are checked as
		// saved, not as just typed.
		p = reopen();
		assertEquals("小林", text(p, R.id.tv_nick));
		assertEquals("女", text(p, R.id.tv_sex));
		click(p, R.id.rl_sex);
		// Switching back to male proves the saved gender can be overwritten, not only set once.
		back(p, next(p, RegSexActivity.class), R.id.tv_sex_man);
		settle();
		assertEquals("男", text(reopen(), R.id.tv_sex));
	}

	/** Job 2: EditActivity type 2 sends Code.Send type=changeMobile, then User.ChangeMobile. */
	@Test
	public void changeMobile() {
		PersonalsettingsActivity p = openProfile(newMobile());
		click(p, R.id.rl_phones);
		EditActivity e = next(p, EditActivity.class);
		// The get-code control stays disabled until a mobile number has been typed.
		assertFalse(e.findViewById(R.id.tv_getCode).isEnabled());
		String fresh = newMobile();
		type(e, R.id.et_content, fresh);
		assertTrue(e.findViewById(R.id.tv_getCode).isEnabled());
		click(e, R.id.tv_getCode);
		waitForToast("验证码已发送，请注意查收");
		// The code typed is the one the test server last issued for the new number.
		type(e, R.id.et_code, server.lastCode(fresh));
		click(e, R.id.tv_bind);
		waitFor(e::isFinishing);
		back(p, e);
		settle();
		assertEquals(fresh, text(reopen(), R.id.tv_phone));
		// A new MainActivity must also show the new number on its My tab, so the change is seen
		// outside the profile screen as well.
		MainActivity again = start(MainActivity.class);
		click(again, R.id.tab_rb_e);
		assertEquals(fresh, text(again, R.id.txt_phonenum));
	}

	/** Job 3: album pick within the limit, turned upright, shown and uploaded; the camera branch. */
	@Test
	public void avatar() throws Exception {
		// Registering Media under the MediaStore authority sends the app's image queries, scan
		// calls and file opens to this provider's table.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// a.jpg is 40 wide by 30 high with EXIF orientation 6, a quarter turn clockwise; read
		// upright it becomes 30 by 40, which is why a height of 40 is checked later.
		media(picture(new File(dcim, "Camera/a.jpg"), 40, 30, "6"), "Camera", 300);
		media(picture(new File(dcim, "Camera/b.jpg"), 20, 20, null), "Camera", 200);
		// Two pictures in Camera and one in Shots give the two buckets the album screen must list.
		media(picture(new File(dcim, "Shots/c.jpg"), 20, 20, null), "Shots", 100);
		PersonalsettingsActivity p = openProfile(newMobile());
		click(p, R.id.rl_photo);
		assertEquals(67, shadowOf(p).peekNextStartedActivityForResult().requestCode);
		ChangePictureActivity c = next(p, ChangePictureActivity.class);
		click(c, R.id.ib_change_photo_fromalbum);
		PicsActivity pics = next(c, PicsActivity.class);
		GridView buckets = (GridView) pics.findViewById(R.id.gridview);
		waitFor(() -> buckets.getAdapter() != null);
		assertEquals(2, buckets.getAdapter().getCount());
		// item lays the grid out first, so the bucket view exists to be clicked.
		buckets.performItemClick(item(buckets, 0), 0, 0);
		ImageGridActivity grid = next(pics, ImageGridActivity.class);
		GridView items = (GridView) grid.findViewById(R.id.gridview);
		click(grid, R.id.bt); // 完成 with nothing chosen: the screen stays, and a later pick still comes back
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		// The second tap exceeds the one-picture limit and is refused, so only a.jpg stays chosen.
		item(items, 0).findViewById(R.id.image).performClick();
		item(items, 1).findViewById(R.id.image).performClick();
		waitForToast("每次最多选择1张图片");
		// The result is handed up three levels: grid to album list, album list to the
		// change-picture screen, and that screen to the profile.
		back(pics, grid, R.id.bt);
		back(c, pics);
		back(p, c);
		assertEquals(Arrays.asList(dcim + "/Camera/a.jpg"), shadowOf(c).getResultIntent().getStringArrayListExtra("paths"));
		// The head preference starts with "/" once it holds the local file prepared for upload.
		waitFor(() -> p.sp.getString("head", "").startsWith("/"));
		settle();
		File sent = new File(p.sp.getString("head", ""));
		// A height of 40 from a 40 by 30 source shows the EXIF rotation was applied before the
		// upload.
		assertEquals(40, BitmapFactory.decodeFile(sent.getPath()).getHeight());
		shows(p);
		PersonalsettingsActivity again = reopen();
		// After reopening, head holds a server address, and the bytes served there must equal the
		// local file byte for byte.
		try (InputStream in = new URL(again.sp.getString("head", "")).openStream()) {
			assertTrue(Arrays.equals(Files.readAllBytes(sent.toPath()), in.readAllBytes()));
		}
		shows(again);

		// The camera writes its photo where the intent says; the screen hands it back upright.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(again, R.id.rl_photo);
		ChangePictureActivity cam = next(again, ChangePictureActivity.class);
		click(cam, R.id.ib_change_photo_take);
		// The camera request carries EXTRA_OUTPUT. The test writes a rotated JPEG to that uri, as
		// a camera app does, and returns RESULT_OK with no data. The screen must therefore read
		// the photo back from the uri it chose and hand it on upright.
		Intent take = shadowOf(cam).getNextStartedActivity();
		File shot = picture(new File(dcim, "e.jpg"), 40, 30, "6");
		try (OutputStream os = cam.getContentResolver().openOutputStream(take.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			os.write(Files.readAllBytes(shot.toPath()));
		}
		shadowOf(cam).receiveResult(take, Activity.RESULT_OK, null);
		assertTrue(cam.isFinishing());
		String photo = shadowOf(cam).getResultIntent().getStringArrayListExtra("paths").get(0);
		assertEquals(40, BitmapFactory.decodeFile(photo).getHeight());
	}

	/** Job 4: ImageShowActivity pages with "i/n", saves a server picture and deletes a local one. */
	@Test
	public void viewer() throws Exception {
		String url = "http://content.example/banner/banner1.png";
		// A server picture and a local file make two pages; the two flags turn on the save and
		// delete controls.
		File local = picture(new File(dcim, "d.jpg"), 20, 20, null);
		Intent i = new Intent().putExtra("isDownload", true).putExtra("isDelete", true)
				.putExtra("imageUris", new ArrayList<>(Arrays.asList(url, local.getPath())));
		ImageShowActivity show = start(ImageShowActivity.class, i);
		assertEquals("1/2", text(show, R.id.tv_image_show_index));
		ViewPager pager = (ViewPager) show.findViewById(R.id.vp_image_show);
		item(pager, 0).findViewById(R.id.iv_image_show_download).performClick();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存路径: "));
		// The toast is the saved path after a six-character prefix (four characters, a colon and a
		// space), which substring(6) removes.
		File saved = new File(ShadowToast.getTextOfLatestToast().substring(6));
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(Arrays.equals(in.readAllBytes(), Files.readAllBytes(saved.toPath())));
		}
		pager.setCurrentItem(1);
		assertEquals("2/2", text(show, R.id.tv_image_show_index));
		// Deleting the local picture on page 2 finishes the viewer, and the returned paths keep
		// only the server picture.
		item(pager, 1).findViewById(R.id.iv_image_show_delete).performClick();
		assertTrue(show.isFinishing());
		assertEquals(Arrays.asList(url), shadowOf(show).getResultIntent().getStringArrayListExtra("paths"));
	}

	/** Job 5: ModifyAddr lists, adds and edits in AddrEditActivity, sets the default and deletes. */
	@Test
	public void addresses() {
		PersonalsettingsActivity p = openProfile(newMobile());
		click(p, R.id.rl_addr);
		ModifyAddr m = next(p, ModifyAddr.class);
		settle();
		ListView rows = (ListView) m.findViewById(R.id.modify_add);
		click(m, R.id.tv_top_bar_right);
		AddrEditActivity a = next(m, AddrEditActivity.class);
		// Validation runs in order: the name is checked first, then the region.
		click(a, R.id.tv_confirm);
		assertEquals("请输入收货人名字", ShadowToast.getTextOfLatestToast());
		add(a, "王五");
		click(a, R.id.tv_confirm);
		assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
		region(a, 2, 1);
		assertEquals("河北 唐山", text(a, R.id.et_erar));
		submit(m, a, "建设路1号");
		// The row joins province, city and street with no spaces, while the picker field separates
		// province and city with a space.
		assertEquals("河北唐山建设路1号", row(rows, 0, R.id.tv_addr));
		click(m, R.id.tv_top_bar_right);
		a = add(next(m, AddrEditActivity.class), "赵六");
		region(a, 0, 0);
		submit(m, a, "长安街2号");

		// Editing row 1 keeps its name and region and changes only the street.
		item(rows, 1).findViewById(R.id.tv_edit).performClick();
		submit(m, next(m, AddrEditActivity.class), "长安街3号");
		assertEquals("北京东城区长安街3号", row(rows, 1, R.id.tv_addr));
		// The first address added is marked default until another row is set as default.
		assertTrue(marked(rows, 0));
		item(rows, 1).findViewById(R.id.tv_set).performClick();
		settle();
		assertFalse(marked(rows, 0));
		assertTrue(marked(rows, 1));
		// After the delete, the list is opened again from the profile so its rows come from a
		// fresh load; the surviving row keeps the default mark.
		item(rows, 0).findViewById(R.id.tv_delete).performClick();
		settle();
		click(p, R.id.rl_addr);
		rows = (ListView) next(p, ModifyAddr.class).findViewById(R.id.modify_add);
		settle();
		assertEquals(1, rows.getCount());
		assertEquals("赵六", row(rows, 0, R.id.tv_name));
		assertTrue(marked(rows, 0));
	}

	private static AddrEditActivity add(AddrEditActivity a, String name) {
		type(a, R.id.et_name, name);
		type(a, R.id.et_num, "13800000001");
		return a;
	}

	/** The region row's picker: a province, then a city, then 确定. */
	private static void region(AddrEditActivity a, int province, int city) {
		click(a, R.id.et_erar);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) d.findViewById(R.id.wheel_province)).setCurrentItem(province);
		((WheelView) d.findViewById(R.id.wheel_city)).setCurrentItem(city);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !d.isShowing());
	}

	/** Types the street and confirms; the result goes back and the list reloads. */
	private static void submit(ModifyAddr m, AddrEditActivity a, String street) {
		type(a, R.id.et_addr, street);
		click(a, R.id.tv_confirm);
		waitFor(a::isFinishing);
		back(m, a);
		settle();
	}

	private static String row(ListView rows, int i, int id) {
		return ((TextView) item(rows, i).findViewById(id)).getText().toString();
	}

	/** Whether the row's 设为默认 shows the default mark. */
	private static boolean marked(ListView rows, int i) {
		TextView set = (TextView) item(rows, i).findViewById(R.id.tv_set);
		return set.getCompoundDrawables()[0].getConstantState()
				== set.getResources().getDrawable(R.drawable.set_down).getConstantState();
	}

	/** Logs in, opens MainActivity's My tab and taps the avatar. */
	private PersonalsettingsActivity openProfile(String mobile) {
		registerAndLogin(mobile, "123456");
		main = start(MainActivity.class);
		click(main, R.id.tab_rb_e);
		return reopen();
	}

	/** Opens the profile from the My tab and waits for User.GetProfile. */
	private PersonalsettingsActivity reopen() {
		click(main, R.id.img_bgmessage);
		PersonalsettingsActivity p = next(main, PersonalsettingsActivity.class);
		settle();
		return p;
	}

	/** Waits until the loading dialog last shown is closed (the reply has come). */
	private static void settle() {
		// A null latest dialog counts as settled, so the wait also ends when no dialog was ever
		// shown.
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d == null || !d.isShowing();
		});
	}

	/** Taps the child's control, then hands its result to the activity that started it. */
	private static void back(Activity from, Activity child, int id) {
		click(child, id);
		back(from, child);
	}

	/**
	 * The child's own intent is passed as the request, which lets Robolectric match it to the
	 * parent's startActivityForResult and find the request code.
	 */
	private static void back(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** The child at i of a list laid out on a 480x800 screen. */
	private static View item(ViewGroup list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(i);
	}

	/** A JPEG as a camera writes it, with its EXIF orientation. */
	private static File picture(File f, int w, int h, String orientation) throws Exception {
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		if (orientation != null) {
			ExifInterface exif = new ExifInterface(f.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
			exif.saveAttributes();
		}
		return f;
	}

	/** The avatar row shows a picture Glide loaded (not its error picture). */
	private static void shows(Activity p) {
		// A GlideDrawable shows that Glide's load completed, since the test treats any other
		// drawable as the error picture.
		waitFor(() -> ((ImageView) p.findViewById(R.id.img_zl_tx)).getDrawable() instanceof GlideDrawable);
	}

	/** The row the media scanner adds for a picture. */
	private static void media(File f, String bucket, long taken) {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.BUCKET_ID, bucket.hashCode());
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
		v.put(MediaStore.Images.Media.DATE_TAKEN, taken);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	/** The device's media provider, reduced to its pictures: rows, scan_file and the file of a row. */
	public static class Media extends TableProvider {
		public Media() {
			super("images", "CREATE TABLE images (_id INTEGER PRIMARY KEY, _data, bucket_id, bucket_display_name, datetaken)");
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			ContentValues v = new ContentValues();
			v.put(MediaStore.Images.Media.DATA, path);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The row id is the last segment of the uri; its _data path is opened with the mode
			// string parsed into file flags.
			try (Cursor c = query(uri, new String[] { "_data" }, "_id=" + ContentUris.parseId(uri), null, null)) {
				c.moveToFirst();
				return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
			}
		}

		@Override
		public String getType(Uri uri) { return "image/jpeg"; }
	}
}
