/*
 * Shows the VIP introduction and the user's VIP state. GetVipDescTask fetches the introduction
 * once when the view is made, and the VIP state is asked for again on every onResume. showVipState
 * reads vipLevel, vipDay and vipName, so those must be filled before it runs; access$100 lets code
 * outside the class call it.
 */
package com.briveto.jiankang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

import java.util.HashMap;

/**
 * 成为粉客: the VIP introduction and the user's VIP state; the button opens PurchaseVipActivity.
 */
public class BeVipActivity extends BaseActivity {

	final String tag = "BeVipActivity";
	int vipLevel;
	int vipDay;
	String vipName;
	TextView vipDesc;
	TextView vipDayTV;
	Button vipBtn;
	TextView vipIntro;

	static void access$001(BeVipActivity activity) {
		activity.onBackPressed();
	}

	static void access$100(BeVipActivity activity) {
		activity.showVipState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		TextView title = (TextView) inflater.inflate(R.layout.title_c_textview, null);
		title.setText("成为粉客");
		titleBar.setCenterView(title);
		titleBar.setLeftView(inflater.inflate(R.layout.title_back, null));
		titleBar.setOnTitleListener(new BeVipActivity$1(this));
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		setMyContentView(R.layout.activity_be_vip);
		vipDesc = (TextView) findViewById(R.id.vip_state_desc);
		vipDayTV = (TextView) findViewById(R.id.vip_state_day);
		vipBtn = (Button) findViewById(R.id.vip_state_btn);
		vipIntro = (TextView) findViewById(R.id.vip_intro);
		vipBtn.setOnClickListener(new BeVipActivity$2(this));
		GetVipDescTask task = new GetVipDescTask();
		TaskList.add(task);
		task.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also after coming back from buying.
		DoNetWorkTask(new NetWorkTask(0, "", "http://app-server.example:8080/doctor/getUserVIPLevel.action",
				new String[]{"user_id", "sessionid"},
				new String[]{app.user.getId(), app.user.getSessionId()},
				new BeVipActivity$3(this)));
	}

	private void showVipState() {
		// Any level above 0 counts as VIP: the remaining days are shown and the button offers
		// renewal; otherwise the days are cleared and the button offers buying.
		if (vipLevel > 0) {
			vipDesc.setText("您当前是" + vipName);
			vipDayTV.setText("剩余" + vipDay + "天");
			vipBtn.setText("立即续费");
		} else {
			vipDesc.setText("您还不是粉客");
			vipDayTV.setText("");
			vipBtn.setText("立即购买");
		}
	}

	class GetVipDescTask extends AsyncTask<String, Void, HashMap<String, String>> {

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			// Runs off the main thread; only onPostExecute touches views.
			return NetInterface.getVipDesc(BeVipActivity.this, app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			// A cancelled or failed request leaves the introduction as the layout set it.
			if (!isCancelled() && result != null) {
				// Shows the title in bold on the first line with the content below it, both read
				// as HTML.
				vipIntro.setText(Html.fromHtml("<b>" + result.get("title") + "</b><br/>" + result.get("content")));
			}
		}
	}
}
