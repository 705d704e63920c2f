/*
 * Static helpers that read the running app's label, its version name and the device SDK level from
 * a Context and the Build class. Each public method reads the shared $change field once: if it is
 * non-null, the call goes to that object's access$dispatch with a signature string and boxed
 * arguments; otherwise the local body runs. Construction is refused unless $change is set, in
 * which case construct and dispatchInit pass initialisation to that object. access$super and the
 * super$ helpers let that object reach an instance's Object methods.
 */
package com.briveto.jiankang.until;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

@SuppressWarnings({"all"})
public class AppUtils {
    // While this is non-null, every method in the class routes through it instead of its own body;
    // volatile, so each call sees the value most recently written by any thread.
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    // Because this calls construct(), a plain new AppUtils() throws UnsupportedOperationException
    // whenever $change is null.
    private AppUtils() {
        /** cannot be instantiated **/
        construct();
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        // The field is copied to a local once, so the null check and the dispatch use the same
        // object even if $change is replaced concurrently.
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getAppName.(Landroid/content/Context;)Ljava/lang/String;", new Object[]{context});
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                // Flag 0 asks for no optional sections; only applicationInfo and versionName are
                // read from the result.
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                // labelRes is the resource id of the application label, so the label text is
                // resolved through the context's resources.
                int labelRes = packageInfo.applicationInfo.labelRes;
                return context.getResources().getString(labelRes);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                // Callers must handle null, which is returned when the package manager cannot find
                // this app's own package name.
                return null;
            }
        }
    }

    // 获取versionName
    public static String getVersionName(Context context) {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getVersionName.(Landroid/content/Context;)Ljava/lang/String;", new Object[]{context});
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                // Returned as stored in the package info; only the not-found path below turns a
                // failure into null.
                return packageInfo.versionName;

            } catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    // sdk版本
    public static int getSystemVersion() {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            // The dispatched result comes back boxed, so it is cast to Number and unboxed to fit
            // the int return type.
            return ((Number) localIncrementalChange.access$dispatch("getSystemVersion.()I", new Object[0])).intValue();
        } else {
            return Build.VERSION.SDK_INT;
        }

    }

    // The patch object calls this constructor with its own argument array; dispatchInit uses
    // args[1] as the constructor signature to match.
    AppUtils(Object[] args, InstantReloadException marker) {
        dispatchInit(args, marker);
    }

    // Instant Run entry point for calling the superclass methods by signature hash
    public static Object access$super(AppUtils instance, String name, Object... args) {
        try {
            Object result;
            // The switch on name.hashCode() picks the super$ helper, and a name whose hash matches
            // no case throws InstantReloadException naming the string, its hash and this class.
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
                        // The boolean is boxed because this method returns Object.
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/AppUtils"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves this method unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Runs the patched constructor when a hot-swap is active, otherwise refuses instantiation
    private void construct() {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            // The first dispatch returns an array whose element 0 is the argument array for the
            // constructor body.
            Object[] initArgs = (Object[]) localIncrementalChange.access$dispatch("init$args.([Lcom/briveto/jiankang/until/AppUtils;[Ljava/lang/Object;)Ljava/lang/Object;",
                    null, new Object[0]);
            Object[] bodyArgs = (Object[]) initArgs[0];
            // initArgs[1] must hold a signature that dispatchInit recognises, or
            // InstantReloadException is thrown.
            dispatchInit(initArgs, null);
            // Slot 0 is overwritten with the new instance so the body dispatch receives this
            // object as its receiver.
            bodyArgs[0] = this;
            localIncrementalChange.access$dispatch("init$body.(Lcom/briveto/jiankang/until/AppUtils;[Ljava/lang/Object;)V", bodyArgs);
            return;
        }
        // Reached only when no patch object is set.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    // Selects the constructor named by the signature in args[1]
    private void dispatchInit(Object[] args, InstantReloadException marker) {
        try {
            String name = (String) args[1];
            // One recognised signature needs no further work and simply breaks; the other runs
            // construct(); any other string throws.
            switch (name.hashCode()) {
                case -1968665286:
                    break;
                case -35832524:
                    construct();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/AppUtils"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // The unchecked cast to T lets a checked throwable escape without a throws clause at the call
    // site; the RuntimeException return type is never produced and exists only so callers can
    // write throw rethrow$(...).
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // These private wrappers give the static access$super a way to call Object's own
    // implementations on a given instance, since super cannot be used from a static method.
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
