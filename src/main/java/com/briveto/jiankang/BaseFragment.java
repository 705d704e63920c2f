/*
 * Runs form-encoded HTTP POST requests off the UI thread for fragments that extend it, with a
 * shared progress dialog. DoNetWorkTask wraps a NetWorkTask in a WorkTask, records it in TaskList
 * and starts it. onPreExecute shows the dialog. doInBackground pairs the task's keys and values,
 * posts them through the shared client and returns the body text only on HTTP 200. onPostExecute
 * hides the dialog and calls the task's success or fail callback. onAttach must have run first,
 * since the dialog and the timeout broadcast both use the stored activity, and onDestroy cancels
 * every task still running.
 */
package com.briveto.jiankang;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class BaseFragment extends Fragment {
	final String tag = "BaseFragment";
	Activity activity;
	/**
	 * Created on first use and shared by all tasks, so the first task to finish hides it even
	 * while others are still running.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds only the most recently started task; TaskList keeps every one so onDestroy can cancel
	 * them all.
	 */
	WorkTask workTask;
	/**
	 * Entries are never removed, so finished tasks stay here until the fragment is destroyed.
	 */
	ArrayList<WorkTask> TaskList = new ArrayList<WorkTask>();

	

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	
	protected void DoNetWorkTask(NetWorkTask netWorkTask) {
		this.workTask = new WorkTask(netWorkTask);
		this.TaskList.add(workTask);
		workTask.execute();
	}

	

	@Override
	public void onDestroy() {
		dismissProcessDialog();
		for (int i = 0; i < this.TaskList.size(); i++) {
			AsyncTask<? extends Object, ? extends Object, ? extends Object> task = TaskList
					.get(i);
			// cancel(true) may interrupt the running request, and a cancelled AsyncTask calls
			// onCancelled instead of onPostExecute, so no callback reaches a destroyed fragment.
			if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
				task.cancel(true);
			}
		}
		super.onDestroy();
	}

	/*
	 * 
	 * -------------------------------------------------------------------
	 * 
	 * |		
	 * 
	 * |工作型asyncTask
	 * 
	 * |-------------------------------------------------------------------
	 */
	class WorkTask extends AsyncTask<String, Void, String> {
		NetWorkTask task;

		public WorkTask(NetWorkTask task) {
			this.task = task;
		}

		@Override
		protected void onPreExecute() {
			BaseFragment.this.showProcessDialog("处理中...");
			super.onPreExecute();
		}

		
		protected String doInBackground(String... params) {
			String responseDate = null;
			String url = task.getUrl();
			HttpPost httpPost = new HttpPost(url);

			// 创建参数对
			ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();
			// Keys and values are matched by index, so keys {"a","b"} with values {"1"} throw here
			// before any request is sent.
			if (task.getParamsKey().length != task.getParamsValue().length) {
				throw new IllegalArgumentException("输入的key必须于value数目相同,一一对应");
			} else {
				for (int i = 0; i < task.getParamsKey().length; i++) {
					params1.add(new BasicNameValuePair(task.getParamsKey()[i],
							task.getParamsValue()[i]));
				}
			}
			try {
				// With keys {"id","name"} and values {"7","a b"} the body becomes id=7&name=a+b.
				HttpEntity entity = new UrlEncodedFormEntity(params1, "utf-8");
				// Reads the encoded body only to log it; this entity is repeatable and hands out a
				// fresh stream on each getContent call, so the POST still sends the full body.
				byte[] bs = new byte[entity.getContent().available()];
				entity.getContent().read(bs);
				LLog.e("BaseFragment-netInterface->", url + "?"
						+ new String(bs));
				httpPost.setEntity(entity);
				HttpResponse response = CustomerHttpClient.getHttpClient()
						.execute(httpPost);
				// Any status other than 200 returns null, which routes to the fail callback; the
				// body of a non-200 response is consumed so the connection can be reused.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					byte[] buff = StreamTool.read(response.getEntity()
							.getContent());
					String str = new String(buff, Charset.forName("UTF-8"));
					LLog.e("BaseFragment-netInterface->", str);// 打印返回的字符串
					responseDate = str;
				} else if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {//超时提醒对话框
				e.printStackTrace();
				activity.sendBroadcast(new Intent(
						"com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			return responseDate;
		}

		protected void onPostExecute(String result) {
			// Guards against a task that was cancelled but still finished.
			if (!this.isCancelled()) {
				BaseFragment.this.dismissProcessDialog();
				if (result != null) {
					try {
						task.getOnTaskDoneCallBack().onTaskDoneSucess(result,
								task.getId(), task.getTag());
					} catch (JSONException e) {
						// parse errors in the callback are ignored
					}
				} else {
					// The result passed here is always null.
					task.getOnTaskDoneCallBack().onTaskDoneFail(result,
							task.getId(), task.getTag());
				}

				super.onPostExecute(result);
			}
		}
	}

	/*
	 * 
	 * -------------------------------------------------------------------
	 * 
	 * |		
	 * 
	 * |进度对话框
	 * 
	 * |-------------------------------------------------------------------
	 */
	public void showProcessDialog(String str) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
		}
		progressDialog.setMessage(str);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public void dismissProcessDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
