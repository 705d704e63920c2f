/*
 * Handles a password reset in the same way as sign-up. An SMS code is requested for a checked
 * phone number, stored in SMS_CODE and matched against the typed code, and then the new password
 * pair is validated. A valid form runs a background task that calls NetInterface.resetUserPwd. On
 * success, phone and new password go back to the caller in the result intent and the screen
 * closes. Each issued code starts a 60-second countdown thread that locks the code button;
 * onDestroy cancels running tasks and interrupts the countdown.
 */
package com.briveto.jiankang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

public class ResetPwdActivity extends BaseActivity implements OnClickListener {

	EditText phone;
	EditText code;
	EditText pwd;
	EditText pwdConfirm;
	Button smsCodeBtn;

	/**
	 * Code from the last successful SMSCodeTask. It is null until then, so no typed code matches
	 * before a request succeeds.
	 */
	String SMS_CODE;

	String phoneStr;
	String codeStr;
	String pwd1;
	String pwd2;

	Thread countThread;
	/**
	 * stopCountTime sets this to false, but the countdown loop here tests only i. It ends on
	 * reaching zero or on an interrupt.
	 */
	boolean canCount = false;

	SMSCodeTask smsCodeTask;
	/**
	 * Runs resetUserPwd through the RegisterTask class below and yields a Boolean, not an id.
	 */
	RegisterTask updataUserPwdTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		View v = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_c_textview, null);
		TextView title = (TextView) v;
		title.setText("重设密码");
		titleBar.setCenterView(v);

		View v1 = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		titleBar.setLeftView(v1);
		titleBar.setOnTitleListener(new TitleClickListener() {

			@Override
			public void onRightClick(View v) {

			}

			@Override
			public void onLeftClick(View v) {
				ResetPwdActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_reset_pwd);
		phone = (EditText) findViewById(R.id.reset_pwd_phone);
		code = (EditText) findViewById(R.id.reset_pwd_sms_code);
		pwd = (EditText) findViewById(R.id.reset_pwd_pwd);
		pwdConfirm = (EditText) findViewById(R.id.reset_pwd_pwd_confirm);
		smsCodeBtn = (Button) findViewById(R.id.reset_pwd_sms_code_btn);
		Button change = (Button) findViewById(R.id.reset_pwd_change_pwd);

		smsCodeBtn.setOnClickListener(this);
		change.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.reset_pwd_sms_code_btn:
			phoneStr = phone.getText().toString();
			// An empty field gets its own message before the format check runs.
			if (!TextUtils.isEmpty(phoneStr)) {
				if (phoneStr.length() == 11 && phoneStr.matches("^1\\d{10}$"))
					getSMSCode(phoneStr);
				else
					Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
							Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(getApplicationContext(), "请填写手机号码",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.reset_pwd_change_pwd:
			phoneStr = phone.getText().toString();
			if (TextUtils.isEmpty(phoneStr)) {
				Toast.makeText(getApplicationContext(), "请填写手机号",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Requires a 1 followed by ten digits; for example, 13800000000 passes and 1380000000
			// fails.
			if (phoneStr.length() == 11 && phoneStr.matches("^1\\d{10}$")) {
			} else {
				Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
						Toast.LENGTH_SHORT).show();
				break;
			}
			codeStr = code.getText().toString();
			// codeStr is never null, so an unset SMS_CODE fails this check instead of throwing.
			if (!codeStr.equals(SMS_CODE)) {
				Toast.makeText(getApplicationContext(), "验证码不正确",
						Toast.LENGTH_SHORT).show();
				break;
			}
			pwd1 = pwd.getText().toString();
			pwd2 = pwdConfirm.getText().toString();
			// Letters and digits, 4 to 20 of them: abcd passes, ab1 or a 21-character value fails.
			if (TextUtils.isEmpty(pwd1) || !pwd1.matches("[a-zA-Z0-9]{4,20}")) {
				Toast.makeText(getApplicationContext(),
						"您输入的密码不正确!请输入4~20位字母或数字.", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(pwd1) || !pwd2.matches("[a-zA-Z0-9]{4,20}")) {
				Toast.makeText(getApplicationContext(),
						"您输入的确认密码不正确!请输入4~20位字母或数字.", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!pwd1.equals(pwd2)) {
				Toast.makeText(getApplicationContext(), "两次密码不匹配",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Unlike sign-up, there is no intermediate screen; the request starts as soon as the
			// form validates.
			updataUserPwd(phoneStr, pwd1);
			break;
		}
	}

	@SuppressLint("NewApi")
	private void countTime2Enable(final long s) {
		countThread = new Thread(new Runnable() {
			long i = s;

			@Override
			public void run() {
				while (i > 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							smsCodeBtn.setEnabled(false);
							smsCodeBtn.setText("重获（" + i + "秒）");
						}
					});
					i--;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				runOnUiThread(new Runnable() {
					@SuppressLint("NewApi")
					@Override
					public void run() {
						smsCodeBtn.setEnabled(true);
						smsCodeBtn.setText("获取验证码");
					}
				});

			}
		});
		countThread.start();
	}

	@SuppressLint("NewApi")
	private void stopCountTime() {
		canCount = false;
		if (countThread != null) {
			countThread.interrupt();
			if (countThread.isAlive()) {
				countThread.interrupt();
			}
			countThread = null;
		}
	}

	private void getSMSCode(String phone) {
		// Ignores taps while a code request is still running.
		if (smsCodeTask == null || smsCodeTask.getStatus() != Status.RUNNING) {
			smsCodeTask = new SMSCodeTask();
			smsCodeTask.execute(phone);
		}
	}

	private void updataUserPwd(String phone, String pwd) {
		if (updataUserPwdTask == null
				|| updataUserPwdTask.getStatus() != Status.RUNNING) {
			updataUserPwdTask = new RegisterTask();
			updataUserPwdTask.execute(phone, pwd);
		}
	}

	class SMSCodeTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Null means no code was issued; the 2 here differs from the sign-up screen's 1.
			return NetInterface.getSMSCode(ResetPwdActivity.this, params[0], 2);
		}

		@Override
		protected void onPostExecute(String result) {
			// Skips all UI work once onDestroy has cancelled the task.
			if (isCancelled())
				return;
			if (result != null) {
				// The countdown starts only after a code arrives, so a failure leaves the button
				// usable.
				countTime2Enable(60);
				SMS_CODE = result;
			} else {
				Toast.makeText(getApplicationContext(), "获取验证码失败",
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

	}

	class RegisterTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			ResetPwdActivity.this.showProcessDialog("修改中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.resetUserPwd(ResetPwdActivity.this, params[0],
					params[1]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			// A true result from resetUserPwd is the only success path.
			if (result) {
				Toast.makeText(getApplicationContext(), "成功修改",
						Toast.LENGTH_SHORT).show();
				Intent data = new Intent();
				
				data.putExtra("phone", phoneStr);
				data.putExtra("pwd", pwd1);
				// The result is set before leaving, so the caller receives the phone and new
				// password when this screen closes through onBackPressed.
				setResult(RESULT_OK,data);
				onBackPressed();
			} else
				Toast.makeText(getApplicationContext(), "修改失败",
						Toast.LENGTH_SHORT).show();
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onDestroy() {
		// Only running tasks are cancelled, and the countdown is stopped afterwards either way.
		if (updataUserPwdTask != null
				&& updataUserPwdTask.getStatus() == Status.RUNNING) {
			updataUserPwdTask.cancel(true);
			updataUserPwdTask = null;
		}

		if (smsCodeTask != null && smsCodeTask.getStatus() == Status.RUNNING) {
			smsCodeTask.cancel(true);
			smsCodeTask = null;
		}
		stopCountTime();
		super.onDestroy();
	}

}
