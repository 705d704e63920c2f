/*
 * Holds no behaviour of its own: its constructor and access$super exist so that a patch object can
 * create instances and call Object methods on them. The constructor checks the signature string in
 * args[1] and accepts only one value. access$super chooses a super$ helper by the hash of a method
 * signature. Both pass any failure on unchanged through rethrow$.
 */
package com.briveto.jiankang.until;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

@SuppressWarnings({"all"})
public class BitmapUtil$1 {
    // Declared for the patch mechanism, but no method in this class reads it.
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    // Instant Run constructor; only the Object constructor signature is accepted
    BitmapUtil$1(Object[] args, InstantReloadException marker) {
        try {
            // args[1] must be a String; a null or non-String value raises an exception, which the
            // catch rethrows unchanged.
            String name = (String) args[1];
            switch (name.hashCode()) {
                case -1968665286:
                    return;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/BitmapUtil$1"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Instant Run entry point for calling the superclass methods by signature hash
    public static Object access$super(BitmapUtil$1 instance, String name, Object... args) {
        try {
            Object result;
            // Each case calls one super$ helper and keeps its result, or null for the void ones;
            // an unknown hash throws InstantReloadException naming the string, its hash and this
            // class.
            switch (name.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = instance.super$equals(args[0]);
                        // The boolean is boxed because the method returns Object.
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/BitmapUtil$1"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // The generic cast lets checked throwables pass undeclared; callers write throw rethrow$(...)
    // to satisfy the compiler, and the method itself never returns.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Private wrappers give the static access$super a way to reach Object's implementations on a
    // specific instance.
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
