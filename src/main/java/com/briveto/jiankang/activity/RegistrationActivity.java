/*
 * Drives a sign-up form. The user asks for an SMS code for an 11-digit number starting with 1. The
 * server's code is kept in SMS_CODE and compared with what was typed, and the passwords are
 * checked before the person info screen is opened for a result. Only when that screen returns
 * RESULT_OK does onActivityResult start RegisterTask. On success, that task writes phone, password
 * and the returned id into app.user and hands phone and pwd back to the caller. Each issued code
 * starts a 60-second background countdown that locks the code button, and onDestroy cancels
 * running tasks and stops the countdown.
 */
package com.briveto.jiankang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

public class RegistrationActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {

	EditText phone;
	EditText code;
	EditText pwd;
	EditText pwdConfirm;
	Button smsCodeBtn;

	/**
	 * Mirrors the protocol checkbox, which initView checks at start, so this default of true
	 * matches it. onClick refuses to continue while it is false.
	 */
	boolean protocolAccept = true;

	/**
	 * Code returned by the last successful SMSCodeTask. It stays null until then, so every typed
	 * code fails the check in onClick before a request has succeeded.
	 */
	String SMS_CODE;

	/**
	 * phoneStr and pwd1 are set while onClick validates the form and read later by
	 * onActivityResult and RegisterTask. That is how the checked values carry across the person
	 * info screen.
	 */
	String phoneStr;
	String codeStr;
	String pwd1;
	String pwd2;
	
	Thread countThread;
	/**
	 * Cleared by stopCountTime so a running countdown leaves its loop without re-enabling the
	 * button. It is also reset to false when a countdown runs to the end.
	 */
	boolean canCount = false;

	SMSCodeTask smsCodeTask;
	RegisterTask registerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
		TextView title = (TextView) v;
		title.setText("注册");
		titleBar.setCenterView(v);
		
		View v1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(v1);
		
		titleBar.setOnTitleListener(new TitleClickListener() {
			
			@Override
			public void onRightClick(View v) {
				
			}
			
			@Override
			public void onLeftClick(View v) {
				RegistrationActivity.super.onBackPressed();
			}
		});
	}
	
	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_registration);
		phone = (EditText) findViewById(R.id.registration_phone_num);
		code = (EditText) findViewById(R.id.registration_sms_code);
		pwd = (EditText) findViewById(R.id.registration_pwd);
		pwdConfirm = (EditText) findViewById(R.id.registration_pwd_confirm);
		smsCodeBtn = (Button) findViewById(R.id.registration_sms_code_btn);
		CheckBox cb = (CheckBox) findViewById(R.id.registration_protocol_cb);
		cb.setChecked(true);
		cb.setOnCheckedChangeListener(this);
		TextView protocol = (TextView) findViewById(R.id.registration_protocol);
		protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		Button register = (Button) findViewById(R.id.registration_register);

		smsCodeBtn.setOnClickListener(this);
		protocol.setOnClickListener(this);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.registration_sms_code_btn:
			phoneStr = phone.getText().toString();
			if (phoneStr != null && phoneStr.length() > 0) {
				// The regex alone already requires a 1 followed by ten digits. For example,
				// 13800000000 passes, while 23800000000 or a 10-digit number gets the format
				// toast.
				if (phoneStr.length() == 11 && phoneStr.matches("^1\\d{10}$"))
					getSMSCode(phoneStr);
				else
					Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(getApplicationContext(), "请填写手机号码", Toast.LENGTH_SHORT).show();
			break;
		case R.id.registration_register:
			phoneStr = phone.getText().toString();
			if (TextUtils.isEmpty(phoneStr)) {
				Toast.makeText(getApplicationContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			if (phoneStr.length() == 11 && phoneStr.matches("^1\\d{10}$")) {
			} else {
				Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
				break;
			}
			codeStr = code.getText().toString();
			// codeStr comes from getText().toString() and is never null, so an unset SMS_CODE
			// makes this check fail instead of throwing.
			if (!codeStr.equals(SMS_CODE)) {
				Toast.makeText(getApplicationContext(), "验证码不正确", Toast.LENGTH_SHORT).show();
				break;
			}
			pwd1 = pwd.getText().toString();
			pwd2 = pwdConfirm.getText().toString();
			// Letters and digits only, 4 to 20 of them. For example, abc1 passes, while abc, a
			// value with a space, or 21 characters fails.
			if (TextUtils.isEmpty(pwd1) || !pwd1.matches("[a-zA-Z0-9]{4,20}")) {
				Toast.makeText(getApplicationContext(), "您输入的密码不正确!请输入4~20位字母或数字.", Toast.LENGTH_SHORT).show();
				break;
			}
			if (TextUtils.isEmpty(pwd1) || !pwd2.matches("[a-zA-Z0-9]{4,20}")) {
				Toast.makeText(getApplicationContext(), "您输入的确认密码不正确!请输入4~20位字母或数字.", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!pwd1.equals(pwd2)) {
				Toast.makeText(getApplicationContext(), "两次密码不匹配", Toast.LENGTH_SHORT).show();
				break;
			}
			if (!protocolAccept) {
				Toast.makeText(getApplicationContext(), "请同意用户协议", Toast.LENGTH_SHORT).show();
				break;
			}
			// the actual registration happens once the person info screen returns OK
			intent = new Intent(this,PersonInfoActivity.class); 
			// Nothing is sent to the server yet; onActivityResult ignores this request code and
			// acts on the result code alone.
			startActivityForResult(intent, 10001);
			break;
		case R.id.registration_protocol:
			intent = new Intent(this, ProtocolActivity.class);
			startActivity(intent);
			break;
		}
	}

	@SuppressLint("NewApi")
	private void countTime2Enable(final long s) {
		canCount = true;
		countThread = new Thread(new Runnable() {
			long i = s;

			@Override
			public void run() {
				while (i > 0 && canCount) {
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
				// Reached with canCount still true only after a full countdown. After
				// stopCountTime, or an interrupt that follows it, the flag is false and the button
				// is left alone.
				if (canCount) {
					runOnUiThread(new Runnable() {
						@SuppressLint("NewApi")
						@Override
						public void run() {
							smsCodeBtn.setEnabled(true);
							smsCodeBtn.setText("获取验证码");
						}
					});
					canCount = false;
				}
			}
		});
		countThread.start();
	}

	@SuppressLint("NewApi")
	private void stopCountTime() {
		// The flag is cleared before the interrupt, so a thread woken mid-sleep already sees false
		// and skips re-enabling the button.
		canCount = false;
		if (countThread != null) {
			countThread.interrupt();
			if (countThread.isAlive()) {
				countThread.interrupt();
			}
			countThread = null;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			protocolAccept = true;
		} else
			protocolAccept = false;
	}

	private void getSMSCode(String phone) {
		// Starts a request only when none is running, so repeated taps while one is in flight are
		// ignored.
		if (smsCodeTask == null || smsCodeTask.getStatus() != Status.RUNNING) {
			smsCodeTask = new SMSCodeTask();
			smsCodeTask.execute(phone);
		}
	}

	private void register(String phone, String pwd) {
		if (registerTask == null || registerTask.getStatus() != Status.RUNNING) {
			registerTask = new RegisterTask();
			registerTask.execute(phone, pwd);
		}
	}

	class SMSCodeTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the code string, with null taken as failure below. This screen passes 1
			// where the reset screen passes 2.
			return NetInterface.getSMSCode(RegistrationActivity.this, params[0], 1);
		}

		@Override
		protected void onPostExecute(String result) {
			// onDestroy cancels running tasks, so no UI or field is touched for a closed screen.
			if (isCancelled())
				return;
			if (result != null) {
				// The countdown starts only once a code has really been issued, so a failed
				// request leaves the button usable.
				countTime2Enable(60);
				SMS_CODE = result;
			} else {
				Toast.makeText(getApplicationContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

	}

	class RegisterTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			RegistrationActivity.this.showProcessDialog("注册中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return NetInterface.register(RegistrationActivity.this, params[0], params[1],app.user);
		}

		@Override
		protected void onPostExecute(String result) {
			if (isCancelled())
				return;
			dismissProcessDialog();
			// A non-null result is stored as the new user's id.
			if (result != null) {
				Toast.makeText(getApplicationContext(), "成功注册", Toast.LENGTH_SHORT).show();
				Intent data = new Intent();
				app.user.setPhone(phoneStr);
				app.user.setPwd(pwd1);
				app.user.setId(result);
				data.putExtra("phone", phoneStr);
				data.putExtra("pwd", pwd1);
				setResult(RESULT_OK,data);
				finish();
			} else
				Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onDestroy() {
		// Only running tasks are cancelled; finished ones are left as they are.
		if (smsCodeTask != null && smsCodeTask.getStatus() == Status.RUNNING) {
			smsCodeTask.cancel(true);
			smsCodeTask = null;
		}
		if (registerTask != null && registerTask.getStatus() == Status.RUNNING) {
			registerTask.cancel(true);
			registerTask = null;
		}
		stopCountTime();
		super.onDestroy();
	}
	
	@Override
	 protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		// Any result other than RESULT_OK, including the default RESULT_CANCELED from backing out
		// of the info screen, ends sign-up and closes this screen.
		if(resultCode == RESULT_OK){
			register(phoneStr, pwd1);
		}
		else{
			setResult(RESULT_CANCELED);
			Toast.makeText(getApplicationContext(), "未注册!", Toast.LENGTH_SHORT).show();
			finish();
		}
		
	}
	
}
