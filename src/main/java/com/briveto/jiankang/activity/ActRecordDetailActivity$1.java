/*
 * Handles the title bar's left and right clicks for the ActRecordDetailActivity instance it holds.
 * The constructor and both handlers first read the static $change field; when it is set, the call
 * is forwarded to that IncrementalChange object under a method-descriptor string, and otherwise
 * the local body runs. A left click passes the held activity to its static access$001. A right
 * click does nothing locally. access$super lets forwarded code reach the inherited Object methods
 * of an instance.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

/**
 * 标题栏点击事件监听绑定函数
 */
public class ActRecordDetailActivity$1 implements CustomTitleBar.TitleClickListener {

    /**
     * Shared by every instance of this class; each method copies it into a local once, so a single
     * call takes one branch even if the field is replaced while it runs.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final ActRecordDetailActivity this$0;

    public ActRecordDetailActivity$1(ActRecordDetailActivity activity) {
        IncrementalChange change = $change;
        this.this$0 = activity;
        if (change != null) {
            // The new instance is passed as null to init$args; element 0 of the returned array is
            // the argument array for init$body, and its slot 0 is filled with this before that
            // second call.
            Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/ActRecordDetailActivity$1;Lcom/briveto/jiankang/activity/ActRecordDetailActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
            Object[] bodyArgs = (Object[])initArgs[0];
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/ActRecordDetailActivity$1;Lcom/briveto/jiankang/activity/ActRecordDetailActivity;[Ljava/lang/Object;)V", bodyArgs);
        }
    }

    public void onLeftClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, view});
        } else {
            ActRecordDetailActivity.access$001(this.this$0);
        }
    }

    /**
     * With $change unset, a right click has no effect.
     */
    public void onRightClick(View view) {
        IncrementalChange change = $change;
        if(change != null) {
            change.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, view});
        }
    }

    public static Object access$super(ActRecordDetailActivity$1 target, String name, Object... args) {
        try {
            Object result;
            // Only the hash of name is compared, so each case value selects one super$ method; a
            // name whose hash matches none of them reaches the default and raises
            // InstantReloadException.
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
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/ActRecordDetailActivity$1"));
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
