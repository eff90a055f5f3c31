/*
 * Shared setup and helpers for the Robolectric tests. Before each test a StandInServer is started,
 * the app's database helper is restarted and the app's service is bound for bindService. Tests
 * then drive screens with start, click and type, follow started activities with next, and use
 * waitFor to run the main looper until background work shows up. cutOff points a proxy port
 * property at a closed port while some steps run, and TableProvider backs a content provider with
 * one in-memory SQLite table.
 */
package com.zaldevex.lf_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.ConnectionPool;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import com.zaldevex.lf_app.Db.IDBhelper;
import com.zaldevex.lf_app.service.Lf_AppService;

import standin.StandInServer;

/** What the job tests share: the stand-in server, the main looper, screens and the login. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Set afresh in startServer before each test; tests read verification codes from it.
	 */
	protected StandInServer server;

	@Before
	public void startServer() {
		server = StandInServer.start();
		IDBhelper.reStart(); // each test's app has a database of its own, not an earlier test's connection
		// The host binds MainActivity to its service, as the device would.
		Lf_AppService service = Robolectric.setupService(Lf_AppService.class);
		// Binding to this component returns the binder of the service built above.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), Lf_AppService.class), service.onBind(null));
	}

	/** Runs the main looper (and waits for other threads) until the condition holds, at most 15 s. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				// Idling first runs queued main-thread work, including results that other threads
				// posted back.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) return;
				if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
				// Short sleeps give background threads time between idles; the 15 s limit counts
				// from the start of the call.
				Thread.sleep(20);
			}
		} catch (AssertionError | RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the steps with plain http to the stand-in cut off: what they send must go over TLS. */
	protected static void overTlsOnly(Steps steps) {
		cutOff("http.proxyPort", steps);
	}

	/** Runs the steps with that proxy port (http or https) pointing nowhere, no connection kept. */
	protected static void cutOff(String proxyPort, Steps steps) {
		String port = System.getProperty(proxyPort);
		// Binding port 0 gets a free port, and closing the socket leaves it with no listener, so
		// connections through the proxy fail.
		try (ServerSocket dead = new ServerSocket(0)) {
			System.setProperty(proxyPort, String.valueOf(dead.getLocalPort()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Pooled connections would bypass the new proxy setting, so all of them are dropped first.
		ConnectionPool.getDefault().evictAll();
		try {
			steps.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The earlier value is put back even when the steps throw.
			System.setProperty(proxyPort, port);
		}
	}

	protected interface Steps {
		void run() throws Exception;
	}

	/** Waits until the toast with that text shows. */
	protected static void waitForToast(final String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Setting the component by name ties the intent to the app's package.
		intent.setClassName("com.zaldevex.lf_app", cls.getName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Brings up the activity that {@code from} started last, as the host would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
		// Fails when the started activity is a different one from the expected class.
		if (!expected.getName().equals(i.getComponent().getClassName()))
			throw new AssertionError("started " + i.getComponent().getClassName());
		// The new activity gets the started intent, so its extras arrive as they would on a
		// device.
		return Robolectric.buildActivity(expected, i).setup().get();
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		// Idling after the click lets work the click posted to the main thread run before the next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A fresh 11-digit mobile number for each call. */
	protected static String newMobile() {
		// Eight zero-padded digits after 139 give 11 digits; e.g. a counter of 42 gives
		// 13900000042.
		return "139" + String.format("%08d", counter++);
	}

	/** The stand-in server lives for the whole run, so the numbers only count up. */
	private static long counter = Math.floorMod(System.nanoTime(), 90000000L);

	/** Registers and logs in through the app's own login screen; returns the screen. */
	protected Login_Activity registerAndLogin(String mobile, String password) {
		Login_Activity login = start(Login_Activity.class);
		type(login, R.id.edtxtuser_phonenum, mobile);
		click(login, R.id.btn_huoqu_yzm);
		// Waits first for the code to reach the server, then for the app's success toast, before
		// typing the code.
		waitFor(() -> server.lastCode(mobile) != null);
		waitFor(() -> login.getString(R.string.code_success).equals(ShadowToast.getTextOfLatestToast()));
		type(login, R.id.edtxtuser_verificationcode, server.lastCode(mobile));
		type(login, R.id.edtxtuser_pwd, password);
		type(login, R.id.user_confirmpwd, password);
		click(login, R.id.subimtbtn_register);
		waitForToast(login.getString(R.string.regidter_success));
		// After registering, the login page already holds the number and password, so one click
		// logs in.
		click(login, R.id.btn_login);
		waitFor(() -> login.getSharedPreferences("LoginuserBean", 0).getString("Session", "").length() > 0);
		return login;
	}

	/** A device's content provider reduced to one SQLite table, for what the phone keeps. */
	public abstract static class TableProvider extends ContentProvider {
		private final String table, create;
		private SQLiteDatabase db;

		protected TableProvider(String table, String create) {
			this.table = table;
			this.create = create;
		}

		@Override
		public boolean onCreate() {
			// SQLiteDatabase.create(null) opens an in-memory database, so the data lasts only as
			// long as this provider.
			db = SQLiteDatabase.create(null);
			db.execSQL(create);
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The uri is not used; every query goes to the one table.
			return db.query(table, columns, where, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the given uri; SQLiteDatabase.insert gives -1 when the
			// row cannot be inserted.
			return ContentUris.withAppendedId(uri, db.insert(table, null, values));
		}

		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}
}
