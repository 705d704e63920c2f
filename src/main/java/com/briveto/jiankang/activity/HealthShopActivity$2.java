/*
 * Receives the result of a NetWorkTask and turns it into the shop's product grid. On success it
 * logs the raw response and parses it with GsonUtil into a HealthShopProductModelResult. It then
 * gives the rows to the activity, wraps what access$100 returns in a RecyclerViewAdapter4, and
 * lays the RecyclerView from access$400 out as a two-column vertical grid. A failure leaves the
 * activity untouched unless a reloaded class handles it. The constructor and both callbacks defer
 * to $change whenever it is set.
 */
package com.briveto.jiankang.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.adapter.RecyclerViewAdapter4;
import com.briveto.jiankang.model.HealthShopProductModelResult;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.L;

public class HealthShopActivity$2 implements NetWorkTask.OnTaskDoneCallBack {
    /**
     * Shared replacement hook; each entry point copies it to a local once so a concurrent swap
     * cannot split one call between two implementations.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    public final HealthShopActivity this$0;

    public HealthShopActivity$2(HealthShopActivity p_this) {
        IncrementalChange change = $change;
        // The outer activity is stored before any dispatch, so the reloaded body and the local
        // body both see it.
        this.this$0 = p_this;
        if (change != null) {
            // Instant Run: let a reloaded class run the constructor body
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/HealthShopActivity$2;Lcom/briveto/jiankang/activity/HealthShopActivity;[Ljava/lang/Object;)Ljava/lang/Object;", null, p_this, new Object[0]);
            // init$args yields the arguments for init$body in its first element; slot 0 becomes
            // this so the constructor body targets the instance being created.
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/HealthShopActivity$2;Lcom/briveto/jiankang/activity/HealthShopActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onTaskDoneSucess(String res, int taskType, String taskTag) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onTaskDoneSucess.(Ljava/lang/String;ILjava/lang/String;)V", this, res, Integer.valueOf(taskType), taskTag);
            // Returning here stops the local body from also running after the replacement has
            // handled the result.
            return;
        }
        L.e(res);
        // The whole response is parsed as one JSON object; its rows become the product list for
        // the grid.
        HealthShopProductModelResult healthShopProductModelResult = GsonUtil.fromJson(res, HealthShopProductModelResult.class);
        HealthShopActivity.access$102(this.this$0, healthShopProductModelResult.getRows());
        // The adapter gets this$0 as its context and the list read back through access$100. This
        // happens only after access$102 has been given the freshly parsed rows.
        HealthShopActivity.access$202(this.this$0, new RecyclerViewAdapter4(this.this$0, HealthShopActivity.access$100(this.this$0)));
        // access$300 runs after the new adapter is handed over and before the grid is configured.
        HealthShopActivity.access$300(this.this$0);
        // Span count 2 in a vertical grid: with 5 rows, the items fill three lines of 2, 2 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this.this$0, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Turning nested scrolling off keeps the RecyclerView from taking part in nested scrolling
        // with an enclosing scroll container.
        HealthShopActivity.access$400(this.this$0).setNestedScrollingEnabled(false);
        HealthShopActivity.access$400(this.this$0).setLayoutManager(layoutManager);
        // The adapter is attached after the layout manager, so the first layout pass already uses
        // the two-column grid.
        HealthShopActivity.access$400(this.this$0).setAdapter(HealthShopActivity.access$200(this.this$0));
    }

    /**
     * Without a replacement, a failed request does nothing, and the grid keeps whatever state it
     * had before.
     */
    public void onTaskDoneFail(String res, int taskType, String taskTag) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onTaskDoneFail.(Ljava/lang/String;ILjava/lang/String;)V", this, res, Integer.valueOf(taskType), taskTag);
        }
    }

    /**
     * Dispatches by the hash code of method to one super$ helper. It returns null for void methods
     * and a Boolean for equals, and throws InstantReloadException for any name it does not list.
     */
    public static Object access$super(HealthShopActivity$2 target, String method, Object... args) {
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
                    // wait(long) accepts any boxed Number and converts it with longValue.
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
                            method, Integer.valueOf(method.hashCode()), "com/briveto/jiankang/activity/HealthShopActivity$2"));
            }
            return result;
        } catch (Throwable thrown) {
            // Whatever a helper throws is rethrown as is through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * The cast to T hides checked exceptions from the throws check. The RuntimeException return
     * type exists so callers can write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each super$ helper wraps one inherited Object method, because access$super holds the target
     * as a parameter and cannot use super on it.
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
