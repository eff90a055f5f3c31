/*
 * Drives the login, registration, reset, password, mobile and settings screens through clicks and
 * typed text, then checks their toasts, pager pages, stored preferences and the activities they
 * start. Every account uses a fresh number from newMobile and the verification code the
 * StandInServer last recorded for that number. register, logIn, fill and signOut are shared steps;
 * logIn clears the stored login first and waits for a new session, so it also proves that the
 * password works.
 */
package com.zaldevex.lf_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.zaldevex.lf_app.fragment.ChangeCellActivity;
import com.zaldevex.lf_app.fragment.ResetPasswordActivity;
import com.zaldevex.lf_app.fragment.SheZhe_Activity;
import com.zaldevex.lf_app.fragment.UpdatePassword;

/** Issue 8: register, log in, forgot password, change password, change mobile, settings and log out. */
public class AccountTest extends AppTestBase {

	/** 1. Register on page 2; the code's checks show their strings; success fills the login page. */
	@Test
	public void register() {
		Login_Activity login = openLogin();
		click(login, R.id.lin_register_ctd);
		// The register tab switches the pager to its second page, index 1.
		assertEquals(1, ((ViewPager) login.findViewById(R.id.pageViewPager)).getCurrentItem());
		String m = newMobile();
		click(login, R.id.subimtbtn_register);
		// With an empty form, the first check that fails is the missing number.
		assertToast(login, R.string.prompt_inputphonenumber);
		// Ten digits, one short of a full number, so the code request is refused with a prompt.
		type(login, R.id.edtxtuser_phonenum, "1390000000");
		click(login, R.id.btn_huoqu_yzm);
		assertToast(login, R.string.srdhmwsbt);
		// Five-character passwords fail the length check before the confirmation is compared.
		fill(login, m, "123456", "abc12", "abc12");
		click(login, R.id.subimtbtn_register);
		assertToast(login, R.string.prompt_inputpwdlength);
		fill(login, m, "123456", "abc123", "abc124");
		click(login, R.id.subimtbtn_register);
		assertToast(login, R.string.prompt_pwdisconfirmpwd);

		register(login, m, "abc123");
		// After a success the pager returns to the login page with the new number and password
		// filled in.
		assertEquals(0, ((ViewPager) login.findViewById(R.id.pageViewPager)).getCurrentItem());
		assertEquals(m, text(login, R.id.editinput_phonenumber));
		assertEquals("abc123", text(login, R.id.editinput_pwd));
	}

	/** 2. Log in: a wrong password shows the server's message; success stores the login, opens main. */
	@Test
	public void login() {
		Login_Activity login = openLogin();
		String m = newMobile();
		register(login, m, "abc123");
		// A seven-digit number is rejected on the device before any request is sent.
		type(login, R.id.editinput_phonenumber, "1380000");
		click(login, R.id.btn_login);
		assertToast(login, R.string.login_inputphonenumber);
		type(login, R.id.editinput_phonenumber, m);
		type(login, R.id.editinput_pwd, "abc124");
		click(login, R.id.btn_login);
		// The server's error text is shown after the app's own prefix, so the wait matches the
		// joined string.
		waitForToast(login.getString(R.string.youqingtishi) + "密码错误");

		// With the plain http proxy cut off, this login can only succeed if its request goes over
		// TLS.
		overTlsOnly(() -> logIn(login, m, "abc123")); // the password and the session it gets
		assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
		SharedPreferences configs = prefs("configs"), user = prefs("LoginuserBean");
		assertFalse(user.getString("UserId", "").isEmpty());
		// The login is kept in two preference files, which must agree on the user id, session and
		// mobile.
		assertEquals(user.getString("UserId", ""), configs.getString("uid", ""));
		assertEquals(user.getString("Session", ""), configs.getString("session", ""));
		assertEquals(m, configs.getString("mobile", ""));
		assertEquals(m, user.getString("User_phonenumber", ""));
		next(login, MainActivity.class);
		// The back button on the login screen finishes it.
		click(login, R.id.login_back);
		assertTrue(login.isFinishing());
	}

	/** 3. Forgot password: txt_forgotten -> ResetPasswordActivity; the new password logs in. */
	@Test
	public void forgotPassword() {
		Login_Activity login = openLogin();
		String m = newMobile();
		register(login, m, "abc123");
		click(login, R.id.txt_forgotten);
		ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
		type(reset, R.id.edit_resetphonenum, m);
		click(reset, R.id.btnreset_verificationcode);
		waitForToast(reset.getString(R.string.resetcode_success));
		// The code is read from the server's record, as a user would read it from a text message.
		type(reset, R.id.editreset_verificationcode, server.lastCode(m));
		type(reset, R.id.editreset_newpasswords, "xyz789");
		click(reset, R.id.btn_Reset);
		waitForToast(reset.getString(R.string.reset_success));
		// A successful reset closes the reset screen; the earlier login screen is reused to prove
		// the new password.
		assertTrue(reset.isFinishing());
		logIn(login, m, "xyz789");
	}

	/** 4. Change password (started by Intent): its checks, then the new password logs in. */
	@Test
	public void changePassword() {
		String m = newMobile();
		Login_Activity login = registerAndLogin(m, "abc123");
		// Started directly, this screen depends on the session that registerAndLogin stored.
		UpdatePassword up = start(UpdatePassword.class);
		click(up, R.id.btn_Confirmmodification);
		assertToast(up, R.string.prompt_oldpwd);
		type(up, R.id.edit_oldpasswords, "abc123");
		type(up, R.id.edit_newpasswords, "xyz78");
		type(up, R.id.edit_qrnewpasswords, "xyz78");
		click(up, R.id.btn_Confirmmodification);
		assertToast(up, R.string.prompt_inputpwdlength);
		type(up, R.id.edit_newpasswords, "xyz789");
		click(up, R.id.btn_Confirmmodification);
		// The new password is now long enough but the confirmation still differs, which is the
		// next check.
		assertToast(up, R.string.prompt_pwdisconfirmpwd);
		type(up, R.id.edit_qrnewpasswords, "xyz789");
		click(up, R.id.btn_Confirmmodification);
		waitForToast(up.getString(R.string.update_success));
		next(up, MainActivity.class);
		logIn(login, m, "xyz789");
	}

	/** 5. Change mobile (started by Intent): the code button counts down; the new number logs in. */
	@Test
	public void changeMobile() {
		String m = newMobile(), m2 = newMobile();
		Login_Activity login = registerAndLogin(m, "abc123");
		ChangeCellActivity cc = start(ChangeCellActivity.class);
		type(cc, R.id.edtchange_phonenum, m2);
		click(cc, R.id.btnchange_verificationcode);
		Button send = (Button) cc.findViewById(R.id.btnchange_verificationcode);
		// The send button is disabled and counts down in seconds; advancing the looper by one
		// second must lower the count by one.
		assertFalse(send.isEnabled());
		assertEquals("60秒后重新获取", send.getText().toString());
		waitForToast(cc.getString(R.string.resetcode_success));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒后重新获取", send.getText().toString());
		type(cc, R.id.edtchange_verificationcode, server.lastCode(m2));
		click(cc, R.id.btn_changecell);
		waitForToast(cc.getString(R.string.changecell_success));
		// The stored mobile must already be the new number before logging in with it.
		assertEquals(m2, prefs("LoginuserBean").getString("User_phonenumber", ""));
		next(cc, MainActivity.class);
		logIn(login, m2, "abc123");
	}

	/** 6. Settings: version text; log out clears the login, the My tab asks again; a 401 opens login. */
	@Test
	public void settingsAndLogOut() throws Exception {
		Login_Activity login = registerAndLogin(newMobile(), "abc123");
		MainActivity main = next(login, MainActivity.class);
		click(main, R.id.tab_rb_e);
		click(main, R.id.img_shezhi);
		SheZhe_Activity set = next(main, SheZhe_Activity.class);
		String version = set.getPackageManager().getPackageInfo(set.getPackageName(), 0).versionName;
		assertFalse(version.isEmpty());
		// The version label must end with a space followed by the package's versionName.
		assertTrue(text(set, R.id.txt_banben).endsWith(" " + version));
		SharedPreferences user = prefs("LoginuserBean");
		// Kept so the same login can be written back after logout to test a session the server has
		// dropped.
		String uid = user.getString("UserId", ""), session = user.getString("Session", "");
		signOut(set);
		waitForToast(set.getString(R.string.signout_success));
		// Logout empties the session, mobile and uid in the stored preferences.
		assertEquals("", user.getString("Session", ""));
		assertEquals("", user.getString("User_phonenumber", ""));
		assertEquals("", prefs("configs").getString("uid", ""));
		MainActivity main2 = next(set, MainActivity.class);
		click(main2, R.id.tab_rb_e);
		// With no login, the My tab opens the login screen instead.
		next(main2, Login_Activity.class);

		// A login the server no longer knows: User.Logout answers 401 and the login screen opens.
		user.edit().putString("UserId", uid).putString("Session", session).commit();
		SheZhe_Activity stale = start(SheZhe_Activity.class);
		signOut(stale);
		// The server's 401 for the restored session is shown as this prompt before the login
		// screen starts.
		waitForToast("友情提示登录已失效，请重新登录");
		next(stale, Login_Activity.class);
	}

	private Login_Activity openLogin() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.tab_rb_e);
		return next(main, Login_Activity.class);
	}

	private void register(Login_Activity login, String mobile, String password) {
		click(login, R.id.lin_register_ctd);
		type(login, R.id.edtxtuser_phonenum, mobile);
		click(login, R.id.btn_huoqu_yzm);
		waitForToast(login.getString(R.string.code_success));
		fill(login, mobile, server.lastCode(mobile), password, password);
		click(login, R.id.subimtbtn_register);
		waitForToast(login.getString(R.string.regidter_success));
	}

	private static void fill(Login_Activity login, String mobile, String code, String pwd, String confirm) {
		type(login, R.id.edtxtuser_phonenum, mobile);
		type(login, R.id.edtxtuser_verificationcode, code);
		type(login, R.id.edtxtuser_pwd, pwd);
		type(login, R.id.user_confirmpwd, confirm);
	}

	/** Logs in on the login page with a cleared store and waits until a session is stored. */
	private void logIn(Login_Activity login, String mobile, String password) {
		// Clearing first means the wait below only ends on a session from this login.
		prefs("LoginuserBean").edit().clear().commit();
		click(login, R.id.lin_login_ctd);
		type(login, R.id.editinput_phonenumber, mobile);
		type(login, R.id.editinput_pwd, password);
		click(login, R.id.btn_login);
		waitFor(() -> !prefs("LoginuserBean").getString("Session", "").isEmpty());
	}

	private static void signOut(SheZhe_Activity set) {
		click(set, R.id.btn_Signout);
		// Logout asks for confirmation first; the dialog's message is checked, then its positive
		// button is clicked.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出登录吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static SharedPreferences prefs(String name) {
		// Mode 0 is the private mode, so this opens the same store the app writes to.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static void assertToast(Activity a, int string) {
		// Only the latest toast is compared, so call this right after the action that should show
		// it.
		assertEquals(a.getString(string), ShadowToast.getTextOfLatestToast());
	}
}
