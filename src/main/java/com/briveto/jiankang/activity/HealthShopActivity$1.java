/*
 * Passes clicks from a CustomTitleBar to the enclosing HealthShopActivity. When the shared static
 * $change holds a replacement, the constructor and both callbacks run that instead. Otherwise a
 * left click reaches the activity through access$001, and a right click is ignored. access$super
 * gives the replacement access to the inherited Object methods, selected by the hash code of the
 * requested name.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

public class HealthShopActivity$1 implements CustomTitleBar.TitleClickListener {
    /**
     * Read into a local at every entry point, so the null check and the dispatch within one call
     * see the same value of this volatile field.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    public final HealthShopActivity this$0;

    public HealthShopActivity$1(HealthShopActivity p_this) {
        IncrementalChange change = $change;
        // Set before the dispatch branch, so this$0 is valid even when a reloaded constructor body
        // replaces the rest.
        this.this$0 = p_this;
        if (change != null) {
            // Instant Run: let a reloaded class run the constructor body
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/HealthShopActivity$1;Lcom/briveto/jiankang/activity/HealthShopActivity;[Ljava/lang/Object;)Ljava/lang/Object;", null, p_this, new Object[0]);
            // The first element of the init$args result is the argument array for init$body;
            // putting this into slot 0 makes the body run against this new object.
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/HealthShopActivity$1;Lcom/briveto/jiankang/activity/HealthShopActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onLeftClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onLeftClick.(Landroid/view/View;)V", this, view);
        } else {
            // The local path: the enclosing shop activity receives the left click via access$001.
            HealthShopActivity.access$001(this.this$0);
        }
    }

    /**
     * No local handling; without a replacement loaded, a right click has no effect.
     */
    public void onRightClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onRightClick.(Landroid/view/View;)V", this, view);
        }
    }

    /**
     * Chooses a super$ helper by the hash code of method. void calls return null, equals returns a
     * Boolean, and an unmatched name throws InstantReloadException naming the method, its hash and
     * this class.
     */
    public static Object access$super(HealthShopActivity$1 target, String method, Object... args) {
        try {
            Object result;
            switch (method.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The first argument may be any boxed Number; longValue converts it for the
                    // timeout.
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 1814730534: {
                    boolean equals = target.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            method, Integer.valueOf(method.hashCode()), "com/briveto/jiankang/activity/HealthShopActivity$1"));
            }
            return result;
        } catch (Throwable thrown) {
            // Exceptions from the helpers propagate as they are, without wrapping.
            throw rethrow$(thrown);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable be thrown from a method that declares
     * none. Returning RuntimeException only allows the call site to be a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers exist because super can only be used on this, while access$super receives
     * the target as a parameter.
     */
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
