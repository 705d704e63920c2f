/*
 * Consists only of the $change hook, two constructors and the plumbing that lets that hook build
 * instances and reach Object's methods. Without a hook, construction does nothing beyond Object's
 * constructor.
 */
package com.briveto.jiankang.until;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class NoHtmlUtils
{

    /**
     * When non-null, the constructor hands its work to this hook through access$dispatch.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;


    public NoHtmlUtils()
    {
        initNoArgs();
    }


    /**
     * Construction path for the hook: initWithArgs acts on the hash of the string at args[1].
     */
    NoHtmlUtils(Object[] args, InstantReloadException reloadException)
    {
        initWithArgs(args, reloadException);
    }


    // Instant Run hook: invokes Object methods on behalf of a hot-swapped class
    public static Object access$super(NoHtmlUtils utils, String name, Object... args)
    {
        try
        {
            Object result;
            // Selects an Object method by the hash of name, unboxing args[0] for the timed wait
            // and boxing the equals result. Unknown hashes throw InstantReloadException.
            switch (name.hashCode())
            {
                case -2128160755:
                    result = utils.superToString();
                    break;
                case -1554832987:
                    utils.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    utils.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    utils.superWait();
                    result = null;
                    break;
                case 1814730534:
                    result = Boolean.valueOf(utils.superEquals(args[0]));
                    break;
                case 2025021518:
                    result = utils.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/NoHtmlUtils"}));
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
            // The returned array's first element becomes the argument array for the body step.
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/until/NoHtmlUtils;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] {null, new Object[0]});

            Object[] bodyArgs = (Object[]) initArgs[0];

            initWithArgs(initArgs, null);
            // The instance is stored only after initWithArgs, so init$body receives it as its
            // first argument.
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/until/NoHtmlUtils;[Ljava/lang/Object;)V", new Object[] {bodyArgs});

        }
    }


    private void initWithArgs(Object[] args, InstantReloadException reloadException)
    {
        try
        {
            // One hash re-enters initNoArgs, one breaks out with no work, and the default branch
            // throws.
            switch (((String) args[1]).hashCode())
            {
                case 1452733007:
                    initNoArgs();
                    break;
                case -1968665286:
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {(String) args[1], Integer.valueOf(((String) args[1]).hashCode()), "com/briveto/jiankang/until/NoHtmlUtils"}));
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
        // Because T is inferred per call, checked exceptions escape without being declared. The
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }


    /**
     * Lets the static access$super call Object's own implementation.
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
