/*
 * Checks the typed phone number and password, runs one LoginTask that calls NetInterface.login on
 * a worker thread, and on success fills the shared app.user from the returned JSON. initView fills
 * the fields from app.user and the MyConfig flags. onClick and onActivityResult both lead into
 * login, which will not start a second task while one is running. After a good reply, the check
 * boxes are written back to MyConfig and the Config preferences. The login name, session and, only
 * with remember checked, the password go to PersonalInfo, push is registered for the user code,
 * and the screen closes with RESULT_OK.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MyConfig;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: checks the fields, logs in, keeps the user in app.user and, as the check boxes say, in the
 * PersonalInfo/Config preferences that BeginActivity reads for the next start.
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	EditText phone;
	EditText pwd;
	CheckBox rememberCb;
	CheckBox autoLoginCb;

	/**
	 * Kept in fields because onPostExecute writes these same values into app.user and PersonalInfo
	 * once the task has finished.
	 */
	String phoneStr;
	String pwdStr;

	/**
	 * The most recent task started; login checks its status so that requests do not overlap.
	 */
	LoginTask loginTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		title.setText("登录");
		titleBar.setCenterView(title);

		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);

		titleBar.setOnTitleListener(new TitleClickListener() {

			@Override
			public void onRightClick(View v) {

			}

			@Override
			public void onLeftClick(View v) {
				// Closes the screen as the back key does.
				LoginActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_login);
		phone = (EditText) findViewById(R.id.login_phone);
		pwd = (EditText) findViewById(R.id.login_pwd);
		rememberCb = (CheckBox) findViewById(R.id.login_remember_cb);
		autoLoginCb = (CheckBox) findViewById(R.id.login_auto_cb);
		// The check boxes start from the in-memory MyConfig flags, so they show the choice saved
		// by the last successful login.
		rememberCb.setChecked(MyConfig.RemeberMe);
		autoLoginCb.setChecked(MyConfig.AutoLogin);
		// The phone field is filled whenever a login name is known, but the password only when
		// remember-me is on.
		if (app.user.getLogin_name() != null) {
			phone.setText(app.user.getLogin_name());
		}
		if (MyConfig.RemeberMe && app.user.getPwd() != null) {
			pwd.setText(app.user.getPwd());
		}
		Button login = (Button) findViewById(R.id.login_btn);
		TextView register = (TextView) findViewById(R.id.login_register);
		TextView forget = (TextView) findViewById(R.id.login_forget_pwd);
		login.setOnClickListener(this);
		register.setOnClickListener(this);
		forget.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// The checks run in order and stop at the first failure through break, so only one
			// toast shows; e.g. "1381234567" (10 digits) passes the empty check but fails the
			// pattern, which needs a 1 followed by exactly 10 digits.
			phoneStr = phone.getText().toString();
			if (TextUtils.isEmpty(phoneStr)) {
				Toast.makeText(getApplicationContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!phoneStr.matches("^1\\d{10}$")) {
				Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
				break;
			}
			pwdStr = pwd.getText().toString();
			// Passwords must be 4 to 20 ASCII letters or digits; "abc" (too short) or "pass word"
			// (space) is rejected.
			if (TextUtils.isEmpty(pwdStr) || !pwdStr.matches("[a-zA-Z0-9]{4,20}")) {
				Toast.makeText(getApplicationContext(), "您输入的密码不正确!请输入4~20位字母或数字.", Toast.LENGTH_SHORT).show();
				break;
			}
			login(phoneStr, pwdStr);
			break;
		case R.id.login_register:
			// Request codes 1 and 2 are not read back: onActivityResult handles both results the
			// same way.
			startActivityForResult(new Intent(this, RegistrationActivity.class), 1);
			break;
		case R.id.login_forget_pwd:
			startActivityForResult(new Intent(this, ResetPwdActivity.class), 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Registration and password reset both hand back the phone and password to log in with.
		if (resultCode == RESULT_OK && data != null) {
			phoneStr = data.getStringExtra("phone");
			pwdStr = data.getStringExtra("pwd");
			phone.setText(phoneStr);
			pwd.setText(pwdStr);
			// Goes straight to login without the form checks, so the returned extras are sent as
			// they are.
			login(phoneStr, pwdStr);
		}
	}

	private void login(String loginName, String loginPwd) {
		if (loginTask == null || loginTask.getStatus() != Status.RUNNING) {
			loginTask = new LoginTask();
			TaskList.add(loginTask);
			loginTask.execute(loginName, loginPwd);
		}
	}

	/**
	 * isNull is true for a missing key and for JSON null alike, and both give a Java null here
	 * instead of a string.
	 */
	static String optString(JSONObject json, String name) {
		return json.isNull(name) ? null : json.optString(name);
	}

	class LoginTask extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("登录中...");
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// A null reply means the request failed and is reported as 登录失败.
			return NetInterface.login(LoginActivity.this, params[0], params[1]);
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			if (result == null) {
				Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				// user_id, user_code and sessionid are required, because getString throws when any
				// is missing and control lands in the catch. Every other field is optional, and
				// optInt gives 0 when a key is absent.
				app.user.setId(result.getString("user_id"));
				app.user.setName(optString(result, "user_login_name"));
				app.user.setPhone(optString(result, "user_phone"));
				app.user.setUserCode(result.getString("user_code"));
				app.user.setSex(result.optInt("sex"));
				app.user.setNickName(optString(result, "user_nick"));
				app.user.setBirthDate(optString(result, "birth_date"));
				app.user.setAddress(optString(result, "distincts"));
				app.user.setWechat(optString(result, "wechat"));
				app.user.setEmail(optString(result, "email"));
				app.user.setConnectName(optString(result, "contact_person"));
				app.user.setConnectPhone(optString(result, "contact_person_phone"));
				app.user.setSessionId(result.getString("sessionid"));
				app.user.setVipLevel(result.optInt("user_level"));
				app.user.setVipDays(result.optInt("level_day"));
				// An empty photo value is stored as null, so readers of head show need only a null
				// check.
				app.user.setHeadShow(TextUtils.isEmpty(optString(result, "photo")) ? null : optString(result, "photo"));
			} catch (JSONException e) {
				e.printStackTrace();
				// Replaces the partly filled user with a fresh one, so no fields set from this
				// reply before the throw remain.
				app.user = new User();
				Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// The typed credentials, not values from the reply, become the stored login name and
			// password.
			app.user.setLogin_name(phoneStr);
			app.user.setPwd(pwdStr);

			// The check box choices are saved only after a successful login; a failed attempt
			// leaves MyConfig and Config unchanged.
			MyConfig.RemeberMe = rememberCb.isChecked();
			MyConfig.AutoLogin = autoLoginCb.isChecked();
			SharedPreferences.Editor config = app.Config.edit();
			config.putBoolean("remember_me", MyConfig.RemeberMe);
			config.putBoolean("auto_login", MyConfig.AutoLogin);
			config.commit();
			SharedPreferences.Editor info = app.PersonalInfo.edit();
			info.putString("user_login_name", phoneStr);
			// Without the password BeginActivity does not log in by itself.
			info.putString("pwd", MyConfig.RemeberMe ? pwdStr : null);
			info.putString("session", app.user.getSessionId());
			info.commit();

			// Registers push delivery under the user code that has just arrived.
			app.coreService.registUserJpush(app.user.getUserCode());

			Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
			// BeginActivity finishes itself before opening this screen when its log-in fails.
			if (isTaskRoot()) {
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
			}
			// RESULT_OK tells a screen that started this one for a result that the user is now
			// logged in.
			setResult(RESULT_OK);
			finish();
		}
	}
}
