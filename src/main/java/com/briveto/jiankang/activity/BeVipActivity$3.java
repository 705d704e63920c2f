/*
 * Receives the result of a network task that fetches membership data for a BeVipActivity. On
 * success the response is parsed as JSON: a status of 1 copies user_level, level_day and vip_name
 * into the activity's fields and then calls its static access$100, while any other status is
 * logged and the response's desc is shown in a tip dialog. On failure three of the activity's
 * views are reset to fixed texts. As with the other handlers, a set $change field takes over each
 * call.
 */
package com.briveto.jiankang.activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.until.LLog;

import org.json.JSONObject;

public class BeVipActivity$3 implements NetWorkTask.OnTaskDoneCallBack {

    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final BeVipActivity this$0;

    public BeVipActivity$3(BeVipActivity activity) {
        IncrementalChange change = $change;
        this.this$0 = activity;
        if (change != null) {
            Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/BeVipActivity$3;Lcom/briveto/jiankang/activity/BeVipActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
            Object[] bodyArgs = (Object[])initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/BeVipActivity$3;Lcom/briveto/jiankang/activity/BeVipActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onTaskDoneSucess(String res, int taskId, String taskTag) {
        IncrementalChange change = $change;
        if(change != null) {
            // The int taskId is boxed because the forwarded arguments travel in an Object array.
            change.access$dispatch("onTaskDoneSucess.(Ljava/lang/String;ILjava/lang/String;)V", new Object[]{this, res, new Integer(taskId), taskTag});
        } else {
            // Any exception inside this block is caught and nothing further happens; for example,
            // if vip_name is missing, vipLevel and vipDay have already been overwritten but
            // access$100 is not called.
            try {
                JSONObject json = new JSONObject(res);
                int status = json.getInt("status");
                // Only status 1 counts as success; for a response of {"status":0,"desc":"..."},
                // the else branch logs "error code:0" and shows the desc text.
                if(status == 1) {
                    this.this$0.vipLevel = json.getInt("user_level");
                    this.this$0.vipDay = json.getInt("level_day");
                    this.this$0.vipName = json.getString("vip_name");
                    // Called only after all three fields are assigned, so the activity sees the
                    // new values together.
                    BeVipActivity.access$100(this.this$0);
                } else {
                    LLog.e(this.this$0.tag, "error code:" + status);
                    // getString throws when desc is absent, which ends in the catch above with no
                    // dialog shown.
                    this.this$0.showTipDialog(json.getString("desc"), 0);
                }
            } catch (Exception e) {
            }

        }
    }

    public void onTaskDoneFail(String res, int taskId, String taskTag) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onTaskDoneFail.(Ljava/lang/String;ILjava/lang/String;)V", new Object[]{this, res, new Integer(taskId), taskTag});
        } else {
            // The description gets a fixed message, the day count is emptied and the button gets a
            // fixed label, whatever res, taskId or taskTag hold.
            this.this$0.vipDesc.setText("\u6682\u65f6\u65e0\u6cd5\u83b7\u53d6vip\u4fe1\u606f");
            this.this$0.vipDayTV.setText("");
            this.this$0.vipBtn.setText("\u7acb\u5373\u8d2d\u4e70");
        }
    }

    /**
     * Maps a hashed method name to the matching super$ helper; unknown hashes raise
     * InstantReloadException naming this class.
     */
    public static Object access$super(BeVipActivity$3 target, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = target.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/BeVipActivity$3"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
