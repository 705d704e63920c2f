/*
 * Opens the purchase screen when its view is clicked, using the BeVipActivity it holds. The
 * constructor and onClick check the static $change field first and forward to it when set; only
 * when it is unset does onClick build an explicit Intent for PurchaseVipActivity and start it from
 * the held activity. access$super gives forwarded code access to the inherited Object methods.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * 点击立即购买
 */
public class BeVipActivity$2 implements View.OnClickListener {

    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final BeVipActivity this$0;

    public BeVipActivity$2(BeVipActivity activity) {
        IncrementalChange change = $change;
        this.this$0 = activity;
        if (change != null) {
            // The receiver slot is null here because the instance is still being built; init$args
            // returns an array whose element 0 becomes the argument array for init$body, with this
            // placed in its slot 0.
            Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/BeVipActivity$2;Lcom/briveto/jiankang/activity/BeVipActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
            Object[] bodyArgs = (Object[])initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/BeVipActivity$2;Lcom/briveto/jiankang/activity/BeVipActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            // The held activity is the Context for the explicit Intent, so the new screen is
            // started on top of it.
            Intent intent = new Intent(this.this$0, PurchaseVipActivity.class);
            this.this$0.startActivity(intent);
        }
    }

    /**
     * Dispatches by the hash of name alone; the six cases cover toString, finalize, both wait
     * overloads, equals and clone, each answered by the superclass version.
     */
    public static Object access$super(BeVipActivity$2 target, String name, Object... args) {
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
                    // args[0] is read through Number, so any boxed numeric timeout is accepted and
                    // turned into a long.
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
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/BeVipActivity$2"));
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
