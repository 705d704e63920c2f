/*
 * Serves as the title-bar listener of a NotificationActivity, where a left click finishes the
 * activity and a right click has no local behaviour. Each callback checks the shared static
 * $change before running its own body; when it is set, the call goes to access$dispatch with a
 * method descriptor and the receiver plus arguments. access$super maps a requested name to one of
 * the super$ helpers so replacement code can invoke Object's implementations on this instance.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

public class NotificationActivityClickListener implements CustomTitleBar.TitleClickListener {
    // Set by the Instant Run runtime through reflection
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * The activity finished by the left button, bound for the listener's lifetime.
     */
    public final NotificationActivity activity;

    public NotificationActivityClickListener(NotificationActivity activity) {
        IncrementalChange instantReloadchange = $change;
        this.activity = activity;
        
    }

    @Override
    public void onLeftClick(View v) {
        IncrementalChange instantReloadchange = $change;
        // A non-null $change diverts the call and returns early, so finish() runs only when no
        // replacement exists.
        if (instantReloadchange != null) {
            instantReloadchange.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, v});
            return;
        }
        this.activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        IncrementalChange instantReloadchange = $change;
        if (instantReloadchange != null) {
            // Forwarded only if a replacement exists; otherwise nothing happens.
            instantReloadchange.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, v});
        }
    }

    // Lets hot-swapped code reach the Object methods of this instance
    public static Object access$super(NotificationActivityClickListener listener, String name, Object... args) {
        try {
            Object result;
            // Cases are name hashes; an unknown name produces an InstantReloadException carrying
            // the name and its hash code.
            switch (name.hashCode()) {
                case -2128160755:
                    result = listener.super$toString();
                    break;
                case -1554832987:
                    listener.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The boxed timeout is unwrapped through Number, so Integer and Long both
                    // work.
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
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/NotificationActivity$1"));
            }
            return result;
        } catch (Throwable undeclared) {
            // Any throwable is rethrown as is, with no wrapper exception.
            throw rethrow$(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The super$ helpers call Object's implementations through super, so access$super reaches
     * those versions rather than any override in this class.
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
