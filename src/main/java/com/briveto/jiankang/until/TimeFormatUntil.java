/*
 * Reformats timestamp strings from a four-digit-year pattern with seconds into a shorter
 * two-digit-year pattern without seconds. It uses two shared SimpleDateFormat instances built with
 * the device's default locale. formatTime parses with the first pattern and formats with the
 * second, returning an empty string for null or unparseable input instead of throwing. It forwards
 * to the $change hook when that is set.
 */
package com.briveto.jiankang.until;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUntil
{

    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;


    /**
     * Every call reuses the two public static formatters, so reassigning timeFormater or
     * timeFormater2 elsewhere changes the output of all later calls.
     */
    public static String formatTime(String time)
    {
        IncrementalChange change = $change;

        if (change != null)
            return (String) change.access$dispatch("formatTime.(Ljava/lang/String;)Ljava/lang/String;", new Object[] {time});
        // Callers get this empty string for null input and for any parse or format exception.
        String s = "";
        if (time != null)
        {
            try
            {
                // parse reads from the start of the string and ignores text after a complete
                // match. A string that does not fit the pattern throws ParseException, which the
                // catch below swallows.
                Date date = timeFormater.parse(time);
                // The year keeps only its last two digits and the seconds are dropped. Month, day,
                // hour and minute keep their two-digit padding.
                s = timeFormater2.format(date);
            }
            catch (Exception e)
            {
            }
        }
        return s;

    }


    /**
     * Created once when the class initialises, so formatTime can use them even though they are
     * declared after it.
     */
    public static SimpleDateFormat timeFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat timeFormater2 = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Public, though formatTime is static. Without a hook, the constructor does nothing further.
     */
    public TimeFormatUntil()
    {
        initNoArgs();
    }


    TimeFormatUntil(Object[] args, InstantReloadException reloadException)
    {
        initWithArgs(args, reloadException);
    }


    // Instant Run hook: invokes Object methods on behalf of a hot-swapped class
    public static Object access$super(TimeFormatUntil until, String name, Object... args)
    {
        try
        {
            Object result;
            // Matches the hash of name to one Object method. An unmatched hash throws
            // InstantReloadException naming the string, its hash and this class.
            switch (name.hashCode())
            {
                case -2128160755:
                    result = until.superToString();
                    break;
                case -1554832987:
                    until.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    until.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    until.superWait();
                    result = null;
                    break;
                case 1814730534:
                    result = Boolean.valueOf(until.superEquals(args[0]));
                    break;
                case 2025021518:
                    result = until.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/TimeFormatUntil"}));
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
            // The first element of this array becomes the argument array passed on to init$body.
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/until/TimeFormatUntil;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] {null, new Object[0]});

            Object[] bodyArgs = (Object[]) initArgs[0];

            initWithArgs(initArgs, null);
            // this is stored after initWithArgs, so the hook's constructor body runs on this
            // instance.
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/until/TimeFormatUntil;[Ljava/lang/Object;)V", new Object[] {bodyArgs});

        }
    }


    private void initWithArgs(Object[] args, InstantReloadException reloadException)
    {
        try
        {
            // One hash re-enters initNoArgs, one does nothing, and any other string throws.
            switch (((String) args[1]).hashCode())
            {
                case -1809114140:
                    initNoArgs();
                    break;
                case -1968665286:
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] {(String) args[1], Integer.valueOf(((String) args[1]).hashCode()), "com/briveto/jiankang/until/TimeFormatUntil"}));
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
        // Checked exceptions pass through undeclared because T is inferred at the call site.
        throw (T) thrown;
    }


    /**
     * Bridges to Object's implementations for the static access$super.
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
