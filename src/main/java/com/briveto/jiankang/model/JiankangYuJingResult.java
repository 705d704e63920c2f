/*
 * Holds a result made of a status string, a description string and a list of rows, where each
 * RowsBean row carries name, delflag, create_date and id strings. Every constructor and accessor
 * first reads the class's static IncrementalChange hook. When the hook is set, the call is
 * forwarded to access$dispatch with a method signature string and an argument array whose first
 * element is the receiver. When the hook is null, the plain field is read or written. The
 * access$super and super$ methods let the dispatcher reach Object's own toString, finalize, wait,
 * equals and clone. RowsBean repeats the same pattern with its own separate hook.
 */
package com.briveto.jiankang.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.List;

public class JiankangYuJingResult {

    /**
     * Static, so one hook is shared by every instance; while it is null each method runs its own
     * body. Being volatile, a value stored from another thread is seen by the next read.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    /**
     * All three fields start null and stay null until their setters run, because a constructor
     * with a null hook assigns nothing.
     */
    private String status;
    private String desc;
    /**
     * Stored and returned by reference, so callers that change the list returned by getRows change
     * this object's rows.
     */
    private List<RowsBean> rows;

    /**
     * Runs init$0, which does nothing when $change is null, so the new object has status, desc and
     * rows all null.
     */
    public JiankangYuJingResult()
    {
        init$0();
    }

    public String getStatus(){
        // The hook is copied to a local first, so the null check and the dispatch use the same
        // reference even if $change is replaced in between.
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            // The key is the method name, a dot, then its JVM descriptor, here no arguments
            // returning String. The dispatcher's Object result is cast back, so a non-String
            // result raises ClassCastException.
            return (String)localIncrementalChange.access$dispatch("getStatus.()Ljava/lang/String;", new Object[]{this});
        }
        return this.status;
    }

    public void setStatus(String paramString){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null)
        {
            localIncrementalChange.access$dispatch("setStatus.(Ljava/lang/String;)V", new Object[] { this, paramString });
            // The early return keeps the field from also being written after the replacement code
            // has handled the call.
            return;
        }
        this.status = paramString;
    }

    public String getDesc()
    {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            return (String)localIncrementalChange.access$dispatch("getDesc.()Ljava/lang/String;", new Object[] { this });
        }
        return this.desc;
    }

    public void setDesc(String paramString){
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null)
        {
            localIncrementalChange.access$dispatch("setDesc.(Ljava/lang/String;)V", new Object[] { this, paramString });
            return;
        }
        this.desc = paramString;
    }

    public List<RowsBean> getRows()
    {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null) {
            // The cast is to the raw List, so element types are not checked here; a wrong element
            // type fails only when a row is read.
            return (List)localIncrementalChange.access$dispatch("getRows.()Ljava/util/List;", new Object[] { this });
        }
        return this.rows;
    }

    public void setRows(List<RowsBean> paramList)
    {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null)
        {
            localIncrementalChange.access$dispatch("setRows.(Ljava/util/List;)V", new Object[] { this, paramList });
            return;
        }
        this.rows = paramList;
    }

    /**
     * Package-private constructor that takes an argument array and an exception; it delegates to
     * init$1, which selects its branch from the string at index 1 of the array.
     */
    JiankangYuJingResult(Object[] paramArrayOfObject, InstantReloadException paramInstantReloadException)
    {
        init$1(paramArrayOfObject, paramInstantReloadException);
    }

    // Instant Run hook: forwards super calls selected by the hash of their signature
    public static Object access$super(JiankangYuJingResult paramResult, String paramString, Object... paramArrayOfObject)
    {
        try
        {
            Object localObject;
            // Only the string's hashCode selects a case, and each case calls one private super$
            // wrapper. Any other hash throws InstantReloadException naming the string, its hash
            // and this class's path.
            switch (paramString.hashCode())
            {
                case -2128160755:
                    localObject = paramResult.super$toString();
                    break;
                case -1554832987:
                    paramResult.super$finalize();
                    localObject = null;
                    break;
                case -1021472056:
                    // The timeout is read through Number, so either a boxed Integer or a boxed
                    // Long in the first slot works.
                    paramResult.super$wait(((Number) paramArrayOfObject[0]).longValue());
                    localObject = null;
                    break;
                case 244142972:
                    paramResult.super$wait();
                    localObject = null;
                    break;
                case 1814730534:
                {
                    boolean bool = paramResult.super$equals(paramArrayOfObject[0]);
                    // The primitive result is boxed because access$super must return an Object.
                    localObject = new Boolean(bool);
                    break;
                }
                case 2025021518:
                    localObject = paramResult.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            paramString, Integer.valueOf(paramString.hashCode()), "com/briveto/jiankang/model/JiankangYuJingResult"));
            }
            return localObject;
        }
        catch (Throwable localThrowable)
        {
            // Every Throwable, including checked ones from finalize, wait or clone, leaves
            // unchanged and undeclared through rethrow$.
            throw rethrow$(localThrowable);
        }
    }

    private void init$0()
    {
        IncrementalChange localIncrementalChange = $change;
        if (localIncrementalChange != null)
        {
            // The dispatcher is asked for constructor arguments with a null receiver and an empty
            // array. Element 0 of its result must itself be an Object[], which is reused below.
            Object[] arrayOfObject1 = (Object[]) localIncrementalChange.access$dispatch("init$args.([Lcom/briveto/jiankang/model/JiankangYuJingResult;[Ljava/lang/Object;)Ljava/lang/Object;",
                    null, new Object[0]);
            Object[] arrayOfObject2 = (Object[]) arrayOfObject1[0];
            // init$1 reads element 1 of the same array as the selector string.
            init$1(arrayOfObject1, null);
            // Slot 0 is overwritten with the new instance, so init$body receives the object being
            // built as its receiver.
            arrayOfObject2[0] = this;
            localIncrementalChange.access$dispatch("init$body.(Lcom/briveto/jiankang/model/JiankangYuJingResult;[Ljava/lang/Object;)V",
                    arrayOfObject2);
        }
    }

    private void init$1(Object[] paramArrayOfObject, InstantReloadException paramInstantReloadException)
    {
        try
        {
            // Index 1 must hold a String. A missing slot or another type throws, and the catch
            // below rethrows it as is.
            String str = (String) paramArrayOfObject[1];
            // A hash matching neither case throws InstantReloadException. One case does nothing,
            // and the other runs init$0.
            switch (str.hashCode())
            {
                case -1968665286:
                    break;
                case -1696202299:
                    init$0();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            str, Integer.valueOf(str.hashCode()), "com/briveto/jiankang/model/JiankangYuJingResult"));
            }
        }
        catch (Throwable localThrowable)
        {
            throw rethrow$(localThrowable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
    {
        // The cast to T is erased at runtime, so a checked exception passes through without a
        // throws clause. The RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) paramThrowable;
    }

    /**
     * A static nested class, so rows are created without an outer instance; its hook is
     * independent of the outer class's hook.
     */
    public static class RowsBean {

        /**
         * Setting this hook affects only RowsBean calls, never JiankangYuJingResult calls, and the
         * reverse holds as well.
         */
        public static transient volatile IncrementalChange $change;
        public static final long serialVersionUID = 0L;

        private String name;
        private String delflag;
        /**
         * Kept as a raw string, since no parsing or format check happens in this class.
         */
        private String create_date;
        private String id;

        /**
         * With a null hook, all four fields of a new row stay null.
         */
        public RowsBean()
        {
            init$0();
        }

        public String getName()
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null) {
                return (String)localIncrementalChange.access$dispatch("getName.()Ljava/lang/String;", new Object[] { this });
            }
            return this.name;
        }

        public void setName(String paramString)
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null)
            {
                localIncrementalChange.access$dispatch("setName.(Ljava/lang/String;)V", new Object[] { this, paramString });
                // Returning here keeps the dispatched setter from being followed by a second,
                // direct write to name.
                return;
            }
            this.name = paramString;
        }

        public String getDelflag()
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null) {
                return (String)localIncrementalChange.access$dispatch("getDelflag.()Ljava/lang/String;", new Object[] { this });
            }
            return this.delflag;
        }

        public void setDelflag(String paramString)
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null)
            {
                localIncrementalChange.access$dispatch("setDelflag.(Ljava/lang/String;)V", new Object[] { this, paramString });
                return;
            }
            this.delflag = paramString;
        }

        public String getCreate_date()
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null) {
                return (String)localIncrementalChange.access$dispatch("getCreate_date.()Ljava/lang/String;", new Object[] { this });
            }
            return this.create_date;
        }

        public void setCreate_date(String paramString)
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null)
            {
                localIncrementalChange.access$dispatch("setCreate_date.(Ljava/lang/String;)V", new Object[] { this, paramString });
                return;
            }
            this.create_date = paramString;
        }

        public String getId()
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null) {
                return (String)localIncrementalChange.access$dispatch("getId.()Ljava/lang/String;", new Object[] { this });
            }
            return this.id;
        }

        public void setId(String paramString)
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null)
            {
                localIncrementalChange.access$dispatch("setId.(Ljava/lang/String;)V", new Object[] { this, paramString });
                return;
            }
            this.id = paramString;
        }

        /**
         * Mirrors the outer class's array-taking constructor, but it is selected by this class's
         * own signature strings.
         */
        RowsBean(Object[] paramArrayOfObject, InstantReloadException paramInstantReloadException)
        {
            init$1(paramArrayOfObject, paramInstantReloadException);
        }

        // Instant Run hook: forwards super calls selected by the hash of their signature
        public static Object access$super(RowsBean paramBean, String paramString, Object... paramArrayOfObject)
        {
            try
            {
                Object localObject;
                // Same routing as the outer access$super, but the error message names the nested
                // class path with its dollar separator.
                switch (paramString.hashCode())
                {
                    case -2128160755:
                        localObject = paramBean.super$toString();
                        break;
                    case -1554832987:
                        paramBean.super$finalize();
                        localObject = null;
                        break;
                    case -1021472056:
                        paramBean.super$wait(((Number) paramArrayOfObject[0]).longValue());
                        localObject = null;
                        break;
                    case 244142972:
                        paramBean.super$wait();
                        localObject = null;
                        break;
                    case 1814730534:
                    {
                        boolean bool = paramBean.super$equals(paramArrayOfObject[0]);
                        localObject = new Boolean(bool);
                        break;
                    }
                    case 2025021518:
                        localObject = paramBean.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                paramString, Integer.valueOf(paramString.hashCode()),
                                "com/briveto/jiankang/model/JiankangYuJingResult$RowsBean"));
                }
                return localObject;
            }
            catch (Throwable localThrowable)
            {
                throw rethrow$(localThrowable);
            }
        }

        private void init$0()
        {
            IncrementalChange localIncrementalChange = $change;
            if (localIncrementalChange != null)
            {
                // The descriptor names RowsBean's binary name, so the dispatcher must register
                // replacements under that nested name.
                Object[] arrayOfObject1 = (Object[]) localIncrementalChange.access$dispatch("init$args.([Lcom/briveto/jiankang/model/JiankangYuJingResult$RowsBean;[Ljava/lang/Object;)Ljava/lang/Object;",
                        null, new Object[0]);
                Object[] arrayOfObject2 = (Object[]) arrayOfObject1[0];
                init$1(arrayOfObject1, null);
                arrayOfObject2[0] = this;
                localIncrementalChange.access$dispatch("init$body.(Lcom/briveto/jiankang/model/JiankangYuJingResult$RowsBean;[Ljava/lang/Object;)V",
                        arrayOfObject2);
            }
        }

        private void init$1(Object[] paramArrayOfObject, InstantReloadException paramInstantReloadException)
        {
            try
            {
                String str = (String) paramArrayOfObject[1];
                switch (str.hashCode())
                {
                    case -1968665286:
                        break;
                    // This case's hash differs from the outer class's matching case, so each class
                    // runs init$0 for a different selector string.
                    case -1591671818:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                str, Integer.valueOf(str.hashCode()),
                                "com/briveto/jiankang/model/JiankangYuJingResult$RowsBean"));
                }
            }
            catch (Throwable localThrowable)
            {
                throw rethrow$(localThrowable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable paramThrowable) throws T
        {
            throw (T) paramThrowable;
        }

        /**
         * Private wrappers give access$super a way to call Object's implementations on a RowsBean.
         */
        private String super$toString()
        {
            return super.toString();
        }

        private void super$finalize() throws Throwable
        {
            super.finalize();
        }

        private void super$wait(long paramLong) throws InterruptedException
        {
            super.wait(paramLong);
        }

        private void super$wait() throws InterruptedException
        {
            super.wait();
        }

        private boolean super$equals(Object paramObject)
        {
            return super.equals(paramObject);
        }

        /**
         * Object.clone throws CloneNotSupportedException unless the class implements Cloneable,
         * and that exception reaches the caller through access$super's rethrow.
         */
        private Object super$clone() throws CloneNotSupportedException
        {
            return super.clone();
        }

    }

    /**
     * The same wrappers for the outer class, reached only through its own access$super.
     */
    private String super$toString()
    {
        return super.toString();
    }

    private void super$finalize() throws Throwable
    {
        // Declared as throws Throwable because Object.finalize is; the throwable propagates
        // through access$super.
        super.finalize();
    }

    private void super$wait(long paramLong) throws InterruptedException
    {
        super.wait(paramLong);
    }

    private void super$wait() throws InterruptedException
    {
        super.wait();
    }

    private boolean super$equals(Object paramObject)
    {
        // This is Object's identity comparison, so two results with equal fields are still
        // unequal.
        return super.equals(paramObject);
    }

    private Object super$clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
