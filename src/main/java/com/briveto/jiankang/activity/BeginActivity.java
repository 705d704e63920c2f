/*
 * Welcome screen that decides where the app goes after launch. onCreate copies saved flags and
 * credentials from the application's preferences into MyConfig and app.user, then starts and binds
 * CoreService. Once the service connects, it is stored on the application and GoInto runs 500 ms
 * later on the UI thread. On first launch GoInto shows a three-page image pager, and a tap on the
 * last page clears the flag and calls GoInto again. Otherwise it either logs in with the saved
 * credentials through LoginTask or opens MainActivity.
 */
package com.briveto.jiankang.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.briveto.jiankang.CoreService;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.R;
import com.briveto.jiankang.entity.MyConfig;
import com.briveto.jiankang.net.NetInterface;
import com.briveto.jiankang.until.LLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述:欢迎界面
 */
public class BeginActivity extends Activity {

    /**
     * Bitmaps decoded for pager pages, appended in the order the pages are instantiated; onDestroy
     * recycles every one that is not already recycled.
     */
    ArrayList<Bitmap> btpList = new ArrayList<Bitmap>();
    JKSHApplication app;
    /**
     * Drawable ids of the welcome pages; its size is the page count, and its last index marks the
     * page whose tap ends the welcome flow.
     */
    ArrayList<Integer> viewIds;
    /**
     * Delays GoInto after the service binds; it is cancelled in onDestroy so a pending GoInto
     * cannot run after the activity is gone.
     */
    Timer timer;
    /**
     * Most recent login task, kept so login() does not start a second task while one is still
     * running.
     */
    LoginTask loginTask;
    /**
     * Set just before bindService; onServiceConnected logs the time between this and
     * service_bind_end.
     */
    long service_bing_start;
    long service_bind_end;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin);
      
        app = (JKSHApplication) getApplication();
        
        viewIds = new ArrayList<Integer>();
        viewIds.add(R.drawable.welcome_01);
        viewIds.add(R.drawable.welcome_02);
        viewIds.add(R.drawable.welcome_03);
        
        // Must run before binding, because GoInto reads MyConfig and app.user, and GoInto can only
        // run after the service connects.
        Check();
        
        // Created before bindService so that onServiceConnected always has a timer to schedule on.
        timer = new Timer();
        //开启service
        Intent intent = new Intent(BeginActivity.this, CoreService.class);
        // The service is started as well as bound, so the unbindService in onDestroy does not by
        // itself stop it.
        startService(intent);
        service_bing_start=System.currentTimeMillis();
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
    
    /**
     * Loads the saved flags. Defaults apply when a key was never written: first launch, remember
     * me and auto login default to true, and both JPush registration flags default to false.
     */
    private void Check() {
        // 从app再获取校验一下，都是否保存了那些信息，有那些没有保存
        MyConfig.isFirst = app.Config.getBoolean("is_first", true);
        MyConfig.isRegVisitorJpush = app.Config.getBoolean("is_reg_visitor_jpush", false);
        MyConfig.isRegUserJpush = app.Config.getBoolean("is_reg_user_jpush", false);
        MyConfig.RemeberMe = app.Config.getBoolean("remember_me", true);
        MyConfig.AutoLogin = app.Config.getBoolean("auto_login", true);
        
        // Each credential is null when it was never saved, and GoInto treats a null name or
        // password as having nothing to log in with.
        app.user.setLogin_name(app.PersonalInfo.getString("user_login_name", null));
        app.user.setPwd(app.PersonalInfo.getString("pwd", null));
        app.user.setSessionId(app.PersonalInfo.getString("session", null));
    }
    
    /**
     * Picks the next screen: the welcome pager on first launch, auto login when it is enabled and
     * both name and password are stored, and MainActivity in every other case.
     */
    private void GoInto(){
        if (MyConfig.isFirst) {
            ViewPager viewPager = (ViewPager) findViewById(R.id.welcome_pager);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new PagerAdapter() {
                
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
                
                @Override
                public int getCount() {
                    return viewIds.size();
                }
                
                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    
                    // Inflated without a parent, then added to the container and returned as the
                    // page key, so isViewFromObject can match pages by identity.
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.welcome_page, null);
                    
                    ImageView imageView = (ImageView) view.findViewById(R.id.welcome_pager_iv);
                    InputStream inputStream = getResources().openRawResource(viewIds.get(position));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // 调低图片质量，以免内存不够
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // A sample size of 2 halves width and height. For example, a 1080x1920 image
                    // decodes to 540x960, and with RGB_565 at 2 bytes per pixel that is about 1 MB
                    // instead of about 8 MB at full size in ARGB_8888.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    imageView.setImageBitmap(bitmap);
                    
                    btpList.add(bitmap);
                    
                    // Only the last page reacts to taps; with three ids, that is position 2.
                    if (position == viewIds.size() - 1) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View v) {
                                // Set in memory so the following GoInto takes the non-first
                                // branch, and committed synchronously so the next launch skips the
                                // welcome pages.
                                MyConfig.isFirst = false;
                                SharedPreferences.Editor editor = app.Config.edit();
                                editor.putBoolean("is_first", false);
                                editor.commit();
                                GoInto();
                            }
                        });
                    }
                    
                    container.addView(view);
                    
                    return view;
                }
                
                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    
                    if (!btpList.get(position).isRecycled()) {
                        btpList.get(position).recycle();
                    }
                    
                    container.removeView((View) object);
                }
            });
        } else {
            // Auto login needs both a stored name and a stored password; otherwise MainActivity
            // opens directly without logging in.
            if (MyConfig.AutoLogin) {
                if (app.user.getLogin_name()!=null && app.user.getPwd()!=null) {
                    login(app.user.getLogin_name(), app.user.getPwd());
                }else {
                    Intent intent=new Intent(BeginActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }else {
                Intent intent=new Intent(BeginActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
            
            
        }
        
    }
    
    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        // Stops a GoInto that is still scheduled, so it does not start activities after
        // destruction.
        timer.cancel();
        timer.purge();
        timer = null;
        
        for (int i = 0; i < btpList.size(); i++) {
            if (!btpList.get(i).isRecycled()) {
                btpList.get(i).recycle();
            }
        }
        
        // Pairs with the bindService call in onCreate.
        unbindService(conn);
        super.onDestroy();
    }
    
    private ServiceConnection conn = new ServiceConnection() {
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            
        }
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Kept on the application; LoginTask later calls registUserJpush through this
            // reference.
            app.coreService = ((CoreService.CSBinder) service).GetService();
            service_bind_end=System.currentTimeMillis();
            LLog.e("service start time", "service consume time--->"+(service_bind_end-service_bing_start));
            
           // TimerTask runs on the timer's own thread, so GoInto is posted to the UI thread
           // because it touches views and starts activities.
           TimerTask task =new TimerTask() {
                
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            GoInto();
                        }
                    });
                }
            };
            timer.schedule(task, 500);
        }
    };
    
    /**
     * @功能描述: 登陆 的异步 任务
     */
    class LoginTask extends AsyncTask<String, Void, JSONObject> {
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected JSONObject doInBackground(String... params) {
            // Called as login(name, password), so params[0] is the login name and params[1] is the
            // password; runs off the UI thread.
            return NetInterface.login(BeginActivity.this, params[0], params[1]);
        }
        
        @Override
        protected void onPostExecute(JSONObject result) {
            
            // A cancelled task neither fills the user nor navigates anywhere.
            if (!isCancelled()) {
                if (result != null) {
                    
                    // A missing or mistyped user_id, user_code or sessionid throws JSONException
                    // and skips the rest, including JPush registration. Fields set before the bad
                    // one stay set, and MainActivity still opens. The other fields may be missing
                    // or null.
                    try {
                        app.user.setId(result.getString("user_id"));
                        app.user.setName(LoginActivity.optString(result, "user_login_name"));
                        app.user.setPhone(LoginActivity.optString(result, "user_phone"));
                        app.user.setUserCode(result.getString("user_code"));
                        app.user.setSex(result.optInt("sex"));
                        app.user.setNickName(LoginActivity.optString(result, "user_nick"));
                        app.user.setBirthDate(LoginActivity.optString(result, "birth_date"));
                        app.user.setAddress(LoginActivity.optString(result, "distincts"));
                        app.user.setWechat(LoginActivity.optString(result, "wechat"));
                        app.user.setEmail(LoginActivity.optString(result, "email"));
                        app.user.setConnectName(LoginActivity.optString(result, "contact_person"));
                        app.user.setConnectPhone(LoginActivity.optString(result, "contact_person_phone"));
                        app.user.setSessionId(result.getString("sessionid"));
                        app.user.setVipLevel(result.optInt("user_level"));
                        app.user.setVipDays(result.optInt("level_day"));
                        // An empty or missing photo is stored as null.
                        app.user.setHeadShow(TextUtils.isEmpty(LoginActivity.optString(result, "photo")) ? null : LoginActivity.optString(result, "photo"));
                        app.user.setUserCode(result.getString("user_code"));
                        
                        // Registers JPush for this user only when the saved flag says it has not
                        // been done yet, using the user code set just above.
                        if (!MyConfig.isRegUserJpush) {
                            app.coreService.registUserJpush(app.user.getUserCode());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    
                    Intent intent = new Intent(BeginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A null result sends the user to the login screen, and a failure toast is
                    // shown.
                    Intent intent = new Intent(BeginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                }
                
                super.onPostExecute(result);
            }
            
        }
        
    }
    
    /**
     * @param login_name
     *            ,用户名
     * @param pwd
     *            ,密码
     */
    private void login(String login_name, String pwd) {
        // Starts a new task unless the current one is RUNNING; a pending or finished task is
        // replaced.
        if (loginTask == null || loginTask.getStatus() != AsyncTask.Status.RUNNING) {
            loginTask = new LoginTask();
            loginTask.execute(login_name, pwd);
        }
    }
}
