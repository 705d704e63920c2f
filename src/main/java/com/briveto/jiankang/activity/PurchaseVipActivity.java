/*
 * Runs the screen for buying a VIP membership. It lets the user pick a duration on a wheel popup,
 * enter a price and read an HTML description. When the screen is built, two background tasks load
 * the VIP type list and the description. A purchase click checks login, duration and price, then
 * runs PurchaseVipTask, which creates an Order through NetInterface and hands it to
 * WXPayController. The click handlers and tasks share state through the fields selectVipTime,
 * selectVipLevel, price and vipTypes. price must be captured before the task starts, because the
 * background thread reads that field.
 */
package com.briveto.jiankang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.talvalia.pay.wxpay.WXPayController;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Order;
import com.briveto.jiankang.entity.VipType;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseVipActivity extends BaseActivity implements OnClickListener {

	EditText vipPriceTV;
	TextView vipMonTV, vipDesc, popTitle;
	WindowManager.LayoutParams lp;
	PopupWindow popWindow;
	AbstractWheel dateWheel;
	final String tag = "PurchaseVipActivity";
	WebView myWebView;
	GetVipListTask getVipListTask;
	GetVipdescTask getVipdescTask;
	/**
	 * Replaced wholesale by GetVipListTask when it returns a non-empty list. selectVipLevel
	 * indexes into this list.
	 */
	ArrayList<VipType> vipTypes = new ArrayList<VipType>();
	/**
	 * Default names, overwritten with one name per loaded VIP type, in list order.
	 */
	String[] vipLevel = new String[] { "普通卡", "金卡", "钻石卡", "白金卡" };
	/**
	 * Index i means i+1 months. PurchaseVipTask sends selectVipTime+1 as the month count, so index
	 * 11 is sent as "12".
	 */
	final String[] vipTime = new String[] { "1个月", "2个月" , "3个月" , "4个月" , "5个月" , "6个月" , "7个月" , "8个月" , "9个月" , "10个月" , "11个月" , "12个月" , "13个月" , "14个月" , "15个月" , "16个月" , "17个月" , "18个月" , "19个月" , "20个月" , "21个月" , "22个月" , "23个月" , "24个月" };
	/**
	 * -1 means nothing chosen yet. payMethod holds the id of the checked radio button in the
	 * payment dialog, not an index.
	 */
	int selectVipLevel = -1, selectVipTime = -1, payMethod = -1;
	PurchaseVipTask purchaseVipTask;
	HashMap<String, String> vipdescStr;
	/**
	 * Captured from the price field on the purchase click, read on the background thread by
	 * PurchaseVipTask, and copied onto the returned Order.
	 */
	String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTitle(CustomTitleBar titleBar) {
		TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview,
				null);
		title.setText("立即购买");
		titleBar.setCenterView(title);
		View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
		titleBar.setLeftView(back);
		titleBar.setOnTitleListener(new TitleClickListener() {

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onLeftClick(View v) {
				// Goes straight to the superclass back handling to close the screen.
				PurchaseVipActivity.super.onBackPressed();
			}
		});
	}

	@Override
	protected void initView(RelativeLayout mContentView) {
		// The layout must be set before the findViewById calls below. The description task is
		// started here, before the WebView exists. Its onPostExecute runs on the main thread only
		// after this method returns, so myWebView is set by the time it is used.
		setMyContentView(R.layout.activity_purchase_vip);
		vipDesc =(TextView) findViewById(R.id.vip_desc);
		getVipdesc();
		vipMonTV = (TextView) findViewById(R.id.vip_period_tv);
		vipPriceTV = (EditText) findViewById(R.id.vip_price_tv);
		RelativeLayout vipPeriod = (RelativeLayout) findViewById(R.id.vip_period_rl), vipPurchase = (RelativeLayout) findViewById(R.id.vip_purchase_rl), vipMsg = (RelativeLayout) findViewById(R.id.vip_msg_rl);
		vipPeriod.setOnClickListener(this);
		vipPurchase.setOnClickListener(this);
		vipMsg.setOnClickListener(this);
		// This is the window's own attribute object. showPopWindow sets alpha to 0.7 to dim the
		// screen, and the dismiss listener restores 1.0, so every show is paired with a restore.
		lp = getWindow().getAttributes();// 获取窗口当前的参数值
		popWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popWindow.setFocusable(true);
		popWindow.setAnimationStyle(R.style.anim_pop_bottom);
		// A focusable popup with a background drawable takes key and outside touches, so back or
		// tapping outside closes it and fires the dismiss listener.
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				lp.alpha = 1.0f; // 透明度
				getWindow().setAttributes(lp);
			}
		});
		LinearLayout content_LL = (LinearLayout) findViewById(R.id.web_view_container);
		// The WebView is created in code and added to the container to fill it. onDestroy must
		// release it.
		myWebView = new WebView(this);
		myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		content_LL.addView(myWebView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		myWebView.setFocusable(false);
		myWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		getVipList();
	}

	@Override
	protected void onDestroy() {
		// The WebView is torn down before the activity's own teardown, so its resources are freed
		// while the activity still exists.
		myWebView.removeAllViews();
		myWebView.destroy();
		super.onDestroy();
	}

	public void showPopWindow() {
		lp.alpha = 0.7f; // 变暗
		getWindow().setAttributes(lp);
		// Anchored to the base class content view and pinned to the bottom edge, full width, as
		// sized at construction.
		popWindow.showAtLocation(getMyContentView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismissPopWindow() {
		popWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.vip_period_rl) {
			// The popup content is inflated again on every click, so each opening has fresh
			// listeners and a wheel starting at the first entry.
			View vipSelect = LayoutInflater.from(this).inflate(R.layout.pop_wheel_select_view, null);
			popTitle = (TextView) vipSelect.findViewById(R.id.pop_title);
			popWindow.setContentView(vipSelect);
			Button cancel = (Button) vipSelect.findViewById(R.id.pop_cancel);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissPopWindow();
				}
			});
			Button ok = (Button) vipSelect.findViewById(R.id.pop_ok);
			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 确定选择
					if (selectVipTime >= 0) {
						vipMonTV.setText(vipTime[selectVipTime]);
						dismissPopWindow();
						if (selectVipLevel >= 0) {
							vipPriceTV.setText("￥"+ vipTypes.get(selectVipLevel).getMonth().get(selectVipTime));
						}
					}
				}
			});
			dateWheel = (AbstractWheel) vipSelect.findViewById(R.id.wheel_selecter);
			dateWheel.setVisibleItems(3); // Number of visible items
			popTitle.setText("VIP时长");
			ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(this, vipTime);
			dateWheel.setViewAdapter(adapter2);
			adapter2.setTextSize(18);
			dateWheel.setCurrentItem(0);
			// This matches the wheel's starting item, so opening the popup alone already counts as
			// choosing 1 month.
			selectVipTime = 0;
			dateWheel.addChangingListener(new OnWheelChangedListener() {

				@Override
				public void onChanged(AbstractWheel wheel, int oldValue,int newValue) {
					// Tracks each wheel move. Cancel leaves the label unchanged but keeps this
					// index.
					selectVipTime = newValue;
				}
			});
			showPopWindow();
		} 
		else if(id == R.id.vip_purchase_rl){
			Intent intent = new Intent();
			// A user without an id is sent to log in, and nothing else happens on this click.
			if (app.user.getId() == null) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			else if (selectVipTime < 0) {
				Toast.makeText(getApplicationContext(), "请选择VIP时长", Toast.LENGTH_SHORT).show();
			} else {
				// The field text is checked in order: empty shows a prompt, and a parsed value
				// below 1 is refused. For example, "0" is rejected and "5" goes on to purchaseVip.
				price = vipPriceTV.getText()+"";
				if (price.isEmpty()) {
					Toast.makeText(getApplicationContext(), "请输入金额", Toast.LENGTH_SHORT).show();
				} else if(!price.isEmpty() && Integer.parseInt(price) < 1){
					Toast.makeText(getApplicationContext(), "金额不能小于1元", Toast.LENGTH_SHORT).show();
				} else {
					purchaseVip();
				}
			}
		} else if(id == R.id.vip_msg_rl){
			Intent intent = new Intent(this, PurchaseMsgActivity.class);
			// With no choice made, the first VIP type and "1个月" are sent.
			if (this.selectVipLevel < 0) {
				intent.putExtra("vipId", vipTypes.get(0).getId());
			} else {
				intent.putExtra("vipId", vipTypes.get(selectVipLevel).getId());
			}
			if (this.selectVipTime < 0) {
				intent.putExtra("vipTime", vipTime[0]);
			} else {
				intent.putExtra("vipTime", vipTime[selectVipTime]);
			}
			startActivity(intent);
		}
	}

	/**
	 * Shows a payment chooser for an already created order. Only the wechatpay button id sends the
	 * order to WXPayController; the other two show a toast, and no choice just closes the dialog.
	 */
	private void showPaySelectDialog(final Order order) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(this).inflate(R.layout.pay_select_dialog,null);
		dialog.setContentView(v);
		Button close = (Button) v.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		RadioGroup paySelector = (RadioGroup) v.findViewById(R.id.pay_select);
		paySelector.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				payMethod = checkedId;
				// 设置group的子view选中状态
				for (int i = 0; i < group.getChildCount(); i++) {
					View v = group.getChildAt(i);
					if (v.getId() == checkedId) {
						v.setSelected(true);
					} else {
						v.setSelected(false);
					}
				}
			}
		});
		Button okPay = (Button) v.findViewById(R.id.ok_pay);
		okPay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				order.getCost();
				switch (payMethod) {
				case R.id.alipay:
					Toast.makeText(getApplicationContext(), "暂时不支持该支付方式", Toast.LENGTH_SHORT).show();
					break;
				case R.id.wechatpay:// 微信支付
					WXPayController controller = new WXPayController(PurchaseVipActivity.this);
					controller.pay(order);
					break;
				case R.id.unionpay:
					Toast.makeText(getApplicationContext(), "暂时不支持该支付方式", Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				// The dialog closes whatever the choice was.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	
	/**
	 * Fetches the description map with the current session id and shows its "content" entry in the
	 * WebView.
	 */
	class GetVipdescTask extends AsyncTask<String, Void, HashMap<String, String>>{

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected HashMap<String,String> doInBackground(String... params) {
			return NetInterface.getVipDesc(PurchaseVipActivity.this, app.user.getSessionId());
		}

		@Override
		protected void onPostExecute(HashMap<String,String> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					StringBuffer sb = new StringBuffer("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" /><style type=\"text/css\">*{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }img{ width: 100%;}</style></head><body></body></html>");
					// The content is inserted just before </body>, so it lands inside the body.
					// The shell's style stretches images to full width.
					sb.insert(sb.indexOf("</body>"), result.get("content"));
					// The HTML is loaded as a string with an empty base URL and UTF-8 encoding,
					// matching the WebView's default encoding set in initView.
					myWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
				}else{
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
	
	/**
	 * Loads the VIP types. On success it replaces vipTypes and vipLevel; an empty or null result
	 * leaves the defaults and shows a toast.
	 */
	class GetVipListTask extends AsyncTask<String, Void, ArrayList<VipType>> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected ArrayList<VipType> doInBackground(String... params) {
			return NetInterface.getVipList(PurchaseVipActivity.this);
		}

		@Override
		protected void onPostExecute(ArrayList<VipType> result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					if (result.size() > 0) {
						vipTypes = result;
						vipLevel = new String[result.size()];
						for (int i = 0; i < result.size(); i++) {
							vipLevel[i] = result.get(i).getName();
						}
					} else {
						Toast.makeText(getApplicationContext(), "没有vip级别", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
	
	private void getVipdesc(){
		// An AsyncTask can run only once, so a new instance is made each time. A call is ignored
		// while the previous task is still RUNNING. Only this task is added to TaskList.
		if (getVipdescTask == null || getVipdescTask.getStatus() != Status.RUNNING) {
			getVipdescTask =new GetVipdescTask();
			TaskList.add(getVipdescTask);
			getVipdescTask.execute();
		}
	}

	private void getVipList() {
		if (getVipListTask == null || getVipListTask.getStatus() != Status.RUNNING) {
			getVipListTask = new GetVipListTask();
			getVipListTask.execute();
		}
	}

	private void purchaseVip() {
		// The same guard keeps repeated purchase clicks from creating a second order while one is
		// pending.
		if (purchaseVipTask == null || purchaseVipTask.getStatus() != Status.RUNNING) {
			purchaseVipTask = new PurchaseVipTask();
			purchaseVipTask.execute();
		}
	}

	class PurchaseVipTask extends AsyncTask<String, Void, Order> {

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected Order doInBackground(String... params) {
			// The month count is sent as a string, for example "3" for selectVipTime 2, together
			// with the price captured on the click.
			Order order = NetInterface.purchaseVIP(PurchaseVipActivity.this, app.user.getId(), "2",(selectVipTime+1)+"", app.user.getSessionId(), price);
			if (order != null) {
				order.setCost(price);
			}
			return order;
		}

		@Override
		protected void onPostExecute(Order result) {
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					// The buyer and cost are set on the main thread before the order goes to
					// WXPayController.pay, so payment starts right after creation without the
					// chooser dialog.
					result.setBuyer(app.user);
					result.setCost(price);
					WXPayController controller = new WXPayController(PurchaseVipActivity.this);
					controller.pay(result);
				} else {
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
		}
	}
}
