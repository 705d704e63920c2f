/*
 * Counterpart of the plain-Activity base class built on FragmentActivity, so screens can host
 * fragments. onCreate loads the common layout, passes the title bar and the content container to
 * the subclass hooks, and registers a receiver for the tip-dialog and network-timeout broadcasts,
 * which it handles only while resumed. Dialog buttons call the overridable DoAfterDialogDismiss
 * hooks. DoNetWorkTask posts form data on a WorkTask behind the shared progress dialog and reports
 * the body to the NetWorkTask callback; onDestroy unregisters the receiver and cancels tasks still
 * running.
 */
package com.briveto.jiankang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.briveto.jiankang.ui.AlignTextView;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.HttpStatus;
import org.json.JSONException;

public abstract class BaseActivity1 extends FragmentActivity{

	/**
	 * Assigned in onCreate and nulled in onDestroy.
	 */
	public JKSHApplication app;
	protected IntentFilter intentFilter;
	ProgressDialog progressDialog;
	/**
	 * Only the latest task; TaskList keeps every task started on this screen.
	 */
	WorkTask workTask;
	/**
	 * Never emptied; onDestroy cancels each entry whose status is not FINISHED.
	 */
	protected ArrayList<AsyncTask<? extends Object, ? extends Object,? extends Object>> TaskList = new ArrayList<AsyncTask<? extends Object, ? extends Object,? extends Object>>();
	protected CustomTitleBar titleBar;
	protected RelativeLayout mContentView;
	/**
	 * Flipped on in onResume and off in onPause; gates onMyReceive.
	 */
	private boolean canSee = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (JKSHApplication) getApplication();
		intentFilter = new IntentFilter();
		// Filling the filter first lets an overriding addAction register extra actions.
		addAction(intentFilter);
		// Android 13+ requires an export flag; the non-exported receiver still gets broadcasts
		// sent from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, intentFilter);
		}
		// Must run before the lookups; the title hook runs before the content hook.
		setContentView(R.layout.activity_base);
		titleBar = (CustomTitleBar) this.findViewById(R.id.title_bar);
		initTitle(titleBar);
		mContentView = (RelativeLayout) this.findViewById(R.id.content_view);
		initView(mContentView);
	}
	
	@Override
	protected void onResume() {
		canSee = true;
		JPushInterface.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		canSee = false;
		JPushInterface.onPause(this);
		super.onPause();
	}
	
	protected abstract void initView(RelativeLayout layout);

	protected abstract void initTitle(CustomTitleBar titleBar);

	/**
	 * Overrides should call super to keep both default actions.
	 */
	protected void addAction(IntentFilter filter) {
		filter.addAction("com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG");
		filter.addAction("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT");
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onMyReceive(context, intent);
		}
	};

	/**
	 * Nothing is shown while paused; broadcasts received then are lost. A missing "msg_status"
	 * extra becomes -1.
	 */
	protected void onMyReceive(Context context, Intent intent) {
		if(canSee){
			if (intent.getAction().equals("com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG")) {
				String msg = intent.getStringExtra("msg");
				final int status = intent.getIntExtra("msg_status", -1);
				showTipDialog(msg, status);
			}else if (intent.getAction().equals("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT")) {
				Toast.makeText(this.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	public void setMyContentView(int id){
		// Inflates with the activity context; each call stacks another full-size child, and
		// getMyContentView returns only child 0 (null when empty).
		View v = LayoutInflater.from(this).inflate(id,null);
		mContentView.addView(v,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
	public View getMyContentView(){
		return mContentView.getChildAt(0);
	}

	/**
	 * Cannot be closed by an outside tap; the positive button dismisses it and forwards status to
	 * the one-argument hook.
	 */
	public void showTipDialog(String msg,final int status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DoAfterDialogDismiss(status);
			}
		});
		AlertDialog dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 自定义dialog,没有标题
	 * @param title
	 * @param msg
	 * @param btnTxt
	 * @param status
	 */
	public void showCustomTipDialog(String title , String msg,String btnTxt,final int status) {
		// tip_dialog must provide title, tip_msg and ok_btn views for the casts and setters below.
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.tip_dialog);
		TextView tit = (TextView) d.findViewById(R.id.title);
		tit.setText(title);
		AlignTextView content = (AlignTextView) d.findViewById(R.id.tip_msg);
		content.setAlign(AlignTextView.Align.ALIGN_LEFT);
		content.setText(msg);
		Button btn = (Button) d.findViewById(R.id.ok_btn);
		btn.setText(btnTxt);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				d.dismiss();
				DoAfterDialogDismiss(status);
			}
		});
		d.setCanceledOnTouchOutside(false);
		d.show();
	}
	
	/**
	 * 自定义dialog,无标题
	 * @param title
	 * @param msg内容
	 * @param btnTxt 按钮文本
	 * @param status 传一个状态码不用传data时是整个程序的状态码
	 * @param data 传入数据
	 */
	public void showCustomTipDialog(String title , String msg,String btnTxt,final int status,final Bundle data) {
		// Like the four-argument version, but the button passes status and data to the
		// two-argument hook.
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.tip_dialog);
		TextView tit = (TextView) d.findViewById(R.id.title);
		tit.setText(title);
		AlignTextView content = (AlignTextView) d.findViewById(R.id.tip_msg);
		content.setAlign(AlignTextView.Align.ALIGN_LEFT);
		content.setText(msg);
		Button btn = (Button) d.findViewById(R.id.ok_btn);
		btn.setText(btnTxt);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				d.dismiss();
				DoAfterDialogDismiss(status,data);
			}
		});
		d.setCanceledOnTouchOutside(false);
		d.show();
	}
	
	/**
	 * No-op defaults for subclasses to override.
	 */
	public void DoAfterDialogDismiss(int status){
		
	}
	public void DoAfterDialogDismiss(int status,Bundle data){
		
	}

	/*
	 * 显示正在处理的对话框
	 */
	public void showProcessDialog(String text) {
		// Lazily created and shared by all WorkTasks, so the first task to finish hides it even if
		// others are still running.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(text);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/*
	 * 隐藏正在处理的对话框
	 */
	public void dismissProcessDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
		app = null;
		dismissProcessDialog();
		for (int i = 0; i < TaskList.size(); i++) {
			AsyncTask<? extends Object, ? extends Object, ? extends Object> t = TaskList.get(i);
			if (t != null) {
				if(t.getStatus() != AsyncTask.Status.FINISHED){
					// Interrupting cancel; onPostExecute is then skipped, so callbacks never reach
					// a destroyed screen.
					t.cancel(true);
				}
			}
		}
		super.onDestroy();
	}
	
	/**
	 * Call on the main thread; AsyncTask.execute and the progress dialog both need it.
	 */
	protected void DoNetWorkTask(NetWorkTask netWorkTask){
		workTask = new WorkTask(netWorkTask);
		TaskList.add(workTask);
		workTask.execute();
	}

	class WorkTask extends AsyncTask<String, Void, String> {
		NetWorkTask task;

		public WorkTask(NetWorkTask netWorkTask) {
			task = netWorkTask;
		}

		@Override
		protected void onPreExecute() {
			showProcessDialog("处理中...");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String url = this.task.getUrl();
			String result = null;
			HttpPost httpPost = new HttpPost(url);
            ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
            // Outside the try, so this escapes the catch blocks; 3 keys with 2 values throws.
            if (this.task.getParamsKey().length != this.task.getParamsValue().length) {
				throw new IllegalArgumentException("输入的key必须于value数目相同,一一对应");
			}
            for (int i = 0; i < this.task.getParamsKey().length; i++) {
				String key = this.task.getParamsKey()[i];
				String value = this.task.getParamsValue()[i];
				postParams.add(new BasicNameValuePair(key , value));
			}
			try {
				// E.g. {"q"} and {"a b"} encode to "q=a+b" in UTF-8.
				HttpEntity entity = new UrlEncodedFormEntity(postParams, "UTF-8");
				// The form entity is string-backed, so reading it here for the log still leaves a
				// fresh stream for the send.
				int temp = entity.getContent().available();
				byte[] buffer = new byte[temp];
				entity.getContent().read(buffer);
				LLog.e("netInterface", "--------------------http begin-------------------------------");
				LLog.e("BaseActivity-netInterface->", url+"?"+new String(buffer));
				LLog.e("netInterface", "--------------------http begin-------------------------------");
				httpPost.setEntity(entity);
				HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
				// Non-200 responses discard their body and leave result null.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					InputStream input = response.getEntity().getContent();
					byte[] datas = StreamTool.read(input);
					String msg = new String(datas, Charset.forName("UTF-8"));
					LLog.e("netInterface", "--------------------http end------------------------------");
					LLog.e("BaseActivity-netInterface->", msg);
					LLog.e("netInterface", "--------------------http end------------------------------");
					result = msg;
				} else if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				// The receiver turns this into a toast only while the screen is visible.
				sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A cancelled task does nothing here; otherwise the dialog is hidden, then a non-null
			// body goes to onTaskDoneSucess and null goes to onTaskDoneFail.
			if (!isCancelled()) {
				dismissProcessDialog();
				if (result != null) {
					try {
						this.task.getOnTaskDoneCallBack().onTaskDoneSucess(result, this.task.getId(),this.task.getTag());
					} catch (JSONException e) {
						e.printStackTrace();
						// A JSONException while handling success downgrades the same text to a
						// failure report.
						this.task.getOnTaskDoneCallBack().onTaskDoneFail(result, this.task.getId(),this.task.getTag());
					}
				}else {
					this.task.getOnTaskDoneCallBack().onTaskDoneFail(result, this.task.getId(),this.task.getTag());
				}
				super.onPostExecute(result);
			}
		}
	}
}
