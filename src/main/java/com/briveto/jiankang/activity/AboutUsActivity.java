/*
 * Shows an "about" page whose HTML comes from the server. initView builds a WebView inside the
 * layout's container and starts WorkTask. WorkTask calls NetInterface.getAboutUs off the main
 * thread, wraps the returned fragment in a fixed page shell and loads it into that WebView, or
 * shows a failure toast when the result is null. myWebView is shared by initView, the task and
 * onDestroy, which releases it.
 */
package com.briveto.jiankang.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

public class AboutUsActivity extends BaseActivity {
    /**
     * Holds the latest fetch task so getDate can tell whether a request is still in flight.
     */
    AboutUsActivity.WorkTask workTask;
    WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initTitle(CustomTitleBar titleBar) {
        TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.title_c_textview, null);
        title.setText("关于");
        titleBar.setCenterView(title);
        View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
        titleBar.setLeftView(back);

        titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Calls the superclass back handling directly, bypassing any override of
                // onBackPressed in this class.
                AboutUsActivity.super.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    protected void initView(RelativeLayout mContentView) {
        setMyContentView(R.layout.activity_about_us);
        RelativeLayout content_RL = (RelativeLayout) findViewById(R.id.web_view_container);
        // 实例化WebView
        myWebView = new WebView(this);
        // 设置默认编码
        myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The params come from LinearLayout but are passed to a RelativeLayout; fill-parent on
        // both axes makes the WebView cover the container.
        @SuppressWarnings("deprecation")
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // 设置背景
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        // The wide viewport lets the page's viewport meta tag set the layout width, and overview
        // mode zooms out to fit that width on screen.
        myWebView.getSettings().setUseWideViewPort(true);//关键点
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.setScrollbarFadingEnabled(false);
        content_RL.addView(myWebView, p);
        // 禁止获得焦点
        myWebView.setFocusable(false);
        // 禁用越界滚动
        myWebView.setOverScrollMode(myWebView.OVER_SCROLL_NEVER);
        // Runs only after myWebView is created and attached, because onPostExecute loads the
        // result into it.
        getDate();
    }

    @Override
    protected void onDestroy() {
        // Detaches child views and frees the WebView before the activity itself is torn down.
        myWebView.removeAllViews();
        myWebView.destroy();
        super.onDestroy();
    }

    private void getDate() {
        // Only a RUNNING task blocks a new request; any other state replaces workTask with a fresh
        // task.
        if (workTask != null && workTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        } else {
            workTask = new WorkTask();
            TaskList.add(workTask);
            workTask.execute();
        }
    }

    class WorkTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // A null return marks failure, which onPostExecute turns into the toast.
            return NetInterface.getAboutUs(AboutUsActivity.this, app.user);
        }

        @Override
        protected void onPostExecute(String result) {
            if (isCancelled()) {
                return;
            }
            dismissProcessDialog();
            if (result != null) {
                StringBuffer sb = new StringBuffer(
                        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" /><meta content=\"telephone=no\" name=\"format-detection\" /><meta content=\"email=no\" name=\"format-detection\" /><style type=\"text/css\">a,button,input{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }</style><style type=\"text/css\">td {border-style: solid;}</style></head><body></body></html>");
                // The fragment goes just before the closing body tag, so it inherits the shell's
                // viewport and style rules; a result of "<p>Hi</p>" yields
                // "...<body><p>Hi</p></body></html>".
                int end = sb.indexOf("</body>");
                sb.insert(end, result);
                // Loads the assembled string as UTF-8 HTML with an empty base URL.
                myWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
            } else {
                Toast.makeText(getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }
}
