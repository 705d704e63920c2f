/*
 * Lets the user add a family member by phone number. Typing exactly 11 characters into the phone
 * field stores them in phone and starts a background lookup, and a found user's nickname is shown
 * in the name view. The title bar's confirm button sends an add-family request for that phone,
 * using the logged-in user's id and session id. Both lookups and requests run as AsyncTasks
 * registered in TaskList, and each kind runs one at a time.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briveto.jiankang.BaseActivity;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.User;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.ui.CustomTitleBar;

public class AddFamliyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle(CustomTitleBar titleBar) {
        // Title views are inflated from layouts with no parent, then handed to the title bar,
        // which places them on the left, centre and right.
        final TextView title = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_c_textview, null);
        title.setText("添加亲人");
        titleBar.setCenterView(title);

        View back = LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_back, null);
        titleBar.setLeftView(back);

        TextView ok = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_rl_textview, null);
        ok.setText("确定");
        titleBar.setRightView(ok);

        titleBar.setOnTitleListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                AddFamliyActivity.super.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
                // phone is non-null only while the field holds exactly 11 characters. With 10
                // characters it is null, so the request is not sent and a tip broadcast goes out
                // instead.
                if (phone != null){
                    addFamily();
                }else {
                    Intent intent = new Intent("com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG");
                    intent.putExtra("msg", "请输入正确格式的手机号码");
                    // -1 is passed as the tip's msg_status alongside the message text.
                    intent.putExtra("msg_status", -1);
                    sendBroadcast(intent);
                }
            }
        });
    }

    TextView nameTV;

    @Override
    protected void initView(RelativeLayout mContentView) {
        setMyContentView(R.layout.activity_add_famliy);

        nameTV = (TextView) findViewById(R.id.name);

        EditText phoneET = (EditText) findViewById(R.id.phone);
        phoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an 11-digit entry counts as a phone number
                if (s.length() == 11) {
                    // A lookup starts each time the text reaches 11 characters, so it can run
                    // again after an edit.
                    phone = s.toString();
                    getUserName(phone);
                } else {
                    phone = null;
                }
            }
        });

    }

    WorkTask workTask;
    private void getUserName(String phone){
        // If a lookup is still running, a new number reaching 11 characters starts no second
        // lookup. The earlier result stays shown.
        if (workTask == null || workTask.getStatus() != AsyncTask.Status.RUNNING) {
            workTask = new WorkTask();
            TaskList.add(workTask);
            workTask.execute(phone);
        }
    }

    AddFamilyTask addFamilyTask;
    private void addFamily(){
        // Repeated confirm taps while a request is running are ignored instead of sending
        // duplicate requests.
        if (addFamilyTask == null || addFamilyTask.getStatus() != AsyncTask.Status.RUNNING) {
            addFamilyTask = new AddFamilyTask();
            TaskList.add(addFamilyTask);
            addFamilyTask.execute();
        }
    }

    String phone;
    User familyMen;

    class AddFamilyTask extends AsyncTask<String,Void,Boolean>{
        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The phone field is read here on the background thread, not taken from params,
            // because execute() is called with no arguments.
            return NetInterface.addfamily(AddFamliyActivity.this,app.user.getId(),phone,app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The progress dialog opened in onPreExecute is dismissed and the result is toasted
            // only if the task was not cancelled.
            if (!isCancelled()) {
                dismissProcessDialog();
                if (aBoolean){
                    Toast.makeText(getApplicationContext(),"申请已发出",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getApplicationContext(),"失败",Toast.LENGTH_LONG).show();
                }
                super.onPostExecute(aBoolean);
            }
        }
    }

    class WorkTask extends AsyncTask<String,Void,User>{
        @Override
        protected void onPreExecute() {
            showProcessDialog("处理中...");
            super.onPreExecute();
        }

        @Override
        protected User doInBackground(String... params) {
            // params[0] is the phone captured when getUserName called execute, so later edits to
            // the field do not change this lookup.
            return NetInterface.getUser(AddFamliyActivity.this,params[0],app.user.getSessionId());
        }

        @Override
        protected void onPostExecute(User user) {
            if (!isCancelled()) {
                dismissProcessDialog();
                // A null result clears the previously found family member and the shown name,
                // and shows no message.
                if (user != null) {
                    familyMen = user;
                    nameTV.setText(familyMen.getNickName());
                    Toast.makeText(getApplicationContext(),"成功",Toast.LENGTH_SHORT).show();
                } else {
                    familyMen = null;
                    nameTV.setText("");
                }
                super.onPostExecute(user);
            }
        }
    }
}
