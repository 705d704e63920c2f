/*
 * Listens for title bar clicks on behalf of a BeVipActivity. When $change is set, each call is
 * handed to it by descriptor string; otherwise a left click passes the activity to its static
 * access$001 and a right click does nothing. access$super exposes the inherited Object methods to
 * the forwarded code.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 顶部标题绑定事件
 */
public class BeVipActivity$1 implements CustomTitleBar.TitleClickListener {

    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Assigned before the $change check in the constructor, so it is set on both the forwarded and
     * the local path.
     */
    public final BeVipActivity this$0;

    public BeVipActivity$1(BeVipActivity activity) {
        IncrementalChange change = $change;
        this.this$0 = activity;
        if (change != null) {
            Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/BeVipActivity$1;Lcom/briveto/jiankang/activity/BeVipActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
            Object[] bodyArgs = (Object[])initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/BeVipActivity$1;Lcom/briveto/jiankang/activity/BeVipActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onLeftClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // Runs only when no IncrementalChange is installed.
            BeVipActivity.access$001(this.this$0);
        }
    }

    public void onRightClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, view});
        }
    }

    public static Object access$super(BeVipActivity$1 target, String name, Object... args) {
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
                        // Boxed because access$super returns Object for every case.
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                // Reached for any name outside the six supported super$ methods.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/BeVipActivity$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Every throwable from the cases above, checked or not, is passed on unchanged through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown without a throws clause on
     * access$super; the RuntimeException return type only lets callers write throw rethrow$(...),
     * because the method never returns normally.
     */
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
