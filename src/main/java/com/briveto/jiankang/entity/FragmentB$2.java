/*
 * Click listener that dismisses a Dialog it captured at construction. It holds the enclosing
 * FragmentB in this$0 and the dialog in val$d, and sets both before the $change hook is checked.
 * When a patched class is loaded, construction and onClick are forwarded through access$dispatch;
 * otherwise onClick just closes the dialog.
 */
package com.briveto.jiankang.entity;

import android.app.Dialog;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class FragmentB$2 implements View.OnClickListener {
    // Instant Run hook; set when a patched implementation of this class is loaded
    public static transient volatile IncrementalChange $change = null;
    public static final long serialVersionUID = 0L;
    /**
     * Dialog that onClick closes; it must be non-null by the first click, since dismiss is called
     * on it without a check.
     */
    public Dialog val$d;
    public FragmentB this$0;

    public FragmentB$2(FragmentB outer, Dialog dialog) {
        init$0(outer, dialog);
    }

    FragmentB$2(Object[] args, InstantReloadException e) {
        init$1(args, e);
    }

    private void init$0(FragmentB outer, Dialog dialog) {
        IncrementalChange change = $change;
        this.this$0 = outer;
        // Both captured values are stored ahead of the patch check, so they are set even when the
        // patch runs the constructor body.
        this.val$d = dialog;
        if (change != null) {
            // Both constructor arguments go to the patch, which returns the body arguments at
            // index 0 and a signature string at index 1.
            Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/FragmentB$2;Lcom/briveto/jiankang/entity/FragmentB;Landroid/app/Dialog;[Ljava/lang/Object;)Ljava/lang/Object;", null, outer, dialog, new Object[0]);
            Object[] body = (Object[])args[0];
            init$1(args, null);
            body[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/FragmentB$2;Lcom/briveto/jiankang/entity/FragmentB;Landroid/app/Dialog;[Ljava/lang/Object;)V", body);
        }
    }

    private void init$1(Object[] args, InstantReloadException e) {
        try {
            String signature = (String)args[1];
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case -1564976543:
                    // Rebuilds the constructor from args[2] and args[3], cast back to the fragment
                    // and the dialog.
                    init$0((FragmentB)args[2], (Dialog)args[3]);
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/FragmentB$2"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void onClick(View view) {
        IncrementalChange change = $change;
        if (change != null) {
            // With a patch loaded, the dialog is not touched here; the patched onClick decides
            // what happens.
            change.access$dispatch("onClick.(Landroid/view/View;)V", this, view);
        } else {
            this.val$d.dismiss();
        }
    }

    /**
     * Forwards to Object's methods on self by name hash. Void calls give null, equals is boxed,
     * and unknown names throw InstantReloadException.
     */
    public static Object access$super(FragmentB$2 self, String name, Object... args) {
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
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/FragmentB$2"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Checked exceptions from finalize, wait or clone are rethrown unchanged through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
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
