/*
 * Shows one doctor, passed in through the launching intent, as a header with photo, fees,
 * availability and description, above a list of comments on that doctor; a title-bar icon collects
 * or uncollects the doctor. Tapping the message or phone consultation entry asks the server, on a
 * background task, for the user's conversation with this doctor. An open conversation (status 0)
 * goes straight to ChatActivity or PhoneAskActivity, and an unpaid one (status 1) shows a fee
 * prompt that can start WXPayController payment. The checked conversation is kept in a field so
 * that the broadcast receiver, on the pay-success action, can open the screen that matches its
 * type. Each network call runs in its own AsyncTask, started only when none of that kind is
 * running, and its UI result is applied in onPostExecute unless the task was cancelled.
 */
package com.briveto.jiankang.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ui.CircleImageView;
import com.talvalia.pay.wxpay.WXPayController;
import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.Conversation;
import com.briveto.jiankang.entity.Doctor;
import com.briveto.jiankang.entity.DoctorComment;
import com.briveto.jiankang.entity.Order;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;
import com.briveto.jiankang.ui.CustomTitleBar.TitleClickListener;
import com.briveto.jiankang.ui.RefreshListView;
import com.briveto.jiankang.until.LLog;
import com.briveto.jiankang.until.TimeFormatUntil;

import java.util.ArrayList;

/**
 * 医生详情
 */
public class DoctorDetailActivity extends BaseActivity implements
        RefreshListView.OnLoadMoreListener, OnClickListener,
        OnItemClickListener {
    /**
     * Log tag passed to LLog in the pay-method listener.
     */
    final String tag = "DoctorDetailActivity";
    /**
     * Comes from the "doctor" intent extra; its collect flag is changed by the collect tasks and
     * the object is handed back to the caller on the title's back click.
     */
    Doctor doctor;
    RefreshListView refreshListView;
    CommentAdapter adapter;
    /**
     * Replaced as a whole by GetCommentListTask, never appended to; CommentAdapter and onItemClick
     * both read this field directly.
     */
    ArrayList<DoctorComment> comments = new ArrayList<DoctorComment>();
    /**
     * Last conversation returned by either check task; the pay broadcast receiver reads its type
     * and id, so it stays null until a check has succeeded.
     */
    Conversation conversation;// 会话
    /**
     * Set in initTitle and updated by the collect and uncollect tasks so the icon follows
     * doctor.isCollect().
     */
    ImageView collectIV;// 收藏按钮

    /************************************************************************************************/
    // 异步操作
    GetCommentListTask getCommentListTask;// 获取评论
    /**
     * Each handle keeps the latest task of its kind so its starter method can tell whether one is
     * still RUNNING.
     */
    CollectDoctorTask collectDoctorTask;// 收藏医生
    UnCollectDoctorTask UncollectDoctorTask;// 取消收藏医生
    CheckCoversationsStatusTask checkCoversationsStatusTask; // 检测会话状态，是否免费
    CheckPhoneCoversationsStatusTask checkPhoneCoversationsStatusTask; // 检测会话状态，是否免费

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The doctor is read before super.onCreate, so the field is already set if the base setup
        // calls initTitle or initView, both of which dereference it; a missing extra leaves it
        // null.
        Intent intent = getIntent();
        doctor = (Doctor) intent.getSerializableExtra("doctor");
        super.onCreate(savedInstanceState);
        // The receiver listens for the two pay-result actions named under WXPayController, one for
        // success and one for failure.
        IntentFilter filter = new IntentFilter("com.talvalia.pay.wxpay.WXPayController.PAY_SUCCESS");
        filter.addAction("com.talvalia.pay.wxpay.WXPayController.PAY_FAIL");
        // From API 33 (TIRAMISU) a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the receiver must be removed before the
        // activity is destroyed or it stays registered against a dead context.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void initTitle(CustomTitleBar titleBar) {
        TextView center = (TextView) LayoutInflater.from(
                getApplicationContext()).inflate(R.layout.title_c_textview,
                null);
        center.setText("医生详情");
        titleBar.setCenterView(center);

        View back = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.title_back, null);
        titleBar.setLeftView(back);

        View right = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.title_rl_image, null);
        collectIV = (ImageView) right.findViewById(R.id.title_icon);
        // The icon shows the collect state as it was when the title was built; later changes come
        // only from the collect tasks' onPostExecute.
        if (doctor.isCollect()) {
            collectIV.setImageResource(R.drawable.title_collect);
        } else {
            collectIV.setImageResource(R.drawable.title_un_collect);
        }
        titleBar.setRightView(right);
        titleBar.setOnTitleListener(new TitleClickListener() {

            @Override
            public void onRightClick(View view) {
                // A null user id means nobody is logged in, so the tap opens LoginActivity and
                // nothing is collected.
                if (app.user.getId() == null) {// 未登录
                    Intent intent = new Intent(DoctorDetailActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {// 已经登录
                    // The current flag decides the direction: a collected doctor is uncollected
                    // and an uncollected one is collected.
                    if (doctor.isCollect()) {
                        UnCollectDoctor();
                    } else {
                        collectDoctor();
                    }

                }

            }

            @Override
            public void onLeftClick(View view) {

                // Returns the doctor, with its possibly changed collect flag, as RESULT_OK, so the
                // caller can update its own copy before the activity closes through
                // super.onBackPressed.
                Intent data = new Intent();
                data.putExtra("doctor", doctor);
                setResult(RESULT_OK, data);
                DoctorDetailActivity.super.onBackPressed();
            }
        });

    }

    @Override
    protected void initView(RelativeLayout mContentView) {
        // The layout must be set before findViewById can find the comment list.
        setMyContentView(R.layout.activity_doctor_detail);
        refreshListView = (RefreshListView) findViewById(R.id.doctor_comment_rlv);
        View headView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.doctor_detail_hv, null);
        CircleImageView headShow = (CircleImageView) headView
                .findViewById(R.id.head_show);
        // The photo is loaded through the app-wide image loader with the shared display options.
        app.IMAGE_LOADER.displayImage(doctor.getHeadShow(), headShow,
                app.displayImageOptions);
        TextView name = (TextView) headView.findViewById(R.id.name);
        name.setText(doctor.getName());
        TextView cost = (TextView) headView.findViewById(R.id.cost);
        // Builds both fees into one line; for example a message cost of 10 and a phone cost of 30
        // give "留言费用: ￥10元/次   电话咨询: ￥30元/次".
        cost.setText("留言费用: ￥" + doctor.getMsgCost() + "元/次   电话咨询: ￥"
                + doctor.getPhoneCost() + "元/次");
        TextView tuwenStatus = (TextView) headView
                .findViewById(R.id.tu_wen_zi_xun);
        RelativeLayout askDoctor = (RelativeLayout) headView
                .findViewById(R.id.ask_docter_rl);
        askDoctor.setOnClickListener(DoctorDetailActivity.this);
        // Status 1 shows the text-consultation label. The entry itself stays visible and clickable
        // either way, and INVISIBLE hides only the label while keeping its layout space.
        if (doctor.getStatus() == 1) {
            askDoctor.setVisibility(View.VISIBLE);
            tuwenStatus.setVisibility(View.VISIBLE);
        } else {
            askDoctor.setVisibility(View.VISIBLE);
            tuwenStatus.setVisibility(View.INVISIBLE);
        }
        TextView dianhuaStatus = (TextView) headView
                .findViewById(R.id.dian_hua_zi_xun);
        RelativeLayout askDoctor2 = (RelativeLayout) headView
                .findViewById(R.id.phone_ask_docter_rl);
        askDoctor2.setOnClickListener(DoctorDetailActivity.this);
        // Same rule for the phone entry, driven by getPhone_staus(): 1 shows the label, and any
        // other value hides it without hiding the clickable row.
        if (doctor.getPhone_staus() == 1) {
            askDoctor2.setVisibility(View.VISIBLE);
            dianhuaStatus.setVisibility(View.VISIBLE);
        } else {
            dianhuaStatus.setVisibility(View.INVISIBLE);
            askDoctor2.setVisibility(View.VISIBLE);
        }

        RelativeLayout doctorTime = (RelativeLayout) headView
                .findViewById(R.id.doctor_time);
        // The time row opens DiagnosisTimeActivity for this doctor and needs no login.
        doctorTime.setOnClickListener(DoctorDetailActivity.this);

        TextView desc = (TextView) headView.findViewById(R.id.doctor_desc);
        // Both null and empty descriptions fall back to the placeholder text.
        if (TextUtils.isEmpty(doctor.getDesc())) {
            desc.setText("暂无简介");
        } else {
            desc.setText(doctor.getDesc());
        }
        // Added as a list header, the doctor panel takes list position 0, which shifts every
        // comment position by one in onItemClick.
        refreshListView.addNewHeadView(headView);
        adapter = new CommentAdapter();
        refreshListView.setAdapter(adapter);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setonLoadMoreListener(this);
        // The first page is requested right away by calling onLoadMore directly, so the comments
        // load without waiting for a scroll.
        onLoadMore();

    }

    @Override
    public void onClick(View v) {
        // Both consultation entries need a logged-in user; the diagnosis-time row does not.
        switch (v.getId()) {
            case R.id.ask_docter_rl:
                if (app.user.getId() == null) {// 未登录
                    Intent intent = new Intent(DoctorDetailActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {// 已经登录
                    // The check task decides whether to open the chat directly or ask for payment
                    // first.
                    checkCoversationsStatus();
                }
                break;
            case R.id.phone_ask_docter_rl:
                if (app.user.getId() == null) {// 未登录
                    Intent intent = new Intent(DoctorDetailActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {// 已经登录
                    checkPhoneCoversationsStatus();
                }
                break;
            case R.id.doctor_time:
                // The doctor is passed under the key "Doctor", the simple class name, which is the
                // same key used for every screen opened from here.
                Intent intent = new Intent(this, DiagnosisTimeActivity.class);
                intent.putExtra(Doctor.class.getSimpleName(), doctor);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Id of the radio button last checked in the pay-select dialog. It stays -1 until one is
     * checked, and then the OK button only dismisses the dialog. As a field, it keeps its value
     * across dialog openings.
     */
    private int payMethod = -1;

    /**
     * Builds a title-less dialog that offers pay methods for the given conversation; only the
     * wechatpay choice starts a payment.
     */
    private void showPaySelectDialog(final Conversation conversation) {

        final Dialog dialog = new Dialog(DoctorDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(this).inflate(R.layout.pay_select_dialog,
                null);

        dialog.setContentView(v);
        Button close = (Button) v.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        RadioGroup paySelector = (RadioGroup) v.findViewById(R.id.pay_select);
        paySelector
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        LLog.e(tag, "onCheckedChanged");
                        // The checked button id is stored so the OK handler can switch on it
                        // later.
                        payMethod = checkedId;
                        // Copies the checked state into each child's selected state, so selector
                        // drawables highlight only the chosen option.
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
                conversation.getCost();
                dialog.dismiss();
                // Alipay and unionpay only show a "not supported" toast; a payMethod that matches
                // no case, such as -1, does nothing.
                switch (payMethod) {
                    case R.id.alipay:
                        Toast.makeText(getApplicationContext(), "暂时不支持该支付方式", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.unionpay:
                        Toast.makeText(getApplicationContext(), "暂时不支持该支付方式", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.wechatpay:
                        // The progress dialog stays up until the receiver gets a success or
                        // failure broadcast and dismisses it.
                        showProcessDialog("微信支付中...");
                        // The order carries only the buyer and the server-issued order number of
                        // the conversation; no amount is set here.
                        Order order = new Order();
                        order.setBuyer(app.user);
                        order.setNo(conversation.getOrderNo());  //设置订单号
                        WXPayController controller = new WXPayController(
                                DoctorDetailActivity.this);
                        controller.pay(order);
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onLoadMore() {
        getCommentList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, CustomEvaluationActivity.class);
        // Subtracts one for the header view at position 0; tapping the first comment gives
        // position 1, so comments.get(0) is used.
        String conversationId = comments.get(position - 1).getConversationId();
        // The conversation id is passed under the key "Conversation_id".
        intent.putExtra(Conversation.class.getSimpleName() + "_id",
                conversationId);
        startActivity(intent);
    }

    // 留言咨询付费提示
    private void ShowPayTipDialog(final Conversation conversation) {
        // Fee prompt for a message consultation; the conversation holds the cost and order number
        // returned by the check task.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.family_chose_dialog);
        TextView msgTV = (TextView) dialog.findViewById(R.id.tip_msg);
        msgTV.setText("本次咨询需付咨询费：" + conversation.getCost() + "元");
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // A non-null cost that parses to a positive float starts payment. A null cost, or
                // one such as "0", opens ChatActivity directly. A cost like "15.5" goes to
                // payment, and a non-numeric cost makes Float.valueOf throw NumberFormatException.
                if (conversation.getCost() != null && Float.valueOf(conversation.getCost()) > 0) {
                    showProcessDialog("微信支付中...");
                    Order order = new Order();
                    order.setBuyer(app.user);
                    order.setNo(conversation.getOrderNo());  //设置订单号
                    WXPayController controller = new WXPayController(
                            DoctorDetailActivity.this);
                    controller.pay(order);

                } else {
                    Intent intent = new Intent(DoctorDetailActivity.this,
                            ChatActivity.class);
                    intent.putExtra(Conversation.class.getSimpleName() + "_id",
                            conversation.getId());
                    intent.putExtra(Doctor.class.getSimpleName(), doctor);
                    startActivity(intent);
                }
            }
        });

        // Refusing only closes the prompt; the unpaid conversation is left as it is.
        Button refuseBtn = (Button) dialog.findViewById(R.id.refuse_btn);
        refuseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    // 电话咨询付费提示
    private void ShowPhonePayTipDialog(final Conversation conversation) {
        // Phone variant of the fee prompt; it shares the dialog layout and differs only in its
        // message and in opening PhoneAskActivity when nothing is owed.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.family_chose_dialog);
        TextView msgTV = (TextView) dialog.findViewById(R.id.tip_msg);
        msgTV.setText("本次咨询需付电话咨询费：" + conversation.getCost() + "元");
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Same cost rule as the message prompt: positive means pay, and null or
                // non-positive means open the phone screen.
                if (conversation.getCost() != null && Float.valueOf(conversation.getCost()) > 0) {
                    showProcessDialog("微信支付中...");
                    Order order = new Order();
                    order.setBuyer(app.user);
                    order.setNo(conversation.getOrderNo());  //设置订单号
                    WXPayController controller = new WXPayController(
                            DoctorDetailActivity.this);
                    controller.pay(order);

                } else {
                    Intent intent = new Intent(DoctorDetailActivity.this,
                            PhoneAskActivity.class);
                    intent.putExtra(Conversation.class.getSimpleName() + "_id",
                            conversation.getId());
                    intent.putExtra(Doctor.class.getSimpleName(), doctor);
                    startActivity(intent);
                }
            }
        });
        Button refuseBtn = (Button) dialog.findViewById(R.id.refuse_btn);
        refuseBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /************************************************************************************************/
    // 异步操作
    private void getCommentList() {
        // A new task is built only when there is none yet or the last one is no longer RUNNING, so
        // repeated triggers while a load is pending are dropped. An AsyncTask can run only once,
        // which is why each run gets a new instance.
        if (getCommentListTask == null
                || getCommentListTask.getStatus() != Status.RUNNING) {
            getCommentListTask = new GetCommentListTask();
            // Registered in the base class's TaskList before it starts.
            TaskList.add(getCommentListTask);
            getCommentListTask.execute();
        }
    }

    // 检测会话状态
    private void checkCoversationsStatus() {
        // Same single-run guard as the comment load, so a double tap cannot start two checks.
        if (checkCoversationsStatusTask == null
                || checkCoversationsStatusTask.getStatus() != Status.RUNNING) {
            checkCoversationsStatusTask = new CheckCoversationsStatusTask();
            TaskList.add(checkCoversationsStatusTask);
            checkCoversationsStatusTask.execute();
        }
    }

    // 检测电话会话状态
    private void checkPhoneCoversationsStatus() {
        // Single-run guard for the phone check, kept apart from the message check so the two can
        // run at the same time.
        if (checkPhoneCoversationsStatusTask == null
                || checkPhoneCoversationsStatusTask.getStatus() != Status.RUNNING) {
            checkPhoneCoversationsStatusTask = new CheckPhoneCoversationsStatusTask();
            TaskList.add(checkPhoneCoversationsStatusTask);
            checkPhoneCoversationsStatusTask.execute();
        }
    }

    // 收藏医生
    private void collectDoctor() {
        // Single-run guard for collecting; it is independent of the uncollect guard.
        if (collectDoctorTask == null
                || collectDoctorTask.getStatus() != Status.RUNNING) {
            collectDoctorTask = new CollectDoctorTask();
            TaskList.add(collectDoctorTask);
            collectDoctorTask.execute();
        }
    }

    // 取消收藏医生
    private void UnCollectDoctor() {
        // Single-run guard for uncollecting.
        if (UncollectDoctorTask == null
                || UncollectDoctorTask.getStatus() != Status.RUNNING) {
            UncollectDoctorTask = new UnCollectDoctorTask();
            TaskList.add(UncollectDoctorTask);
            UncollectDoctorTask.execute();
        }
    }

    // 取消收藏医生
    class UnCollectDoctorTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown on the UI thread before the request and closed in
            // onPostExecute.
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The server result says whether the doctor was removed from the user's collection,
            // using the user's session id.
            return NetInterface.UnCollectDoctor(DoctorDetailActivity.this,
                    doctor, app.user, app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A cancelled task changes nothing, not even the progress dialog.
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result) {
                    // The icon and the doctor flag change only on success, so they always agree
                    // with each other.
                    collectIV.setImageResource(R.drawable.title_un_collect);
                    doctor.setCollect(false);
                    Toast.makeText(getApplicationContext(), "取消收藏",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "取消收藏失败",
                            Toast.LENGTH_SHORT).show();

                }
                super.onPostExecute(result);
            }
        }

    }

    // 收藏医生
    class CollectDoctorTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The server result says whether the doctor was added to the user's collection.
            return NetInterface.CollectDoctor(DoctorDetailActivity.this,
                    doctor, app.user, app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result) {
                    // On success the collected icon and flag are set together; on failure both
                    // keep their old state.
                    collectIV.setImageResource(R.drawable.title_collect);
                    doctor.setCollect(true);
                    Toast.makeText(getApplicationContext(), "收藏成功",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "收藏失败",
                            Toast.LENGTH_SHORT).show();

                }
                super.onPostExecute(result);
            }
        }

    }

    // 检测电话会话
    class CheckPhoneCoversationsStatusTask extends
            AsyncTask<String, Void, Conversation> {

        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected Conversation doInBackground(String... params) {

            // Returns the user's phone conversation with this doctor, or null when the check
            // failed.
            return NetInterface.checkPhoneConversationStatus(
                    DoctorDetailActivity.this, app.user, doctor,
                    app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(Conversation result) {
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result != null) {
                    // 跳转到电话箱
                    conversation = result;
                    // Status 0 opens the phone screen directly, status 1 shows the fee prompt, and
                    // any other status only closes the progress dialog.
                    if (conversation.getStatus() == 0) { // 表示已经在会话中，直接可以跳转到会话中
                        Intent intent = new Intent(DoctorDetailActivity.this,
                                PhoneAskActivity.class);
                        intent.putExtra(Conversation.class.getSimpleName()
                                        + "_id",
                        conversation.getId());
                        intent.putExtra(Doctor.class.getSimpleName(), doctor);
                        startActivity(intent);
                    } else if (conversation.getStatus() == 1) { // 创建了会话但未付费，弹出付费会话

                        ShowPhonePayTipDialog(conversation);

                    }

                } else {
                    // A null result is treated as a failed check.
                    Toast.makeText(getApplicationContext(), "检查会话失败",
                            Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
        }

    }

    // 检测会话
    class CheckCoversationsStatusTask extends
            AsyncTask<String, Void, Conversation> {

        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected Conversation doInBackground(String... params) {

            // Returns the user's message conversation with this doctor, or null when the check
            // failed.
            return NetInterface.checkConversationStatus(
                    DoctorDetailActivity.this, app.user, doctor,
                    app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(Conversation result) {
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result != null) {
                    // 跳转到留言箱
                    conversation = result;
                    // Status 0 opens the chat directly, status 1 shows the fee prompt, and any
                    // other status does nothing further.
                    if (conversation.getStatus() == 0) { // 表示已经在会话中，直接可以跳转到会话中
                        Intent intent = new Intent(DoctorDetailActivity.this,
                                ChatActivity.class);
                        intent.putExtra(Conversation.class.getSimpleName()
                                        + "_id",
                        conversation.getId());
                        intent.putExtra(Doctor.class.getSimpleName(), doctor);
                        startActivity(intent);
                    } else if (conversation.getStatus() == 1) { // 创建了会话但未付费，弹出付费会话

                        ShowPayTipDialog(conversation);

                    }

                } else {
                    Toast.makeText(getApplicationContext(), "检查会话失败",
                            Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }
        }

    }

    // 获取评论列表
    class GetCommentListTask extends
            AsyncTask<String, Void, ArrayList<DoctorComment>> {

        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected ArrayList<DoctorComment> doInBackground(String... params) {

            // Fetches the comment list for this doctor; the request takes no page argument.
            return NetInterface.getDoctorCommentList(DoctorDetailActivity.this,
                    doctor, app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(ArrayList<DoctorComment> result) {
            if (!isCancelled()) {
                dismissProcessDialog();
                if (result != null) {

                    // A non-empty result replaces the whole list and marks the load COMPLETE. An
                    // empty list marks NO_MORE and shows "暂无评论". A null result means failure, and
                    // it leaves the old list and marks COMPLETE so loading can be tried again.
                    if (result.size() > 0) {
                        // Only the field reference changes; the adapter reads the field on every
                        // call, so notifyDataSetChanged picks up the new list.
                        comments = result;
                        adapter.notifyDataSetChanged();
                        refreshListView
                                .onloadMoreDataComplete(RefreshListView.STATE_COMPLETE);
                    } else {
                        refreshListView
                                .onloadMoreDataComplete(RefreshListView.STATE_NO_MORE);
                        Toast.makeText(getApplicationContext(), "暂无评论",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    refreshListView
                            .onloadMoreDataComplete(RefreshListView.STATE_COMPLETE);
                    Toast.makeText(getApplicationContext(), "失败",
                            Toast.LENGTH_SHORT).show();
                }

                super.onPostExecute(result);
            }

        }

    }

    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts only comments; the header is added by the list itself and is not counted
            // here.
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since comments carry no numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DoctorComment item = comments.get(position);
            // A recycled row is reused and only its texts are reset below.
            if (convertView == null) {
                convertView = LayoutInflater.from(DoctorDetailActivity.this)
                        .inflate(R.layout.doctor_detail_lv_item, null);
            }
            TextView comment = (TextView) convertView
                    .findViewById(R.id.comment);

            // The commenter's name is masked: a name longer than one character keeps its first
            // character, so "张三" with "好" shows "张**:好", while a one-character name shows only
            // "**:好".
            String name = item.getName();
            if (name.length() > 1) {
                comment.setText(item.getName().substring(0, 1) + "**:"
                        + item.getContent());
            } else {
                comment.setText("**:" + item.getContent());
            }

            TextView time = (TextView) convertView.findViewById(R.id.time);
            // The raw comment time is turned into display text by TimeFormatUntil.
            time.setText(TimeFormatUntil.formatTime(item.getTime()));

            return convertView;
        }

    }

    /**
     * Registered in onCreate and removed in onDestroy; it receives the pay outcome sent after
     * WXPayController.pay.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On success the progress dialog closes and the screen matching the stored
            // conversation's type opens: TYPE_MSG goes to ChatActivity and TYPE_PHONE goes to
            // PhoneAskActivity. This relies on a check task having set the conversation field
            // first.
            if (action.equals("com.talvalia.pay.wxpay.WXPayController.PAY_SUCCESS")) {
                dismissProcessDialog();
                //订单支付成功，如果是咨询留言的，就跳转到留言箱，如果是电话咨询的，就跳转到电话箱
                if (conversation.getType() == Conversation.TYPE_MSG) {// 跳转到留言箱
                    Intent i1 = new Intent(DoctorDetailActivity.this,
                            ChatActivity.class);
                    i1.putExtra(Conversation.class.getSimpleName() + "_id",
                            conversation.getId());
                    i1.putExtra(Doctor.class.getSimpleName(), doctor);
                    startActivity(i1);
                } else if (conversation.getType() == Conversation.TYPE_PHONE) {// 跳转到电话箱
                    Intent i1 = new Intent(DoctorDetailActivity.this,
                            PhoneAskActivity.class);
                    i1.putExtra(Conversation.class.getSimpleName() + "_id",
                            conversation.getId());
                    i1.putExtra(Doctor.class.getSimpleName(), doctor);
                    startActivity(i1);
                }
            } else if (action.equals("com.talvalia.pay.wxpay.WXPayController.PAY_FAIL")) {
                dismissProcessDialog();
            }
        }
    };
}
