/*
 * Handles the title-bar buttons of a NewsDetailActivity screen: a left click finishes that
 * activity, and a right click only forwards to a replacement when one is installed. Both callbacks
 * read the shared static $change first and delegate to access$dispatch when it is non-null.
 * access$super gives replacement code access by name to this listener's Object methods, passing
 * out any throwable unchanged.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

public class NewsDetailActivityClickListener implements CustomTitleBar.TitleClickListener {
    // Set by the Instant Run runtime through reflection
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Set once in the constructor; a listener always closes the same screen.
     */
    public final NewsDetailActivity activity;

    public NewsDetailActivityClickListener(NewsDetailActivity activity) {
        IncrementalChange instantReloadchange = $change;
        this.activity = activity;
        
    }

    @Override
    public void onLeftClick(View v) {
        IncrementalChange instantReloadchange = $change;
        // The array passes this instance first, so the replacement can act on the same listener
        // and its activity.
        if (instantReloadchange != null) {
            instantReloadchange.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, v});
            return;
        }
        // Finishing the screen is the whole effect of a left click.
        this.activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        IncrementalChange instantReloadchange = $change;
        if (instantReloadchange != null) {
            // With no local body, a right click without a replacement has no effect.
            instantReloadchange.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, v});
        }
    }

    // Lets hot-swapped code reach the Object methods of this instance
    public static Object access$super(NewsDetailActivityClickListener listener, String name, Object... args) {
        try {
            Object result;
            // Dispatch is by the name's hash code rather than by comparing strings; any name
            // outside the six cases ends in InstantReloadException.
            switch (name.hashCode()) {
                case -2128160755:
                    result = listener.super$toString();
                    break;
                case -1554832987:
                    listener.super$finalize();
                    // Void helpers yield null as their result.
                    result = null;
                    break;
                case -1021472056:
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
                        // Boxed because access$super returns Object.
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = listener.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/NewsDetailActivity$1"));
            }
            return result;
        } catch (Throwable undeclared) {
            // Checked exceptions such as InterruptedException leave through rethrow$ without being
            // wrapped.
            throw rethrow$(undeclared);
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
