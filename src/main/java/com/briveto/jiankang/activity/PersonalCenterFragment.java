/*
 * Builds the personal-center screen of MainActivity. It shows the current user's avatar, nickname
 * and remaining VIP days, and sends every row's click through one onClick switch. A click can open
 * another activity, flip a setting, run an update check, open a share popup or log out. onAttach
 * must run before onCreateView, because it stores the host activity and sets up the shared Umeng
 * share controller that the popup's buttons later post through. The update check runs in a
 * WorkTask off the UI thread, compares version codes, stores a newer version in the Config
 * preferences and offers a download dialog. Logout wipes the stored personal info and resets the
 * push and auto-login flags before switching the host to tab 0.
 */
package com.briveto.jiankang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.briveto.jiankang.BaseFragment;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MyConfig;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.until.CheckUpdateUntil;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * The host, cast in onAttach; its app object carries the user, the preferences, the image
	 * loader and the core service that most handlers use.
	 */
	MainActivity activity;
	TextView vip_days;
	Button autoLogin;
	TextView versionTV;
	/**
	 * The last update check started; kept so checkUpdate can refuse to start a second one while
	 * this one is running.
	 */
	WorkTask workTask;
	PopupWindow popWindow;
	/**
	 * The host window's attributes; the share popup dims the window through their alpha, and the
	 * dismiss listener restores it.
	 */
	WindowManager.LayoutParams lp;
	UMImage shareImage; //分享图片

	/**
	 * One social service shared by every share button; its content is set once in onAttach, and
	 * each click's postShare picks the platform.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	final String appID = "YOUR_WECHAT_APP_ID";
	final String appSecret = "YOUR_WECHAT_APP_SECRET";
	final String shareContent = "下载“1020家庭医生”APP，大病风险早知道";
	final String shareTtile = "1020家庭医生";
	final String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.briveto.jiankang";

	@Override
	public void onAttach(Activity a) {
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than MainActivity. It is stored before the share setup below, which builds handlers and
		// images from it.
		this.activity = (MainActivity) a;
		super.onAttach(a);

		shareImage = new UMImage(activity,R.drawable.ic_launcher_new);
		// Generic text, made of title, slogan and link joined with a comma, plus the image, go on
		// the controller first; the platform-specific content objects below are added to the same
		// controller afterwards.
		mController.setShareContent("1020家庭医生"+"下载“1020家庭医生”APP，大病风险早知道"+","+shareUrl);
		mController.setShareMedia(shareImage);

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(activity, appID, appSecret);
		wxHandler.addToSocialSDK();
		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(shareTtile);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setShareImage(shareImage);
		mController.setShareMedia(weixinContent);

		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareTtile);
		circleMedia.setShareImage(shareImage);
		circleMedia.setTargetUrl(shareUrl);
		mController.setShareMedia(circleMedia);

		/********************QQ social**********************************/
		// 添加QQ空间支持
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(), "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();

		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTargetUrl(shareUrl);
		qzone.setTitle(shareTtile);
		qzone.setShareImage(shareImage);
		mController.setShareMedia(qzone);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params from the container are not applied to the
		// root view.
		View v = inflater.inflate(R.layout.fragment_p_center, null);
		
		rlJkyj = (RelativeLayout) v.findViewById(R.id.jkyj_rl);
		rlJkyj.setOnClickListener(this);

		CircleImageView headShow = (CircleImageView) v.findViewById(R.id.head_show);
		// Reads from activity.app.user, so a user object must exist before the view is created;
		// after logout it is a fresh, empty User.
		activity.app.IMAGE_LOADER.displayImage(activity.app.user.getHeadShow(), headShow, activity.app.displayImageOptions);
		TextView name = (TextView) v.findViewById(R.id.name);
		name.setText(activity.app.user.getNickName());
		vip_days = (TextView) v.findViewById(R.id.vip_time);
		// For example, getVipDays() returning 30 shows "剩余30天".
		vip_days.setText("剩余" + activity.app.user.getVipDays() + "天");
		RelativeLayout p_info = (RelativeLayout) v.findViewById(R.id.personal_info_rl);
		RelativeLayout collect = (RelativeLayout) v.findViewById(R.id.collect_rl);
		RelativeLayout ask = (RelativeLayout) v.findViewById(R.id.ask_rec_rl);
		RelativeLayout dispute = (RelativeLayout) v.findViewById(R.id.dispute_rl);
		RelativeLayout consumption = (RelativeLayout) v.findViewById(R.id.consumption_rl);

		autoLogin = (Button) v.findViewById(R.id.auto_login_btn);
		// The button's selected state mirrors the in-memory MyConfig.AutoLogin flag; the click
		// handler keeps the flag, the preference and the button in step.
		if (MyConfig.AutoLogin) {
			autoLogin.setSelected(true);
		} else {
			autoLogin.setSelected(false);
		}

		RelativeLayout update = (RelativeLayout) v.findViewById(R.id.update_rl);
		RelativeLayout about = (RelativeLayout) v.findViewById(R.id.about_rl);
		RelativeLayout share = (RelativeLayout) v.findViewById(R.id.share_rl);
		Button loginOut = (Button) v.findViewById(R.id.login_out);

		headShow.setOnClickListener(this);
		p_info.setOnClickListener(this);
		collect.setOnClickListener(this);
		ask.setOnClickListener(this);
		dispute.setOnClickListener(this);
		consumption.setOnClickListener(this);
		autoLogin.setOnClickListener(this);
		update.setOnClickListener(this);
		about.setOnClickListener(this);
		share.setOnClickListener(this);
		loginOut.setOnClickListener(this);

		versionTV = (TextView) v.findViewById(R.id.version_tv);
		// Shows the version last known to the update helper; WorkTask replaces this text when it
		// finds a newer version.
		versionTV.setText(CheckUpdateUntil.getIndtence(activity).getKnowedLastVersion(getActivity()));
		//分享功能
		lp = activity.getWindow().getAttributes();
		View pop = LayoutInflater.from(activity).inflate(R.layout.share_pop_view, null);
		// Focusable, through the last argument true, so the popup takes touches and back presses
		// while shown. The transparent background drawable lets a touch outside it dismiss it.
		popWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popWindow.setAnimationStyle(R.style.anim_pop_bottom);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Undoes the 0.7 dimming from showPopWindow however the popup closes, whether by
				// the cancel button or by an outside touch.
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});
		Button cancle = (Button) pop.findViewById(R.id.share_pop_view_cancle);
		LinearLayout wechat = (LinearLayout) pop.findViewById(R.id.share_pop_view_wechat);
		LinearLayout friendsCricle = (LinearLayout) pop.findViewById(R.id.share_pop_view_friend_cricle);
		LinearLayout sina = (LinearLayout) pop.findViewById(R.id.share_pop_view_sina);
		LinearLayout qqzone = (LinearLayout) pop.findViewById(R.id.share_pop_view_qzone);
		// The popup's buttons share this fragment's onClick, so their ids are handled in the same
		// switch as the page rows.
		cancle.setOnClickListener(this);
		wechat.setOnClickListener(this);
		friendsCricle.setOnClickListener(this);
		sina.setOnClickListener(this);
		qqzone.setOnClickListener(this);
		
		
		
		return v;
	}

	/**
	 * Reports share results as toasts. Code 200 counts as success and -101 gets a no-authorization
	 * message; any other code is logged and shown with an empty message.
	 */
	private SocializeListeners.SnsPostListener snsPostListener = new SocializeListeners.SnsPostListener() {
		@Override
		public void onStart() {
			Toast.makeText(activity, "开始分享.", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			if (eCode == 200) {
				Toast.makeText(activity, "分享成功.", Toast.LENGTH_SHORT).show();
			} else {
				String eMsg = "";
				if (eCode == -101) {
					eMsg = "没有授权";
				}
				L.e("分享失败[" + eCode + "] " + eMsg);
				Toast.makeText(activity, "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
				
			}
		}
	};

	private RelativeLayout rlJkyj;

	@Override
	public void onClick(View v) {
		// Created up front for the rows that only open an activity; the other cases ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.share_rl:
			showPopWindow();
			break;
		case R.id.personal_info_rl:

			intent.setClass(activity, PersonInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.collect_rl:
			intent.setClass(activity, MyCollectActivity.class);
			startActivity(intent);
			break;
			
		case R.id.jkyj_rl:
			// This row builds its own intent and starts it through getActivity(), unlike the other
			// rows.
			Intent intent2 = new Intent(getActivity(),MyCheckSelfActivity.class);
			getActivity().startActivity(intent2);
			
			break;
		case R.id.ask_rec_rl:
			intent.setClass(activity, AskRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.dispute_rl:
			intent.setClass(activity, DisputeActivity.class);
			startActivity(intent);
			break;
		case R.id.consumption_rl:
			intent.setClass(activity, ConsumptionRecActivity.class);
			startActivity(intent);
			break;
		case R.id.auto_login_btn:
			// Flips the button, the static flag and the stored "auto_login" value together. commit
			// writes synchronously, so the value is on disk before the click returns.
			SharedPreferences.Editor e = activity.app.Config.edit();
			if (autoLogin.isSelected()) {
				autoLogin.setSelected(false);
				MyConfig.AutoLogin = false;
				e.putBoolean("auto_login", false);
			} else {
				autoLogin.setSelected(true);
				MyConfig.AutoLogin = true;
				e.putBoolean("auto_login", true);
			}
			e.commit();
			break;
		case R.id.update_rl:
			checkUpdate();
			break;
		case R.id.about_rl:
			intent.setClass(activity, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.login_out:
			// Replaces the user with an empty User and clears every PersonalInfo entry, so later
			// screens find no profile from the old session.
			activity.app.user = new User();
			SharedPreferences.Editor e2 = activity.app.PersonalInfo.edit();
			e2.clear();
			e2.commit();
			SharedPreferences.Editor e3 = activity.app.Config.edit();
			// Both push registration flags are reset to false, while auto_login is forced back to
			// true whatever the user had chosen.
			e3.putBoolean("is_reg_visitor_jpush", false);
			e3.putBoolean("is_reg_user_jpush", false);
			e3.putBoolean("auto_login", true);
			e3.commit();
			activity.app.coreService.registUserJpush("");
			NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			// Removes every notification this app has posted, then sends the host to its first
			// tab.
			manager.cancelAll();
			activity.setCurTab(0);
			break;
		case R.id.share_pop_view_wechat:
			// Posts the content set in onAttach to the chosen platform. The popup stays open, and
			// the result comes back through snsPostListener.
			mController.postShare(activity, SHARE_MEDIA.WEIXIN, snsPostListener);
			break;
		case R.id.share_pop_view_friend_cricle:
			mController.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, snsPostListener);
			break;
		case R.id.share_pop_view_sina:
			mController.postShare(activity, SHARE_MEDIA.SINA, snsPostListener);
			break;
		case R.id.share_pop_view_qzone:
			mController.postShare(activity, SHARE_MEDIA.QZONE, snsPostListener);
			break;
		case R.id.share_pop_view_cancle:
			dismissPopWindow();
			break;
		default:
			break;
		}
	}

	public void showPopWindow() {
		// Dims the host to 70% opacity while the popup sits at the bottom of the content view; the
		// dismiss listener restores it to 1.0.
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		popWindow.showAtLocation(activity.getMyContentView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismissPopWindow() {
		popWindow.dismiss();
	}

	private void checkUpdate() {
		// A new task starts only when none exists or the previous one is no longer running, so
		// repeated taps during a check are ignored. An AsyncTask can run only once, which is why
		// each check gets a new instance.
		if (workTask == null || (workTask.getStatus() != AsyncTask.Status.RUNNING)) {
			workTask = new WorkTask();
			workTask.execute();
		}
	}

	/**
	 * The message lists the version name, date and description on separate lines. The download
	 * link is opened with ACTION_VIEW; if no app can handle it, a toast is shown instead of
	 * throwing.
	 */
	private void showUpdataDialog(String ver, final String downloadLink, String updataDate, String desc) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("新版本");
		builder.setMessage("检查到新版本\n " + ver + "\n" + updataDate + "\n" + desc);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Uri content_url = Uri.parse(downloadLink);
					Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity.getApplicationContext(), "手机内没有用于此操作的应用.", Toast.LENGTH_SHORT).show();
				}
			}
		});
		AlertDialog dialog = builder.create();
		// The user must choose cancel or update; a touch outside the dialog does not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Runs the network version check. onPreExecute shows the progress dialog on the UI thread,
	 * doInBackground fetches the JSON, and onPostExecute closes the dialog and compares versions.
	 */
	class WorkTask extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			activity.showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// Any exception leaves object null, which onPostExecute reports as a failed check.
			JSONObject object = null;
			try {
				object = CheckUpdateUntil.getIndtence(activity).checkLastVersionByNet();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return object;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			// A cancelled task leaves the progress dialog as it is and shows nothing.
			if (!isCancelled()) {
				activity.dismissProcessDialog();
				if (result != null) {
					int curVer = CheckUpdateUntil.getIndtence(activity).getCurVersion();
					try {
						int lastVer = result.getInt("version_code");
						System.out.println("============================");
						LLog.e("check update", "curVer:" + curVer + "lastVer:" + lastVer);
						// Integer version codes are compared. For example, curVer 5 with lastVer 6
						// stores the name and code 6 in Config, changes the label and opens the
						// dialog; a lastVer of 5 or lower shows the already-latest toast.
						if (lastVer > curVer) {
							SharedPreferences.Editor e = activity.app.Config.edit();
							e.putString("versionName", result.getString("version_name"));
							e.putInt("versionCode", lastVer);
							e.commit();
							versionTV.setText("有新版本 ");
							showUpdataDialog(result.getString("version_name"), result.getString("version_path"), result.getString("last_update_date"), result.getString("version_desc"));
						} else {
							Toast.makeText(activity.getApplicationContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						Toast.makeText(activity.getApplicationContext(), "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(), "检查更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}

}
