/*
 * Holds one request's id, tag, url, parameters and callback, and the getters return them unchanged
 * to the code that runs the request. The second constructor wraps an OnResponse as an
 * OnTaskDoneCallBack.
 */
package com.briveto.jiankang;

import org.json.JSONException;

/**
 * One form POST for a screen's WorkTask to run: the url, the parameter names and values (paired by
 * index), and the callback that gets the answer with the task's id and tag.
 */
public class NetWorkTask {

	public interface OnTaskDoneCallBack {
		/** The server answered; result is its text. */
		void onTaskDoneSucess(String result, int taskId, String taskTag) throws JSONException;

		/** No answer came: result is null. */
		void onTaskDoneFail(String result, int taskId, String taskTag);
	}

	private final int id;
	private final String tag;
	private final String url;
	private final String[] paramsKey;
	private final String[] paramsValue;
	private final OnTaskDoneCallBack onTaskDoneCallBack;

	public NetWorkTask(int id, String tag, String url, String[] paramsKey, String[] paramsValue,
			OnTaskDoneCallBack onTaskDoneCallBack) {
		this.id = id;
		this.tag = tag;
		this.url = url;
		this.paramsKey = paramsKey;
		// The arrays are kept as given, so a caller who changes them afterwards changes the
		// request.
		this.paramsValue = paramsValue;
		this.onTaskDoneCallBack = onTaskDoneCallBack;
	}

	/** The same request with both outcomes handed to one OnResponse as an MResult. */
	public NetWorkTask(int id, String tag, String url, String[] paramsKey, String[] paramsValue,
			final OnResponse<MResult> onResponse) {
		this(id, tag, url, paramsKey, paramsValue, new OnTaskDoneCallBack() {
			@Override
			public void onTaskDoneSucess(String result, int taskId, String taskTag) {
				// result is the raw answer text; the task's id and tag are not passed on.
				onResponse.doOnOK(new MResult(200, result, null));
			}

			@Override
			public void onTaskDoneFail(String result, int taskId, String taskTag) {
				// Failures also arrive through doOnOK; callers tell them apart by state -1 and
				// null data.
				onResponse.doOnOK(new MResult(-1, null, "网络不给力"));
			}
		});
	}

	public int getId() {
		return id;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	public String[] getParamsKey() {
		return paramsKey;
	}

	public String[] getParamsValue() {
		return paramsValue;
	}

	public OnTaskDoneCallBack getOnTaskDoneCallBack() {
		return onTaskDoneCallBack;
	}
}
