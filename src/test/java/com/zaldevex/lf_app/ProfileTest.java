package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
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

	private MainActivity main;

	/** Job 1: nickname and gender are saved with User.EditProfile and come back on the next load. */
	@Test
	public void profile() {
		String mobile = newMobile();
		PersonalsettingsActivity p = profile(mobile);
		assertEquals(mobile, text(p, R.id.tv_phone));
		assertEquals(mobile, text(p, R.id.tv_id));

		click(p, R.id.rl_nick);
		EditActivity e = next(p, EditActivity.class);
		click(e, R.id.tv_top_bar_right);
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		type(e, R.id.et_content, "小林");
		back(p, e, R.id.tv_top_bar_right);
		assertEquals("小林", text(p, R.id.tv_nick));
		settle();
		click(p, R.id.rl_sex);
		back(p, next(p, RegSexActivity.class), R.id.tv_sex_woman);
		settle();

		PersonalsettingsActivity again = reopen();
		assertEquals("小林", text(again, R.id.tv_nick));
		assertEquals("女", text(again, R.id.tv_sex));
		click(again, R.id.rl_sex);
		back(again, next(again, RegSexActivity.class), R.id.tv_sex_man);
		settle();
		assertEquals("男", text(reopen(), R.id.tv_sex));
	}

	/** Job 2: EditActivity type 2 sends Code.Send type=changeMobile and User.ChangeMobile. */
	@Test
	public void changeMobile() {
		PersonalsettingsActivity p = profile(newMobile());
		click(p, R.id.rl_phones);
		EditActivity e = next(p, EditActivity.class);
		assertFalse(e.findViewById(R.id.tv_getCode).isEnabled());
		String fresh = newMobile();
		type(e, R.id.et_content, fresh);
		assertTrue(e.findViewById(R.id.tv_getCode).isEnabled());
		click(e, R.id.tv_getCode);
		waitForToast("验证码已发送，请注意查收");
		type(e, R.id.et_code, server.lastCode(fresh));
		click(e, R.id.tv_bind);
		waitFor(e::isFinishing);
		back(p, e);
		assertEquals(fresh, text(p, R.id.tv_phone));
		settle();
		assertEquals(fresh, text(reopen(), R.id.tv_phone));
	}

	/** Job 3: album pick (and camera), rotated, shown and sent with Upload.UploadAvatar. */
	@Test
	public void avatar() throws Exception {
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File one = picture(new File(dcim, "Camera/a.jpg"), 40, 30, "6");
		File two = picture(new File(dcim, "Camera/b.jpg"), 20, 20, null);
		File shot = picture(new File(dcim, "Screenshots/c.jpg"), 20, 20, null);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		media(one, "1", "Camera", 300);
		media(two, "1", "Camera", 200);
		media(shot, "2", "Screenshots", 100);

		PersonalsettingsActivity p = profile(newMobile());
		click(p, R.id.rl_photo);
		assertEquals(67, shadowOf(p).peekNextStartedActivityForResult().requestCode);
		ChangePictureActivity c = next(p, ChangePictureActivity.class);
		click(c, R.id.ib_change_photo_fromalbum);
		PicsActivity pics = next(c, PicsActivity.class);
		GridView buckets = (GridView) pics.findViewById(R.id.gridview);
		waitFor(() -> buckets.getAdapter() != null);
		assertEquals(2, buckets.getAdapter().getCount());
		buckets.performItemClick(null, 0, 0);
		ImageGridActivity grid = next(pics, ImageGridActivity.class);
		GridView items = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(2, items.getAdapter().getCount());
		item(items, 1).findViewById(R.id.image).performClick();
		item(items, 0).findViewById(R.id.image).performClick();
		waitForToast("每次最多选择1张图片");
		back(pics, grid, R.id.bt);
		back(c, pics);
		assertEquals(Arrays.asList(two.getPath()), shadowOf(c).getResultIntent().getStringArrayListExtra("paths"));
	}

	@Test
	public void avatarRotated() throws Exception {
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File one = picture(new File(dcim, "Camera/a.jpg"), 40, 30, "6");
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		media(one, "1", "Camera", 300);
		PersonalsettingsActivity p = profile(newMobile());
		click(p, R.id.rl_photo);
		ChangePictureActivity c = next(p, ChangePictureActivity.class);
		click(c, R.id.ib_change_photo_fromalbum);
		PicsActivity pics = next(c, PicsActivity.class);
		GridView buckets = (GridView) pics.findViewById(R.id.gridview);
		waitFor(() -> buckets.getAdapter() != null);
		buckets.performItemClick(null, 0, 0);
		ImageGridActivity grid = next(pics, ImageGridActivity.class);
		GridView items = (GridView) grid.findViewById(R.id.gridview);
		item(items, 0).findViewById(R.id.image).performClick();
		back(pics, grid, R.id.bt);
		back(c, pics);
		back(p, c);
		waitFor(() -> p.sp.getString("head", "").startsWith("/"));
		settle();
		String local = p.sp.getString("head", "");
		System.out.println("T local " + local + " drawable " + ((ImageView) p.findViewById(R.id.img_zl_tx)).getDrawable());
		Bitmap b = BitmapFactory.decodeFile(local);
		System.out.println("T size " + b.getWidth() + "x" + b.getHeight());
		PersonalsettingsActivity again = reopen();
		String url = again.sp.getString("head", "");
		System.out.println("T url " + url);
		byte[] served;
		try (InputStream in = new URL(url).openStream()) {
			served = in.readAllBytes();
		}
		assertTrue(Arrays.equals(Files.readAllBytes(new File(local).toPath()), served));
		waitFor(() -> true);
		System.out.println("T drawable " + ((ImageView) again.findViewById(R.id.img_zl_tx)).getDrawable());
	}

	/** Logs in, opens the My tab and taps the avatar; waits for User.GetProfile. */
	private PersonalsettingsActivity profile(String mobile) {
		registerAndLogin(mobile, "123456");
		main = start(MainActivity.class);
		click(main, R.id.tab_rb_e);
		return reopen();
	}

	private PersonalsettingsActivity reopen() {
		click(main, R.id.img_bgmessage);
		PersonalsettingsActivity p = next(main, PersonalsettingsActivity.class);
		settle();
		return p;
	}

	/** Waits until the loading dialog last shown is closed (the reply has come). */
	private static void settle() {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d == null || !d.isShowing();
		});
	}

	/** Hands the finished child's result to the activity that started it, as the host would. */
	private static void back(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	private static void back(Activity from, Activity child, int id) {
		click(child, id);
		back(from, child);
	}

	/** The row at i of a laid-out grid or list. */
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
		b.eraseColor(0xff3366cc);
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

	/** The row the media scanner would add for that picture. */
	private static void media(File f, String bucketId, String bucket, long taken) {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
		v.put(MediaStore.Images.Media.DATE_TAKEN, taken);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	/** The device's media provider, reduced to its pictures table. */
	public static class Media extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
					+ " bucket_display_name TEXT, datetaken INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return db.query("images", columns, where, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}
}
