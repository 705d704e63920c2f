package com.briveto.jiankang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briveto.jiankang.CoreService;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
		assertNull(a.loginTask);
	}

	@Test
	public void aLogInIsKeptForTheNextStartAndRegistersThePushAlias() throws Exception {
		User u = FreshMember.register("13700010001");
		JKSHApplication app = FreshMember.app();
		app.coreService = Robolectric.setupService(CoreService.class);
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		((CheckBox) a.findViewById(R.id.login_remember_cb)).setChecked(true);
		((CheckBox) a.findViewById(R.id.login_auto_cb)).setChecked(false);
		logIn(a, "13700010001", "abc123");
		Member.until(a::isFinishing);

		assertEquals(u.getId(), app.user.getId());
		assertEquals("会员0001", app.user.getNickName());
		assertEquals("13700010001", app.PersonalInfo.getString("user_login_name", null));
		assertEquals("abc123", app.PersonalInfo.getString("pwd", null));
		assertEquals(app.user.getSessionId(), app.PersonalInfo.getString("session", null));
		assertTrue(app.Config.getBoolean("remember_me", false));
		assertFalse(app.Config.getBoolean("auto_login", true));
		assertTrue(app.Config.getBoolean("is_reg_user_jpush", false));
	}

	@Test
	public void whatRegistrationHandsBackIsLoggedIn() throws Exception {
		User u = FreshMember.register("13700010002");
		JKSHApplication app = FreshMember.app();
		app.coreService = Robolectric.setupService(CoreService.class);
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		a.findViewById(R.id.login_register).performClick();
		ShadowActivity.IntentForResult registration = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(RegistrationActivity.class.getName(), registration.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(registration.intent, Activity.RESULT_OK,
				new Intent().putExtra("phone", "13700010002").putExtra("pwd", "abc123"));
		Member.until(a::isFinishing);
		assertEquals(u.getId(), app.user.getId());
	}
}
