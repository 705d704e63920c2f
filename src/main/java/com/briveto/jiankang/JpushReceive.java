/*
 * Receives JPush broadcasts and branches on the intent action into registration, custom message,
 * notification received and notification opened, with any other action only logged. Registration,
 * custom messages and received notifications also show a long toast. For received notifications,
 * receivingNotification reads the title, alert text and extras from the bundle and logs them. The
 * NotificationManager is fetched on the first onReceive and kept in a field. ShowNotification
 * builds a fixed-text notification whose tap starts an activity named by component.
 */
package com.briveto.jiankang;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.briveto.jiankang.until.LLog;

public class JpushReceive extends BroadcastReceiver {

    public final String TAG = "JpushReceive";
    /**
     * Cached per receiver instance; stays null until the first onReceive fills it.
     */
    private NotificationManager nm;

    /**
     * 接收到任何的消息后，都会被方法进行回传，这时候需要自己去区分是属于什么类型的消息,并且进行处理
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Payload keys read in the branches below come from these extras; getExtras returns null
        // when the intent carries none.
        Bundle bundle = intent.getExtras();
        LLog.d(TAG, "onReceive - " + intent.getAction());
        //注册成功
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LLog.d(TAG, "JPush用户注册成功");
            Toast.makeText(context, "JPush用户注册成功" + " \n", Toast.LENGTH_LONG).show();
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LLog.d(TAG, "接受到推送下来的自定义消息");
            // Only custom messages carry EXTRA_MESSAGE; it holds the pushed body that is then
            // logged and toasted.
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LLog.e(TAG, message);
            Toast.makeText(context, "接受到推送下来的自定义消息" + " \n"+message, Toast.LENGTH_LONG).show();
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LLog.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
            Toast.makeText(context, "接受到推送下来的通知" + " \n", Toast.LENGTH_LONG).show();
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LLog.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            LLog.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    //接收到推送的内容
    private void receivingNotification(Context context, Bundle bundle) {

        // A missing key yields null, which the string concatenation logs as "null".
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LLog.d(TAG, " title : " + title);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        LLog.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LLog.d(TAG, "extras : " + extras);

    }

    //处理用户点击通知打开应用
    private void openNotification(Context context, Bundle bundle) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Posts under the fixed id 1002, so calling this again replaces the earlier notification
     * instead of adding another.
     */
    private void ShowNotification(Context context) {
        //创建一个通知管理
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //创建一个通知builder
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText("你收到一条消息");
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        // Every default is on, so sound, vibration and lights all use the system settings.
        builder.setDefaults(Notification.DEFAULT_ALL);

        Intent intent = new Intent();
        //MessageActivity为需要跳转的活动
        intent.setComponent(new ComponentName(context.getPackageName(), "com.biblicai.bibi.MessageActivity"));
        // A receiver context is not an activity, so starting an activity from it needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT with request code 1000 reuses a matching existing PendingIntent and
        // replaces its extras, rather than creating a second one.
        PendingIntent pi = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);

        //创建一个通知实例
        Notification notification = builder.build();

        //发送通知
        manager.notify(1002, notification);
    }
}
