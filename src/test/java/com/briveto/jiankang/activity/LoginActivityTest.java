/*
 * Drives the sign-in screen and the screens it starts: registration, the info screen that
 * registration leads to, the agreement page and password reset. Each flow is driven as a user
 * would, by filling EditTexts and clicking. Each started activity is built from the intent its
 * shadow recorded. Because every activity is built on its own, a result is carried back by hand
 * with receiveResult. Background work hands its answers to the main looper, so Member.until idles
 * until the expected state appears. Outcomes are read from the application's user and from its
 * PersonalInfo and Config preferences.
 */
package com.briveto.jiankang.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briveto.jiankang.CoreService;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Sets both fields and clicks in one step, so whatever checks and requests the screen makes
	 * run on this text; a later call overwrites the earlier values.
	 */
	private static void logIn(LoginActivity a, String phone, String pwd) {
		((EditText) a.findViewById(R.id.login_phone)).setText(phone);
		((EditText) a.findViewById(R.id.login_pwd)).setText(pwd);
		a.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void theFieldsAreCheckedBeforeAnyRequest() throws Exception {
		FreshMember.app();
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		logIn(a, "", "abc123");
		assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
		logIn(a, "23800138000", "abc123");
		assertEquals("请输入正确格式的手机号码", ShadowToast.getTextOfLatestToast());
		logIn(a, "13800138000", "ab!");
		assertEquals("您输入的密码不正确!请输入4~20位字母或数字.", ShadowToast.getTextOfLatestToast());
		// loginTask is still null after three refused tries, so each field check stopped the click
		// before any login task was made.
		assertNull(a.loginTask);
	}

	@Test
	public void aLogInIsKeptForTheNextStartAndRegistersThePushAlias() throws Exception {
		User u = FreshMember.register("13700010001");
		JKSHApplication app = FreshMember.app();
		// Gives the app a running CoreService before logging in; the tests that wait for a screen
		// to finish after a login all do this, while the field-check tests do not.
		app.coreService = Robolectric.setupService(CoreService.class);
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((CheckBox) a.findViewById(R.id.login_remember_cb)).setChecked(true);
		((CheckBox) a.findViewById(R.id.login_auto_cb)).setChecked(false);
		logIn(a, "13700010001", "abc123");
		// The screen finishes once the login answer has been handled, so isFinishing marks when
		// the stored values below can be read.
		Member.until(a::isFinishing);

		assertEquals(u.getId(), app.user.getId());
		assertEquals("会员0001", app.user.getNickName());
		// With remember-me checked, the phone, the password and the session id all land in
		// PersonalInfo, where a later start can find them.
		assertEquals("13700010001", app.PersonalInfo.getString("user_login_name", null));
		assertEquals("abc123", app.PersonalInfo.getString("pwd", null));
		assertEquals(app.user.getSessionId(), app.PersonalInfo.getString("session", null));
		// Each boolean is read with the opposite of the expected value as its default, so a key
		// that was never written fails the assertion instead of passing.
		assertTrue(app.Config.getBoolean("remember_me", false));
		assertFalse(app.Config.getBoolean("auto_login", true));
		assertTrue(app.Config.getBoolean("is_reg_user_jpush", false));
	}

	private static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void registrationTakesTheSmsCodeAndThePersonalInfoThenLogsIn() throws Exception {
		JKSHApplication app = FreshMember.app();
		app.coreService = Robolectric.setupService(CoreService.class);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_register).performClick();
		// The register link starts RegistrationActivity for a result; the recorded IntentForResult
		// keeps the request intent so the reply can later be delivered with receiveResult.
		ShadowActivity.IntentForResult toRegistration = shadowOf(login).getNextStartedActivityForResult();
		RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class, toRegistration.intent).setup().get();
		fill(reg, R.id.registration_phone_num, "13720160001");
		reg.findViewById(R.id.registration_sms_code_btn).performClick();
		// The code the server sent is read back from SMS_CODE once it is set, then typed in as the
		// user would.
		Member.until(() -> reg.SMS_CODE != null);
		fill(reg, R.id.registration_sms_code, reg.SMS_CODE);
		fill(reg, R.id.registration_pwd, "abc123");
		fill(reg, R.id.registration_pwd_confirm, "abc123");
		reg.findViewById(R.id.registration_register).performClick();

		ShadowActivity.IntentForResult toInfo = shadowOf(reg).getNextStartedActivityForResult();
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, toInfo.intent).setup().get();
		fill(info, R.id.nick, "新会员");
		// Gives the screen a focused view, as a phone would; Robolectric leaves none focused.
		shadowOf(info).setCurrentFocus(info.nick);
		info.findViewById(R.id.address_rl).performClick();
		// Confirming a picker without turning any wheel takes its first items; the address check
		// at the end shows what the first items give.
		info.popWindow.getContentView().findViewById(R.id.ok_btn).performClick();
		info.findViewById(R.id.birthday_rl).performClick();
		info.popWindow.getContentView().findViewById(R.id.ok_btn).performClick();
		// This ok_btn is the screen's own save button, not the popup's. With nick, birthday and
		// address set, it finishes the screen at once with no wait.
		info.findViewById(R.id.ok_btn).performClick();
		assertTrue(info.isFinishing());
		// Results are chained by hand: the info screen's result goes to registration, which then
		// finishes, and registration's result goes to login, which logs the new member in.
		shadowOf(reg).receiveResult(toInfo.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		Member.until(reg::isFinishing);
		shadowOf(login).receiveResult(toRegistration.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
		Member.until(login::isFinishing);

		assertEquals("13720160001", app.user.getPhone());
		assertEquals("新会员", app.user.getNickName());
		assertEquals("北京市 北京市 东城区", app.user.getAddress());
		// The session id comes from the server, so only its presence is checked.
		assertNotNull(app.user.getSessionId());
	}

	@Test
	public void registrationChecksTheCodeThePasswordsAndTheProtocolFirst() throws Exception {
		FreshMember.app();
		RegistrationActivity reg = Robolectric.setupActivity(RegistrationActivity.class);
		fill(reg, R.id.registration_phone_num, "13720160002");
		reg.findViewById(R.id.registration_sms_code_btn).performClick();
		Member.until(() -> reg.SMS_CODE != null);
		// Whatever code the server sent, the typed code differs from it: 000000, or 111111 when
		// the real code happens to be 000000.
		fill(reg, R.id.registration_sms_code, "000000".equals(reg.SMS_CODE) ? "111111" : "000000");
		reg.findViewById(R.id.registration_register).performClick();
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		fill(reg, R.id.registration_sms_code, reg.SMS_CODE);
		fill(reg, R.id.registration_pwd, "abc123");
		fill(reg, R.id.registration_pwd_confirm, "abc124");
		reg.findViewById(R.id.registration_register).performClick();
		assertEquals("两次密码不匹配", ShadowToast.getTextOfLatestToast());
		fill(reg, R.id.registration_pwd_confirm, "abc123");
		((CheckBox) reg.findViewById(R.id.registration_protocol_cb)).setChecked(false);
		// Every other field is valid by now, so the unchecked protocol box is the only reason left
		// for the refusal.
		reg.findViewById(R.id.registration_register).performClick();
		assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
		// None of the three refused clicks started an activity.
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void aRegisteredPhoneGetsNoCodeAndIsToldWhy() throws Exception {
		FreshMember.app();
		RegistrationActivity reg = Robolectric.setupActivity(RegistrationActivity.class);
		fill(reg, R.id.registration_phone_num, "13800138000");
		reg.findViewById(R.id.registration_sms_code_btn).performClick();
		// This is the number Member.logIn uses for the server's existing member. The failure toast
		// and the dialog giving the reason are awaited one after the other, and SMS_CODE stays
		// null because no code came back.
		Member.until(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
		Member.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("该手机号已注册", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(reg.SMS_CODE);
	}

	@Test
	public void theProtocolLinkShowsTheServersAgreement() throws Exception {
		FreshMember.app();
		RegistrationActivity reg = Robolectric.setupActivity(RegistrationActivity.class);
		reg.findViewById(R.id.registration_protocol).performClick();
		ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(reg).getNextStartedActivity()).setup().get();
		// The agreement text is loaded with loadDataWithBaseURL rather than from a URL, so the
		// wait is on the shadow's record of that call.
		Member.until(() -> shadowOf(protocol.myWebView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(protocol.myWebView).getLastLoadDataWithBaseURL().data.contains("<body><p>欢迎注册健康会员服务。"));
	}

	@Test
	public void aResetPasswordIsHandedBackAndLogsIn() throws Exception {
		User u = FreshMember.register("13720160003");
		JKSHApplication app = FreshMember.app();
		app.coreService = Robolectric.setupService(CoreService.class);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.login_forget_pwd).performClick();
		ShadowActivity.IntentForResult toReset = shadowOf(login).getNextStartedActivityForResult();
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, toReset.intent).setup().get();
		fill(reset, R.id.reset_pwd_phone, "13720160003");
		reset.findViewById(R.id.reset_pwd_sms_code_btn).performClick();
		Member.until(() -> reset.SMS_CODE != null);
		fill(reset, R.id.reset_pwd_sms_code, reset.SMS_CODE);
		fill(reset, R.id.reset_pwd_pwd, "xyz789");
		fill(reset, R.id.reset_pwd_pwd_confirm, "xyz789");
		reset.findViewById(R.id.reset_pwd_change_pwd).performClick();
		Member.until(reset::isFinishing);
		// The reset screen's result goes to the login screen, which logs in with it; the user's
		// password then reading xyz789 shows that the new password was used.
		shadowOf(login).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
		Member.until(login::isFinishing);

		assertEquals(u.getId(), app.user.getId());
		assertEquals("xyz789", app.user.getPwd());
		// The old password no longer logs in: login gives null for it.
		assertNull(NetInterface.login(null, "13720160003", "abc123"));
	}

	@Test
	public void loggingOutForgetsTheLogInSoTheNextStartStaysLoggedOut() throws Exception {
		FreshMember.register("13720160004");
		JKSHApplication app = FreshMember.app();
		// Marked as not the first start before any screen runs; BeginActivity is expected below to
		// open MainActivity directly.
		app.Config.edit().putBoolean("is_first", false).commit();
		// The service is kept in a local because its binder is handed to the app again below for
		// BeginActivity's start.
		CoreService service = Robolectric.setupService(CoreService.class);
		app.coreService = service;
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((CheckBox) login.findViewById(R.id.login_remember_cb)).setChecked(true);
		((CheckBox) login.findViewById(R.id.login_auto_cb)).setChecked(true);
		logIn(login, "13720160004", "abc123");
		Member.until(login::isFinishing);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.center.performClick();
		// center switches to the personal centre tab; idling lets the fragment change run so that
		// login_out can be found.
		shadowOf(getMainLooper()).idle();
		main.findViewById(R.id.login_out).performClick();
		shadowOf(getMainLooper()).idle();

		// After logout there is no user id, PersonalInfo is empty and the push-alias flag is
		// false, yet auto_login stays true. The login is forgotten because the stored credentials
		// are gone, not because the switch was turned off.
		assertNull(app.user.getId());
		assertTrue(app.PersonalInfo.getAll().isEmpty());
		assertFalse(app.Config.getBoolean("is_reg_user_jpush", true));
		assertTrue(app.Config.getBoolean("auto_login", false));
		// Logging out also returns the main screen to its home fragment.
		assertSame(main.homeFragment, main.getFragmentManager().findFragmentById(R.id.fragment_container));

		// Robolectric delivers a binder only for a component it was told about, so the service's
		// own onBind answer is registered for CoreService before BeginActivity starts.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
				service.onBind(new Intent(app, CoreService.class)));
		BeginActivity begin = Robolectric.buildActivity(BeginActivity.class).setup().get();
		Member.until(begin::isFinishing);
		// Even with auto_login on, the next start reaches MainActivity with no user id, because
		// nothing is left to log in with.
		assertEquals(MainActivity.class.getName(), shadowOf(begin).getNextStartedActivity().getComponent().getClassName());
		assertNull(app.user.getId());
	}
}
