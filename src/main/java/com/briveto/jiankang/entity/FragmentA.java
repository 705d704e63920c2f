/*
 * When its view is created, the fragment posts the type id and session id from its arguments to
 * the exam project list endpoint on a background AsyncTask. It then parses the JSON reply into
 * rows and shows them in a vertical RecyclerView, and tapping a row opens ExamDetailActivity with
 * that row's fields. Every request goes through DoNetWorkTask, which wraps a NetWorkTask in a
 * WorkTask, records it in TaskList and runs it. A progress dialog is shown before each request and
 * dismissed when it ends. onDestroy cancels any unfinished task, and onPostExecute skips the
 * callbacks of a cancelled task.
 */
package com.briveto.jiankang.entity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.R;
import com.briveto.jiankang.activity.ExamDetailActivity;
import com.briveto.jiankang.adapter.RecyclerViewAdapter5;
import com.briveto.jiankang.model.HealthFragmentListProjectListResult;
import com.briveto.jiankang.until.CustomerHttpClient;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.L;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.StreamTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.HttpStatus;
import org.json.JSONException;

public class FragmentA extends Fragment {

    /**
     * Set in onAttach; used as the dialog context and to send the timeout broadcast from the
     * background thread.
     */
    Activity activity;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter5 adapter;
    /**
     * Stays null until the first successful reply; the adapter and the click handler read this
     * same list, so click positions match the rows shown.
     */
    List<HealthFragmentListProjectListResult.RowsBean> list; //数据源
    String projectId = "";
    String type_id = "";
    String sessionid = "";
    ProgressDialog progressDialog;
    WorkTask workTask; //用于调用后台接口的异步类
    final String tag = "BaseFragment";
    /**
     * Every task started is kept here so onDestroy can cancel it; entries are never removed.
     */
    ArrayList<WorkTask> TaskList = new ArrayList<WorkTask>();

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void Change(String toWeb) {
        L.e("调用了change方法");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_a, container, false);
        // The fragment must be created with arguments holding "id" and "sessionid"; with no
        // arguments getArguments returns null and the next line throws.
        Bundle data = getArguments();
        type_id = data.getString("id");
        sessionid = data.getString("sessionid");
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        // Keys and values are paired by index. Task id 0 and the empty tag are only handed back to
        // the callbacks.
        DoNetWorkTask(new NetWorkTask(0, "", "http://api.example:8080/doctor/getExamProjectListByAPP.action", new String[]{"type_id", "sessionid"},
                new String[]{type_id, sessionid},
                new NetWorkTask.OnTaskDoneCallBack() {

                    @Override
                    public void onTaskDoneSucess(String rawRes, int taskId, String taskTag) {
                        L.e(rawRes);
                        // Runs on the main thread, called from onPostExecute, so it can touch the
                        // views directly.
                        HealthFragmentListProjectListResult h = GsonUtil.fromJson(rawRes, HealthFragmentListProjectListResult.class);
                        list = h.getRows();

                        // The adapter is built only after data arrives, so the RecyclerView shows
                        // nothing until then.
                        adapter = new RecyclerViewAdapter5(getActivity(), list);
                        // Must come after the adapter is created, since initEvent dereferences
                        // adapter.
                        initEvent();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                    }

                    @Override
                    public void onTaskDoneFail(String rawRes, int taskId, String taskTag) {
                    }
                }));

        return view;
    }

    private void doCLick() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.e("掉用了onResume");

    }

    private void initEvent() {
        adapter.setOnItemClickListener(new RecyclerViewAdapter5.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                // Position is the adapter's layout position, so it indexes the same list the
                // adapter is showing.
                intent.putExtra("projectId", list.get(position).getProject_id());
                intent.putExtra("next_question_id", list.get(position).getNext_question_id());
                intent.putExtra("desc1", list.get(position).getDesc1());
                intent.putExtra("projectName", list.get(position).getProject_title());
                intent.putExtra("Project_pic", list.get(position).getProject_pic());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
    }

    private void DoNetWorkTask(NetWorkTask netWorkTask) {
        // A new AsyncTask is made on each call because an AsyncTask instance can be executed only
        // once.
        workTask = new WorkTask(netWorkTask);
        TaskList.add(workTask);

        workTask.execute();

    }

    @Override
    public void onDestroy() {
        dismissProcessDialog();
        for (int i = 0; i < TaskList.size(); i++) {
            AsyncTask<? extends Object, ? extends Object, ? extends Object> workTask = TaskList
                    .get(i);
            // cancel(true) may interrupt the background thread, and AsyncTask then calls
            // onCancelled instead of onPostExecute for that task.
            if (workTask != null && workTask.getStatus() != AsyncTask.Status.FINISHED) {
                workTask.cancel(true);
            }
        }
        super.onDestroy();
    }

    /**
     * 显示等待进度条
     */
    public void showProcessDialog(String msg) {
        // Created lazily with the attached activity and then reused for later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * 取消等待进度条
     */
    public void dismissProcessDialog() {
        // Does nothing when the dialog was never created or is already hidden, so onDestroy can
        // call it every time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 用于调用后台接口的异步类
     */
    class WorkTask extends AsyncTask<String, Void, String> {

        NetWorkTask task = null;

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
            String url = task.getUrl();
            String result = null;
            HttpPost httpPost = new HttpPost(url);
            List<NameValuePair> params1 = new ArrayList<NameValuePair>();
            // A key/value count mismatch throws on the background thread before any request is
            // sent.
            if (task.getParamsKey().length != task.getParamsValue().length) {
                throw new IllegalArgumentException("输入的key必须于value数目相同,一一对应");

            } else {
                for (int i = 0; i < task.getParamsKey().length; i++) {
                    params1.add(new BasicNameValuePair(task.getParamsKey()[i], task.getParamsValue()[i]));
                }
                try {
                    HttpEntity entity = new UrlEncodedFormEntity(params1, "utf-8");
                    // the form parameters carry the session id, so only the url is logged
                    LLog.e(tag + "-netInterface->", url);
                    httpPost.setEntity(entity);
                    HttpResponse response = CustomerHttpClient.getHttpClient().execute(httpPost);
                    // Only status 200 sets a result; any other status leaves it null, which
                    // onPostExecute routes to onTaskDoneFail.
                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        byte[] buff = StreamTool.read(response.getEntity().getContent());
                        String raw = new String(buff, Charset.forName("UTF-8"));
                        LLog.e(tag + "-netInterface->", raw);
                        result = raw;
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    // Besides returning null, a timeout sends this broadcast action so that a
                    // receiver can react to it.
                    activity.sendBroadcast(new Intent("com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT"));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return result;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // A cancelled task leaves the dialog and callbacks alone, since onDestroy has already
            // dismissed the dialog.
            if (!isCancelled()) {
                FragmentA.this.dismissProcessDialog();
                if (result != null) {
                    try {
                        // The success callback can throw JSONException, which is printed and not
                        // passed on to onTaskDoneFail.
                        task.getOnTaskDoneCallBack().onTaskDoneSucess(result, task.getId(), task.getTag());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    task.getOnTaskDoneCallBack().onTaskDoneFail(result, task.getId(), task.getTag());
                }
                super.onPostExecute(result);
            }
        }

    }
}
