/*
 * Handles the two title-bar buttons of a MyBodyReportActivity screen: a left click finishes that
 * activity, and a right click does nothing unless a replacement body is installed. Each callback
 * first reads the shared static $change, and when it is non-null hands the call to access$dispatch
 * instead. access$super works in the other direction, letting replacement code reach this
 * listener's Object methods by name.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

public class MyBodyReportActivityClickListener implements CustomTitleBar.TitleClickListener {
    // Set by the Instant Run runtime through reflection
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Fixed at construction, and the only state onLeftClick acts on.
     */
    public final MyBodyReportActivity activity;

    public MyBodyReportActivityClickListener(MyBodyReportActivity activity) {
        IncrementalChange instantReloadchange = $change;
        this.activity = activity;
        
    }

    @Override
    public void onLeftClick(View v) {
        IncrementalChange instantReloadchange = $change;
        // A non-null $change means a replacement is installed; the descriptor names this method
        // with one View parameter and a void return, and the array puts the receiver before the
        // argument.
        if (instantReloadchange != null) {
            instantReloadchange.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, v});
            // Skips finish() so only the replacement's behaviour runs.
            return;
        }
        this.activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        IncrementalChange instantReloadchange = $change;
        if (instantReloadchange != null) {
            instantReloadchange.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, v});
        }
    }

    // Lets hot-swapped code reach the Object methods of this instance
    public static Object access$super(MyBodyReportActivityClickListener listener, String name, Object... args) {
        try {
            Object result;
            // Each case matches the hash of one requested name and calls the matching super$
            // helper; an unmatched hash raises InstantReloadException, which names the string and
            // its hash.
            switch (name.hashCode()) {
                case -2128160755:
                    result = listener.super$toString();
                    break;
                case -1554832987:
                    listener.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout arrives boxed, so any Number is accepted and narrowed with
                    // longValue().
                    listener.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    listener.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = listener.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = listener.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/MyBodyReportActivity$1"));
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * The cast to T erases to Throwable, so the original throwable is thrown unchanged, checked or
     * not; the RuntimeException return type only lets callers put the call after throw.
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
