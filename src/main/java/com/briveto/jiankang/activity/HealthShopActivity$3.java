/*
 * Handles taps on product cards in the shop grid. A tap from a user without an id opens
 * LoginActivity instead. Otherwise the tapped row, found by position in the list from access$100,
 * supplies six extras that open HealthShopDetialActivity. Long presses do nothing locally. The
 * constructor and both handlers defer to $change when a reloaded class is present, and
 * access$super exposes the inherited Object methods to that class.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.adapter.RecyclerViewAdapter4;
import com.briveto.jiankang.model.HealthShopProductModelResult;

public class HealthShopActivity$3 implements RecyclerViewAdapter4.OnItemClickListener {
    /**
     * Replacement hook shared by all instances; copied to a local at each entry so one call works
     * with a single value.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    public final HealthShopActivity this$0;

    public HealthShopActivity$3(HealthShopActivity p_this) {
        IncrementalChange change = $change;
        // this$0 is set first, so the reloaded constructor body and the local handlers both reach
        // the activity.
        this.this$0 = p_this;
        if (change != null) {
            // Instant Run: let a reloaded class run the constructor body
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/HealthShopActivity$3;Lcom/briveto/jiankang/activity/HealthShopActivity;[Ljava/lang/Object;)Ljava/lang/Object;", null, p_this, new Object[0]);
            // The first element returned by init$args is the argument array for init$body; writing
            // this into slot 0 makes the body operate on this object.
            Object[] bodyArgs = (Object[]) initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/HealthShopActivity$3;Lcom/briveto/jiankang/activity/HealthShopActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onItemClick(View view, int position) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onItemClick.(Landroid/view/View;I)V", this, view, Integer.valueOf(position));
            // Returning prevents the local navigation from running after the replacement has
            // already handled the tap.
            return;
        }
        Intent it = new Intent();
        // A null user id counts as not logged in. The login screen opens and the detail page is
        // skipped, so the user has to tap the product again after logging in.
        if (this.this$0.app.user.getId() == null) {
            it.setClass(this.this$0, LoginActivity.class);
            this.this$0.startActivity(it);
            return;
        }
        Log.e("itemclick", "点击了" + position);
        // position indexes the list returned by access$100, the same accessor the adapter was
        // built from in HealthShopActivity$2. For example, position 3 reads the fourth row for
        // every extra below.
        Intent it2 = new Intent(this.this$0, HealthShopDetialActivity.class);
        // The list is fetched and indexed once per extra. All six lookups use the same position,
        // so they read one row as long as the list is not replaced in between.
        it2.putExtra("web_url", ((HealthShopProductModelResult.RowsBean) HealthShopActivity.access$100(this.this$0).get(position)).getProduct_desc());
        // Keys are plain strings. The receiving screen must ask for exactly web_url, title,
        // describe, pic_url, per and df.
        it2.putExtra("title", ((HealthShopProductModelResult.RowsBean) HealthShopActivity.access$100(this.this$0).get(position)).getName());
        it2.putExtra("describe", ((HealthShopProductModelResult.RowsBean) HealthShopActivity.access$100(this.this$0).get(position)).getProduct_describe());
        it2.putExtra("pic_url", ((HealthShopProductModelResult.RowsBean) HealthShopActivity.access$100(this.this$0).get(position)).getPic());
        // per carries the row's price and df its df value, each in the type its getter returns.
        it2.putExtra("per", ((HealthShopProductModelResult.RowsBean) HealthShopActivity.access$100(this.this$0).get(position)).getPrice());
        it2.putExtra("df", ((HealthShopProductModelResult.RowsBean) HealthShopActivity.access$100(this.this$0).get(position)).getDf());
        this.this$0.startActivity(it2);
    }

    /**
     * Long presses only do something when a replacement class is loaded.
     */
    public void onItemLongClick(View view, int position) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onItemLongClick.(Landroid/view/View;I)V", this, view, Integer.valueOf(position));
        }
    }

    /**
     * Looks up the requested Object method by the hash code of method and calls its super$ helper.
     * equals is boxed, void methods give null, and unknown names raise InstantReloadException with
     * the name and hash.
     */
    public static Object access$super(HealthShopActivity$3 target, String method, Object... args) {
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
                    // The timeout is taken from any boxed Number through longValue.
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
                            method, Integer.valueOf(method.hashCode()), "com/briveto/jiankang/activity/HealthShopActivity$3"));
            }
            return result;
        } catch (Throwable thrown) {
            // Checked or unchecked, the original exception leaves through rethrow$ without being
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * The cast to the type parameter lets a checked Throwable escape undeclared. The
     * RuntimeException return type lets the caller write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers give access$super a way to call inherited Object methods on a target it
     * only holds as a parameter.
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
