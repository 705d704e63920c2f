/*
 * Static logging front end over the Logger library, switched on and off by the public isDebug
 * flag. init stores the flag and sets Logger's tag. The one-argument methods rely on that tag,
 * while the two-argument ones pass a tag per call through Logger.t. Every method reads isDebug at
 * call time, so setting it false, directly or through init, silences all of them until it is set
 * back. Normal construction is refused: the private constructor throws unless the $change hook is
 * set.
 */
package com.briveto.jiankang.until;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.orhanobut.logger.Logger;

/**
 * Log utils, once set false, can close the log
 */
public class L
{

    /**
     * When set, each static method here forwards to the hook through access$dispatch, and isDebug
     * is not consulted on that path.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Starts true, so messages are printed even if init is never called.
     */
    public static boolean isDebug = true;// 是否需要打印日志


    public static void init(String tag, boolean isShow)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("init.(Ljava/lang/String;Z)V", new Object[] {tag, Boolean.valueOf(isShow)});
        }
        else
        {
            // init(tag, false) still hands the tag to Logger but turns every later call into a
            // no-op until isDebug becomes true again.
            isDebug = isShow;
            Logger.init(tag);

        }
    }


    public static void i(String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("i.(Ljava/lang/String;)V", new Object[] {msg});
        }
        else
        {
            if (isDebug)
            {
                Logger.i(msg);
            }
        }
    }


    public static void d(String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("d.(Ljava/lang/String;)V", new Object[] {msg});

        }
        else
        {
            if (isDebug)
            {
                Logger.d(msg);
            }
        }

    }

    public static void e(String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("e.(Ljava/lang/String;)V", new Object[] {msg});

        }
        else
        {
            if (isDebug)
            {
                Logger.e(msg);
            }
        }

    }

    public static void v(String msg)
    {
        IncrementalChange change = $change;
        if (change != null)
        {
            change.access$dispatch("v.(Ljava/lang/String;)V", new Object[] {msg});

        }
        else
        {
            if (isDebug)
            {
                Logger.v(msg);
            }
        }

    }


    /**
     * The two-argument forms log msg under the given tag through Logger, gated by the same
     * isDebug switch.
     */
    public static void i(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("i.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (isDebug)
            {
                // The tag is supplied on each call through Logger.t rather than coming from init.
                Logger.t(tag).i(msg);
            }
        }

    }

    public static void d(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("d.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (isDebug)
            {
                Logger.t(tag).d(msg);
            }
        }

    }

    public static void e(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("e.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});

        }
        else
        {
            if (isDebug)
            {
                Logger.t(tag).e(msg);
            }
        }

    }

    public static void v(String tag, String msg)
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            change.access$dispatch("v.(Ljava/lang/String;Ljava/lang/String;)V", new Object[] {tag, msg});
        }
        else
        {
            if (isDebug)
            {
                Logger.t(tag).v(msg);
            }
        }
    }


    /**
     * Private, and initNoArgs throws UnsupportedOperationException when no hook is set, so L is
     * used only through its static methods.
     */
    private L()
    {
        initNoArgs();
    }


    /**
     * Construction path for the hook: initWithArgs chooses what to do from the hash of the string
     * at args[1].
     */
    L(Object[] args, InstantReloadException reloadException)
    {
        initWithArgs(args, reloadException);
    }


    // Instant Run hook: invokes Object methods on behalf of a hot-swapped class
    public static Object access$super(L l, String name, Object... args)
    {
        try
        {
            Object result;
            // Maps the hash of name to one Object method, unboxing args[0] where needed and boxing
            // the equals result. Unmatched hashes throw InstantReloadException.
            switch (name.hashCode())
            {
                case -2128160755:
                    result = l.superToString();
                    break;
                case -1554832987:
                    l.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    l.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    l.superWait();
                    result = null;
                    break;
                case 1814730534:
                    result = Boolean.valueOf(l.superEquals(args[0]));
                    break;
                case 2025021518:
                    result = l.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/L"}));
            }
            return result;
        }
        catch (Throwable throwable)
        {
            // Anything thrown by the bridged method, checked or not, reaches the caller unwrapped.
            throw rethrow(throwable);
        }
    }


    private void initNoArgs()
    {
        IncrementalChange change = $change;

        if (change != null)
        {
            // The hook returns an array whose first element becomes the argument array for the
            // body step. The whole array goes to initWithArgs.
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/until/L;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] {null, new Object[0]});

            Object[] bodyArgs = (Object[]) initArgs[0];

            initWithArgs(initArgs, null);
            // this is stored before init$body runs, so the hook's constructor body receives the
            // new instance as its first argument.
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/until/L;[Ljava/lang/Object;)V", new Object[] {bodyArgs});

        }
        else
        {
            // Without a hook, construction always ends here, including reflective calls to the
            // private constructor.
            throw new UnsupportedOperationException("cannot be instantiated");
        }
    }


    private void initWithArgs(Object[] args, InstantReloadException reloadException)
    {
        try
        {
            // One hash re-enters initNoArgs and the other returns at once. Any other string falls
            // through to the exception below.
            switch (((String) args[1]).hashCode())
            {
                case -1968665286:

                    return;
                case 778561526:
                    initNoArgs();
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {(String) args[1], Integer.valueOf(((String) args[1]).hashCode()), "com/briveto/jiankang/until/L"}));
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
        // T is inferred at each call site, so checked exceptions need no throws clause. The return
        // type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }


    /**
     * Bridges to Object's implementations, since access$super is static and cannot call super
     * directly.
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
