/*
 * Thin wrappers over android.util.Log for info, debug, warning and error messages, each gated by
 * the DBG constant. Because DBG is final and false, none of the four methods writes anything.
 * Turning output on means changing the constant and rebuilding, since there is no runtime switch.
 * Each method first hands the call to the $change hook when that is set; the rest is construction
 * and Object-method plumbing for that hook.
 */
package com.briveto.jiankang.until;

import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LLog
{

    /**
     * Checked before DBG, so a set hook receives every call even while logging is off.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * A compile-time constant: the if (DBG) branches below cannot run while it is false, and
     * nothing can change it at runtime.
     */
    public final static boolean DBG = false;
    public static final long serialVersionUID = 0L;


    public static void i(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("i.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (DBG)
            {
                // Tag and message go unchanged to android.util.Log at info priority.
                Log.i(tag, msg);
            }
        }

    }


    //调试信息
    public static void d(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("d.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (DBG)
            {
                Log.d(tag, msg);
            }
        }

    }

    public static void w(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("w.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (DBG)
            {
                Log.w(tag, msg);
            }
        }

    }

    // 异常错误信息
    public static void e(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("e.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (DBG)
            {
                Log.e(tag, msg);
            }
        }

    }


    /**
     * Public, though every logging method is static. Without a hook it does nothing beyond
     * Object's constructor.
     */
    public LLog()
    {
        initNoArgs();
    }


    LLog(Object[] args, InstantReloadException reloadException)
    {
        initWithArgs(args, reloadException);
    }


    // Instant Run hook: invokes Object methods on behalf of a hot-swapped class
    public static Object access$super(LLog log, String name, Object... args)
    {
        try
        {
            Object result;
            // Picks one of Object's methods by the hash of name. Results are boxed where needed,
            // and an unmatched hash throws InstantReloadException naming the string and this
            // class.
            switch (name.hashCode())
            {
                case -2128160755:
                    result = log.superToString();
                    break;
                case -1554832987:
                    log.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    log.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    log.superWait();
                    result = null;
                    break;
                case 1814730534:
                    result = Boolean.valueOf(log.superEquals(args[0]));
                    break;
                case 2025021518:
                    result = log.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/LLog"}));
            }
            return result;
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }


    private void initNoArgs()
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            // The first element of the returned array is kept aside as the argument array for
            // init$body.
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/until/LLog;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] {null, new Object[0]});

            Object[] bodyArgs = (Object[]) initArgs[0];

            initWithArgs(initArgs, null);
            // The new instance is placed in that array before init$body runs, so the hook's body
            // operates on this object.
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/until/LLog;[Ljava/lang/Object;)V", new Object[] {bodyArgs});

        }
    }


    private void initWithArgs(Object[] args, InstantReloadException reloadException)
    {
        try
        {
            // Uses break and a default branch. One hash re-enters initNoArgs, one does nothing,
            // and any other string throws.
            switch (((String) args[1]).hashCode())
            {
                case -47861796:
                    initNoArgs();
                    break;
                case -1968665286:
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {(String) args[1], Integer.valueOf(((String) args[1]).hashCode()), "com/briveto/jiankang/until/LLog"}));
            }
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }


    // Throws any Throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast to T lets checked exceptions pass without a throws clause. Callers
        // write throw rethrow(t) so the path visibly ends.
        throw (T) thrown;
    }


    /**
     * Gives the static access$super a way to reach Object's own implementation.
     */
    private String superToString()
    {
        return super.toString();
    }


    private void superFinalize() throws Throwable
    {
        super.finalize();
    }


    private void superWait(long timeout) throws InterruptedException
    {
        super.wait(timeout);
    }


    private void superWait() throws InterruptedException
    {
        super.wait();
    }


    private boolean superEquals(Object other)
    {
        return super.equals(other);
    }


    private Object superClone() throws CloneNotSupportedException
    {
        return super.clone();
    }


}
