/*
 * Click listener that, on each click, asks its enclosing FragmentB to show a tip dialog about the
 * health plan. The outer fragment is held in this$0, which is set during construction before any
 * patch check. As in the other classes here, construction, onClick and access$super route through
 * the static $change hook when a patched class is loaded, and run the local body otherwise.
 */
package com.briveto.jiankang.entity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class FragmentB$1 implements View.OnClickListener {
    // Instant Run hook; set when a patched implementation of this class is loaded
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0L;
    /**
     * Enclosing fragment that onClick calls into, so it must be non-null by the time a click
     * arrives.
     */
    public FragmentB this$0;

    public FragmentB$1(FragmentB outer) {
        init$0(outer);
    }

    FragmentB$1(Object[] args, InstantReloadException e) {
        init$1(args, e);
    }

    private void init$0(FragmentB outer) {
        IncrementalChange change = $change;
        // Assigned before the hook check so the outer reference is in place whether or not the
        // patch then runs the constructor body.
        this.this$0 = outer;
        if (change != null) {
            // The outer fragment is passed along so the patch sees the constructor argument. The
            // returned array carries the body arguments at index 0 and the signature at index 1.
            Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/FragmentB$1;Lcom/briveto/jiankang/entity/FragmentB;[Ljava/lang/Object;)Ljava/lang/Object;", null, outer, new Object[0]);
            Object[] body = (Object[])args[0];
            init$1(args, null);
            body[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/FragmentB$1;Lcom/briveto/jiankang/entity/FragmentB;[Ljava/lang/Object;)V", body);
        }
    }

    private void init$1(Object[] args, InstantReloadException e) {
        try {
            String signature = (String)args[1];
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case -1359263607:
                    // This branch rebuilds the constructor call from args[2], cast back to the
                    // outer fragment.
                    init$0((FragmentB)args[2]);
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/FragmentB$1"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void onClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onClick.(Landroid/view/View;)V", this, view);
        } else {
            // Passes a fixed title, a message text, a button label and -1 to the outer fragment's
            // showCustomTipDialog.
            this.this$0.showCustomTipDialog("健康计划", "健康计划是示例医护为购买响应服务会员改善健康制订的提升计划，由后台医生负责维护和更新。会员需认真阅读并配合执行才能取得好的改善效果。", "我知道了", -1);
        }
    }

    /**
     * Same forwarding to Object's methods as the other classes here: it matches by name hash, and
     * unknown names throw InstantReloadException.
     */
    public static Object access$super(FragmentB$1 self, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = self.super$toString();
                    break;
                case -1554832987:
                    self.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    self.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    self.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = self.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = self.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/FragmentB$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast on the erased T lets the throwable leave as is, without a throws
        // clause on the callers.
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
