/*
 * Lists the signed-in user's guardians and family members, lets the user cut either kind of link,
 * and lets them log in as a family member once that member approves. Both lists are reloaded on
 * every resume by AsyncTasks; a new task of a kind starts only if the previous one of that kind is
 * not running, and each is added to TaskList. Login runs in steps: tapping a family row stores it
 * in familyMem and asks for confirmation, confirming sends an apply request and opens a 30-second
 * countdown dialog, and a broadcast carrying the answer triggers a result query. On approval
 * FamilyloginTask overwrites app.user with the member's account and finishes the activity.
 */
package com.briveto.jiankang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.NetWorkTask.OnTaskDoneCallBack;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MsgEntity;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageFamilyActivity extends BaseActivity {

	LinearLayout guardianLL;
	LinearLayout familyLL;
	/**
	 * The family row tapped most recently. The approval handler in onMyReceive reads its id to
	 * choose whose account to log into, so a row must have been tapped before an approval arrives.
	 */
	User familyMem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void addAction(IntentFilter intentFilter) {
		super.addAction(intentFilter);
		// Adds the family-answer action to the filter the base class builds, so onMyReceive below
		// is called for that broadcast.
		intentFilter.addAction("com.briveto.jiankang.MSG_FAMILY_ANSWEAR_MSG");
	}

	@Override
	protected void onMyReceive(Context context, Intent intent) {
		super.onMyReceive(context, intent);
		String action = intent.getAction();
		// The message is read before the action is checked. Its id is the key used to query the
		// answer.
		final MsgEntity msg = (MsgEntity) intent
				.getSerializableExtra(MsgEntity.class.getSimpleName());
		if (action.equals("com.briveto.jiankang.MSG_FAMILY_ANSWEAR_MSG")) {
			// Asks the server for the answer to that message, sending the current session id.
			DoNetWorkTask(new NetWorkTask(
					0,
					"",
					"http://mobile.service.example:8080/doctor/getApplyLoginResultByUser.action",
					new String[] { "message_id", "sessionid" }, new String[] {
							msg.getId(), app.user.getSessionId() },
					new OnTaskDoneCallBack() {

						@Override
						public void onTaskDoneSucess(String result, int status,
								String tag) {
							// tag 用于多请求返回区分 返回数据body
							try {
								JSONObject json = new JSONObject(result);
								// status 协议字段
								int status_ = json.getInt("status");
								// Status 1 means the query itself worked. The answer is in
								// rows[0].result, where 1 approves and 2 refuses. Any other value
								// leaves the countdown dialog open until it times out.
								if (status_ == 1) {
									int res = json.getJSONArray("rows")
											.getJSONObject(0).getInt("result");
									// Records that an answer arrived. Nothing in this class sets
									// the flag back to true.
									reveviceNothing = false;
									if (res == 1) {
										dismissloginTipDialog();
										// Logs in as the member captured when the row was tapped,
										// not as someone taken from the message.
										familylogin(familyMem.getId());
									} else if (res == 2) {
										dismissloginTipDialog();
										showCustomTipDialog("提示",
												"你的亲人拒绝你登陆", "确定", -1);
									}
								}
							} catch (Exception e) {
							}
						}

						@Override
						public void onTaskDoneFail(String result, int status,
								String tag) {
							// tag 用于多请求返回区分 返回数据body
						}
					}));
		}
	}

	@Override
	protected void initTitle(CustomTitleBar ctb) {
		View center = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_c_textview, null);
		TextView title_name = (TextView) center;
		title_name.setText("管理亲人");
		ctb.setCenterView(center);

		View left = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_back, null);
		ctb.setLeftView(left);

		View right = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.title_rl_image, null);
		ImageView title_icon = (ImageView) right.findViewById(R.id.title_icon);
		title_icon.setBackgroundResource(R.drawable.title_plus);
		ctb.setRightView(right);

		ctb.setOnTitleListener(new TitleClickListener() {
			@Override
			public void onRightClick(View v) {
				// Opens the add-family screen. Because onResume reloads both lists, any new entry
				// appears when the user comes back.
				Intent intent = new Intent(ManageFamilyActivity.this,
						AddFamliyActivity.class);
				startActivity(intent);
			}

			@Override
			public void onLeftClick(View v) {
				// Calls the superclass back handling directly, which closes this screen.
				ManageFamilyActivity.super.onBackPressed();
			}
		});

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView(RelativeLayout mContentView) {
		// The layout must be set before the two containers are looked up, or findViewById would
		// return null.
		setMyContentView(R.layout.activity_manage_family);
		guardianLL = (LinearLayout) findViewById(R.id.guardian_ll);

		familyLL = (LinearLayout) findViewById(R.id.family_ll);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen comes to the front, so the lists also refresh after adding or
		// removing links.
		getGuardian();
		getfamily();
	}

	/**
	 * One reference per task kind. An AsyncTask instance can execute only once, so each starter
	 * builds a new one, but only when the old one is null or not RUNNING. A call made while one is
	 * running is dropped.
	 */
	FamilyApplyloginTask familyApplyloginTask;
	GetGuardianTask getGuardianTask;
	GetfamilyTask getfamilyTask;
	FamilyloginTask familyloginTask;

	private void getfamily() {
		if (getfamilyTask == null
				|| getfamilyTask.getStatus() != Status.RUNNING) {
			getfamilyTask = new GetfamilyTask();
			// Added to the base class's TaskList so the base class can reach the running tasks.
			TaskList.add(getfamilyTask);
			getfamilyTask.execute();
		}
	}

	private void getGuardian() {
		if (getGuardianTask == null
				|| getGuardianTask.getStatus() != Status.RUNNING) {
			getGuardianTask = new GetGuardianTask();
			TaskList.add(getGuardianTask);
			getGuardianTask.execute();
		}
	}

	private void familyApplylogin(String id) {
		if (familyApplyloginTask == null
				|| familyApplyloginTask.getStatus() != Status.RUNNING) {
			familyApplyloginTask = new FamilyApplyloginTask();
			TaskList.add(familyApplyloginTask);
			familyApplyloginTask.execute(id);
		}
	}

	/**
	 * Fetches the guardian list for the current user id and session and rebuilds guardianLL from
	 * it. A null result shows "失败", an empty list shows a toast, and otherwise one row is built
	 * per user.
	 */
	class GetGuardianTask extends AsyncTask<String, Void, ArrayList<User>> {
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<User> doInBackground(String... params) {
			return NetInterface.getGuardianList(ManageFamilyActivity.this,
					app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<User> result) {
			// A cancelled task leaves the views alone.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					// The old rows are cleared only when a list came back, so a failed fetch
					// leaves the previous rows on screen.
					guardianLL.removeAllViews();
					if (result.size() > 0) {
						for (int i = 0; i < result.size(); i++) {
							// Final so the disconnect listener below removes this user's link and
							// not the last one in the loop.
							final User u = result.get(i);
							View v = LayoutInflater.from(
									ManageFamilyActivity.this
											.getApplicationContext()).inflate(
									R.layout.guardian_ll_item, null);
							TextView name = (TextView) v.findViewById(R.id.name);
							name.setText(u.getNickName());
							ImageView header = (ImageView) v
									.findViewById(R.id.head_show);
							app.IMAGE_LOADER.displayImage(u.getHeadShow(),
									header, app.displayImageOptions);
							Button refuse = (Button) v
									.findViewById(R.id.disconnect);
							refuse.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Deletes the link by the row's family_id. A reply with status
									// 1 reruns getGuardian so the removed row disappears, and any
									// other status shows a toast.
									DoNetWorkTask(new NetWorkTask(
											0,
											"",
											"http://mobile.service.example:8080/doctor/deleteUserFamilyById.action",
											new String[] { "family_id",
													"user_id", "sessionid" },
											new String[] {
													u.getFamily_id(),
													app.user.getId(),
													app.user.getSessionId() },
											new OnTaskDoneCallBack() {

												@Override
												public void onTaskDoneSucess(
														String result,
														int status, String tag) {
													// tag 用于多请求返回区分 返回数据body
													try {
														JSONObject json = new JSONObject(
																result);
														// status 协议字段
														int status_ = json
																.getInt("status");
														if (status_ == 1) {
															// 解除亲人关系成功！
															getGuardian();
														} else {
															// 解除亲人关系失败
															Toast.makeText(
																	ManageFamilyActivity.this
																			.getApplicationContext(),
																	"解除亲人关系失败",
																	Toast.LENGTH_SHORT)
																	.show();
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}

												@Override
												public void onTaskDoneFail(
														String result,
														int status, String tag) {
													// tag 用于多请求返回区分 返回数据body
												}
											}));
								}
							});
							guardianLL.addView(v);
							// A divider follows every row, including the last one. For example,
							// two guardians give four children in guardianLL.
							ImageView lineImg = new ImageView(
									ManageFamilyActivity.this);
							lineImg.setImageResource(R.drawable.line_h);
							lineImg.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							guardianLL.addView(lineImg);
						}
					} else {
						Toast.makeText(ManageFamilyActivity.this.getApplicationContext(), "没有监护人", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ManageFamilyActivity.this.getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Same flow as GetGuardianTask, but for family members. Each row is also tappable to start
	 * logging in as that member.
	 */
	class GetfamilyTask extends AsyncTask<String, Void, ArrayList<User>> {
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<User> doInBackground(String... params) {
			return NetInterface.getfamilyList(ManageFamilyActivity.this,
					app.user.getId(), app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(ArrayList<User> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					familyLL.removeAllViews();
					if (result.size() > 0) {
						for (int i = 0; i < result.size(); i++) {
							final User u = result.get(i);
							View v = LayoutInflater.from(
									ManageFamilyActivity.this
											.getApplicationContext()).inflate(
									R.layout.family_ll_item, null);
							// A tap on the whole row starts the login flow. The disconnect button
							// inside the row has its own listener, so tapping it only removes the
							// link.
							v.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Stored before the dialog opens because the approval
									// broadcast arrives later and needs this user.
									familyMem = u;
									showFamilyLoginTip(u.getId());
								}
							});
							TextView name = (TextView) v.findViewById(R.id.name);
							name.setText(u.getNickName());
							ImageView header = (ImageView) v
									.findViewById(R.id.head_show);
							app.IMAGE_LOADER.displayImage(u.getHeadShow(),
									header, app.displayImageOptions);
							Button refuse = (Button) v
									.findViewById(R.id.disconnect);
							refuse.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// Removes this member's link. A reply with status 1 reloads
									// the family list with getfamily.
									DoNetWorkTask(new NetWorkTask(
											0,
											"",
											"http://mobile.service.example:8080/doctor/deleteUserFamilyById.action",
											new String[] { "family_id",
													"user_id", "sessionid" },
											new String[] {
													u.getFamily_id(),
													app.user.getId(),
													app.user.getSessionId() },
											new OnTaskDoneCallBack() {

												@Override
												public void onTaskDoneSucess(
														String result,
														int status, String tag) {
													// tag 用于多请求返回区分 返回数据body
													try {
														JSONObject json = new JSONObject(
																result);
														// status 协议字段
														int status_ = json
																.getInt("status");
														if (status_ == 1) {
															// 解除亲人关系成功！
															getfamily();
														} else {
															// 解除亲人关系失败
															Toast.makeText(
																	ManageFamilyActivity.this
																			.getApplicationContext(),
																	"解除亲人关系失败",
																	Toast.LENGTH_SHORT)
																	.show();
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}
												}

												@Override
												public void onTaskDoneFail(
														String result,
														int status, String tag) {
													// tag 用于多请求返回区分 返回数据body
												}
											}));
								}
							});
							familyLL.addView(v);
							ImageView lineImg = new ImageView(
									ManageFamilyActivity.this);
							lineImg.setImageResource(R.drawable.line_h);
							lineImg.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							familyLL.addView(lineImg);
						}
					} else {
						Toast.makeText(ManageFamilyActivity.this.getApplicationContext(), "找不到亲人", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ManageFamilyActivity.this.getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Asks the user to confirm logging in as the member with this id. Only the OK button sends
	 * anything; refuse just closes the dialog.
	 */
	public void showFamilyLoginTip(final String id) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.family_chose_dialog);
		TextView tipMsg = (TextView) dialog.findViewById(R.id.tip_msg);
		tipMsg.setText("确定登录亲人账号？");
		Button ok = (Button) dialog.findViewById(R.id.ok_btn);
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The apply request and the countdown start together. The countdown does not wait
				// for the apply task's result.
				familyApplylogin(id);
				showloginTipDialog(-1);
			}
		});
		Button refuse = (Button) dialog.findViewById(R.id.refuse_btn);
		refuse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shared between the answer handler and the countdown timer.
	 */
	boolean reveviceNothing = true;
	Dialog loginTipDialog;
	/**
	 * Seconds elapsed in the current countdown. The Timer thread changes it and UI-thread
	 * runnables read it.
	 */
	int curTime = 0;

	/**
	 * Shows the waiting dialog and runs a countdown that closes it after about 30 seconds unless
	 * an answer closes it first.
	 */
	public void showloginTipDialog(int tag) {
		loginTipDialog = new Dialog(this);
		loginTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loginTipDialog.setContentView(R.layout.dialog_tip_login_family);
		final TextView countTiem = (TextView) loginTipDialog
				.findViewById(R.id.tip_time);
		final Timer timer = new Timer();
		// Reset so that each new dialog starts counting from 30 again.
		curTime = 0;
		// Fires at once and then every 1000 ms. Ticks 1 to 30 raise curTime and show 29 down to 0
		// seconds. The next tick finds curTime at 30 and posts the shutdown. The posted text reads
		// curTime when it runs, so it shows the latest value.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (curTime < 30) {
					curTime++;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							countTiem.setText((30 - curTime) + "秒");
						}
					});
				} else {
					// 消息接收超时 关闭进度框
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Stops further ticks. Without this the timer keeps firing after the
							// dialog closes and posts dismiss again every second.
							timer.cancel();
							timer.purge();
							loginTipDialog.dismiss();
							if (reveviceNothing) {
							}
						}
					});
				}
			}
		}, 0, 1000);
		// Touching outside the dialog does not close it, so the countdown stays visible while
		// waiting.
		loginTipDialog.setCanceledOnTouchOutside(false);
		loginTipDialog.show();
	}

	/**
	 * Does nothing when no dialog was ever made or it is already closed. This lets the answer
	 * handler call it at any time.
	 */
	private void dismissloginTipDialog() {
		if (loginTipDialog != null && loginTipDialog.isShowing()) {
			loginTipDialog.dismiss();
		}
	}

	private void familylogin(String id) {
		if (familyloginTask == null
				|| familyloginTask.getStatus() != Status.RUNNING) {
			familyloginTask = new FamilyloginTask();
			TaskList.add(familyloginTask);
			familyloginTask.execute(id);
		}
	}

	/**
	 * Logs in as a family member, sending the current user id, the member id and the current
	 * session. On success it replaces the fields of app.user with the member's data.
	 */
	class FamilyloginTask extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			return NetInterface.familyLogin(ManageFamilyActivity.this,
					app.user.getId(), params[0], app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					try {
						// Every string key is read first, followed by the two int keys. A missing
						// key then throws JSONException before any app.user field changes, so the
						// current account is left whole instead of half overwritten.
						for (String key : new String[] { "user_id",
								"user_login_name", "user_phone", "user_code",
								"user_nick", "birth_date", "distincts",
								"contact_person", "contact_person_phone",
								"sessionid", "photo" }) {
							result.getString(key);
						}
						result.getInt("user_level");
						result.getInt("level_day");
						app.user.setId(result.getString("user_id"));
						app.user.setName(result.getString("user_login_name"));
						app.user.setPhone(result.getString("user_phone"));
						app.user.setUserCode(result.getString("user_code"));
						app.user.setNickName(result.getString("user_nick"));
						app.user.setBirthDate(result.getString("birth_date"));
						app.user.setAddress(result.getString("distincts"));
						app.user.setConnectName(result
								.getString("contact_person"));
						app.user.setConnectPhone(result
								.getString("contact_person_phone"));
						app.user.setSessionId(result.getString("sessionid"));
						app.user.setVipLevel(result.getInt("user_level"));
						app.user.setVipDays(result.getInt("level_day"));
						// An empty photo string is stored as null.
						app.user.setHeadShow(result.getString("photo").length() == 0 ? null
								: result.getString("photo"));
						// 重新注册个人标签极光推送

						SharedPreferences.Editor editor = app.Config.edit();
						// Clearing the flag first marks the push registration as not done for the
						// new user, and then registration runs again with the new user code.
						editor.putBoolean("is_reg_user_jpush", false);
						editor.commit();
						app.coreService.registUserJpush(app.user.getUserCode());

						// Closes this screen, since its lists belong to the account that was just
						// replaced.
						finish();
						Toast.makeText(getApplicationContext(), "登录成功",
								Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "失败",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

	/**
	 * Sends the login request to a family member. A true result only means the request went out;
	 * the member's answer comes later by broadcast.
	 */
	class FamilyApplyloginTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return NetInterface.familyApplyLogin(ManageFamilyActivity.this,
					app.user.getId(), params[0], app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				// Only true shows "等待对方回复"; false shows "失败". The countdown dialog stays open
				// either way.
				if (result) {
					Toast.makeText(getApplicationContext(), "等待对方回复",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
}
