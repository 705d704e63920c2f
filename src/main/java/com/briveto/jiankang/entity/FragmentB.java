/*
 * Shows an HTML fragment inside a transparent WebView that is built in code, and opens a
 * one-button tip dialog when the description text is tapped. onCreateView creates the WebView,
 * wraps the fragment held in web into a fixed HTML page and loads it. Change swaps in new HTML and
 * reloads the same WebView, so it works only after onCreateView has run. The web and time fields
 * carry state across view recreations, and onDestroy releases the WebView.
 */
package com.briveto.jiankang.entity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briveto.jiankang.R;
import com.briveto.jiankang.until.L;

public class FragmentB extends Fragment {

    public TextView health_plan_desc;

    public RelativeLayout WV_container;

    public WebView myWebView;

    /**
     * Holds the current HTML body fragment that is shown, taken from the arguments or from Change.
     */
    public String web;

    public String web1;

    /**
     * Counts how many times the view has been created; only the first creation reads the "data"
     * argument.
     */
    public int time = 0;


    public void Change(String str) {
        L.e("调用了change方法");
        // Keeps the new fragment so that a later onCreateView, with time above zero, reloads it
        // and not the original argument.
        web = str;

        myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //背景颜色
        myWebView.setBackgroundColor(Color.parseColor("#00000000"));
        //自适应屏幕
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.setFocusable(false);
        // 取消顶部和底部的阴影
        myWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //隐藏滚动条
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setHorizontalScrollBarEnabled(false);


        // Wraps the fragment in the same page skeleton that onCreateView uses, so both loads
        // render the same way.
        StringBuffer webData = new StringBuffer();
        webData.append("<!DOCTYPE html><html><head>");
        webData.append("<meta charset=\"utf-8\">");
        webData.append("<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" />");
        webData.append("<meta content=\"telephone=no\" name=\"format-detection\" />");
        webData.append("<meta content=\"email=no\" name=\"format-detection\" />");
        webData.append("<style type=\"text/css\">*{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }img{ width: 100%;}</style>");
        webData.append("</head><body></body></html>");
        // Puts the fragment just before the closing body tag, inside an otherwise empty body; a
        // null web is inserted as the text "null".
        webData.insert(webData.indexOf("</body>"), web);
        // The empty base URL and history URL load the page as inline data rather than from a
        // location.
        myWebView.loadDataWithBaseURL("", webData.toString(), "text/html", "UTF-8", "");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_b, container, false);
        // On first creation the arguments must exist and hold "data", or getArguments() fails;
        // later creations keep whatever web already holds.
        if (time == 0){
            web = getArguments().getString("data");
        }
        L.e(web);

        L.e("新的...调用了onCreateView------------>zzZ");
        health_plan_desc = (TextView) view.findViewById(R.id.health_plan_desc);
        health_plan_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is a disclaimer saying the health plan is for reference only and is not
                // a diagnosis.
                String mgs = "本评测报告中分析及推荐的内容仅供参考，因为各人的体质和身体状况不同，所以健康方案仅作为参考，不能作为诊断及治疗的根本。请以实际情况为准。";
                showCustomTipDialog("温馨提示",mgs,"我知道了",0);
            }
        });

        WV_container = (RelativeLayout) view.findViewById(R.id.web_view_container);

        // Created with the activity context and added below, with full width and content-wrapping
        // height, so the container grows with the page.
        myWebView = new WebView(getActivity());
        //这是新控件的设置
        myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        //背景颜色
        myWebView.setBackgroundColor(Color.parseColor("#00000000"));
        //自适应屏幕
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        //将新建的web放到relativeLayout上
        WV_container.addView(myWebView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        myWebView.setFocusable(false);
        // 取消顶部和底部的阴影
        myWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //隐藏滚动条
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setHorizontalScrollBarEnabled(false);


        StringBuffer webData = new StringBuffer();
        webData.append("<!DOCTYPE html><html><head>");
        webData.append("<meta charset=\"utf-8\">");
        // Fixes the scale at 1.0 and turns off user zoom. The next two tags stop phone numbers and
        // email addresses from becoming links.
        webData.append("<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0;\" name=\"viewport\" />");
        webData.append("<meta content=\"telephone=no\" name=\"format-detection\" />");
        webData.append("<meta content=\"email=no\" name=\"format-detection\" />");
        // Hides the tap highlight and stretches images to the page width.
        webData.append("<style type=\"text/css\">*{-webkit-tap-highlight-color: rgba(0,0,0,0);-webkit-tap-highlight-color: transparent; }img{ width: 100%;}</style>");
        webData.append("</head><body></body></html>");
        webData.insert(webData.indexOf("</body>"), web);
        myWebView.loadDataWithBaseURL("", webData.toString(), "text/html", "UTF-8", "");
        // Counted only after a full build, so the next creation skips the argument lookup.
        time ++ ;
        return view;

    }

    /**
     * The layout must contain views with ids title, tip_msg and ok_btn, or the lookups below
     * return null.
     */
    public void showCustomTipDialog(String title, String msg, String okBtnTxt, final int dialogType) {
        final Dialog customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.tip_dialog);

        TextView titleTxt = (TextView) customDialog.findViewById(R.id.title);
        titleTxt.setText(title);
        TextView contentTxt = (TextView) customDialog.findViewById(R.id.tip_msg);
        contentTxt.setText(msg);
        Button okBtn = (Button) customDialog.findViewById(R.id.ok_btn);
        okBtn.setVisibility(View.VISIBLE);


        okBtn.setText(okBtnTxt);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        // A touch outside the dialog no longer closes it, so it is closed with the button.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches child views before destroy() frees the WebView's resources. This needs
        // myWebView to be set by onCreateView.
        myWebView.removeAllViews();
        myWebView.destroy();
        super.onDestroy();
    }

    /**
     * Only calls the superclass; it adds no behaviour of its own.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
