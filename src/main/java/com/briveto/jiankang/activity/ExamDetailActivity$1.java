/*
 * Handles title bar clicks for an ExamDetailActivity it holds. The constructor and both handlers
 * defer to the static $change field when it is set. Otherwise a left click passes the activity to
 * its static access$001, and a right click finishes two screens: the activity stored in
 * JKSHApplication.activitys under the key checkSelfActivity, then the held activity. access$super
 * exposes the inherited Object methods to forwarded code.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.JKSHApplication;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 标题栏点击事件处理函数
 */
public class ExamDetailActivity$1 implements CustomTitleBar.TitleClickListener {

    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final ExamDetailActivity this$0;

    public ExamDetailActivity$1(ExamDetailActivity activity) {
        // Read once into a local so the branch taken cannot change midway if another thread
        // replaces $change.
        IncrementalChange change = $change;
        this.this$0 = activity;
        if (change != null) {
            Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/ExamDetailActivity$1;Lcom/briveto/jiankang/activity/ExamDetailActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
            Object[] bodyArgs = (Object[])initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/ExamDetailActivity$1;Lcom/briveto/jiankang/activity/ExamDetailActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onLeftClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // The held activity is the only argument passed to access$001.
            ExamDetailActivity.access$001(this.this$0);
        }
    }

    public void onRightClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // Relies on the application-wide activitys collection holding an entry under
            // checkSelfActivity when the right button is pressed; that entry is finished before
            // this screen.
            JKSHApplication.activitys.get("checkSelfActivity").finish();
            // Finishing the held activity after the stored one closes both screens in one click.
            this.this$0.finish();
        }
    }

    /**
     * Selects a super$ helper by the hash of name; equals returns a boxed Boolean and the void
     * helpers yield null.
     */
    public static Object access$super(ExamDetailActivity$1 target, String name, Object... args) {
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
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/ExamDetailActivity$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Passes on any throwable unchanged, checked ones included, without declaring them.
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
