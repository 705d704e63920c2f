/*
 * Holds one paged result returned by a health mall listing: paging counters, a status and
 * description, and a list of RowsBean entries, each with an id, name, picture, delete flag and
 * creation date. Every value is kept as a String with no parsing or checking, so callers must
 * convert and validate counts themselves. Each constructor, getter and setter first reads the
 * static $change hook; while it is null the field is read or written directly, otherwise the call
 * is forwarded through access$dispatch with a method signature string and the arguments. The
 * access$super, init$ and super$ members support that forwarding path.
 */
package com.briveto.jiankang.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.List;

/**
 * A plain holder whose fields are never set by the class itself, so every field stays null until
 * its setter is called.
 */
public class HealthMallResult {
    /**
     * Shared by all instances; once it is set non-null, every accessor and constructor here
     * forwards to it instead of touching fields, and volatile makes a newly installed value
     * visible to other threads.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    /**
     * Paging values are text, so a page number like "3" must be parsed by the reader, and a
     * missing value is null rather than zero.
     */
    private String cur_page;
    private String desc;
    private String end_num;
    private String remain_page;
    /**
     * Holds whatever list reference was passed to setRows, not a copy, and stays null if setRows
     * is never called.
     */
    private List<RowsBean> rows;
    private String start_num;
    private String status;
    private String total;
    private String total_page;

    public HealthMallResult() {
        // With $change null this does nothing further, leaving every field null.
        init$0();
    }

    public String getCur_page() {
        // $change is copied to a local once so the null check and the dispatch use the same value
        // even if another thread replaces the hook in between; the same pattern repeats in every
        // accessor below.
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getCur_page.()Ljava/lang/String;", this) : this.cur_page;
    }

    public void setCur_page(String cur_page) {
        IncrementalChange change = $change;
        // When forwarding, the field is not written here; whether it changes depends on the
        // dispatched handler.
        if (change != null) {
            change.access$dispatch("setCur_page.(Ljava/lang/String;)V", this, cur_page);
        } else {
            this.cur_page = cur_page;
        }
    }

    public String getStart_num() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getStart_num.()Ljava/lang/String;", this) : this.start_num;
    }

    public void setStart_num(String start_num) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setStart_num.(Ljava/lang/String;)V", this, start_num);
        } else {
            this.start_num = start_num;
        }
    }

    public String getStatus() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getStatus.()Ljava/lang/String;", this) : this.status;
    }

    public void setStatus(String status) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status);
        } else {
            this.status = status;
        }
    }

    public String getDesc() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getDesc.()Ljava/lang/String;", this) : this.desc;
    }

    public void setDesc(String desc) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setDesc.(Ljava/lang/String;)V", this, desc);
        } else {
            this.desc = desc;
        }
    }

    public String getRemain_page() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getRemain_page.()Ljava/lang/String;", this)
                : this.remain_page;
    }

    public void setRemain_page(String remain_page) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setRemain_page.(Ljava/lang/String;)V", this, remain_page);
        } else {
            this.remain_page = remain_page;
        }
    }

    public String getEnd_num() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getEnd_num.()Ljava/lang/String;", this) : this.end_num;
    }

    public void setEnd_num(String end_num) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setEnd_num.(Ljava/lang/String;)V", this, end_num);
        } else {
            this.end_num = end_num;
        }
    }

    public String getTotal() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getTotal.()Ljava/lang/String;", this) : this.total;
    }

    public void setTotal(String total) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setTotal.(Ljava/lang/String;)V", this, total);
        } else {
            this.total = total;
        }
    }

    public String getTotal_page() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getTotal_page.()Ljava/lang/String;", this)
                : this.total_page;
    }

    public void setTotal_page(String total_page) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setTotal_page.(Ljava/lang/String;)V", this, total_page);
        } else {
            this.total_page = total_page;
        }
    }

    public List<RowsBean> getRows() {
        IncrementalChange change = $change;
        // The dispatched result is cast to a raw List, so its element type is not checked at this
        // point.
        return change != null ? (List) change.access$dispatch("getRows.()Ljava/util/List;", this) : this.rows;
    }

    public void setRows(List<RowsBean> rows) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setRows.(Ljava/util/List;)V", this, rows);
        } else {
            // Stores the caller's list itself, so later changes the caller makes to that list show
            // up in getRows.
            this.rows = rows;
        }
    }

    HealthMallResult(Object[] os, InstantReloadException e) {
        // Passes the argument array straight to init$1, which chooses what to run from the String
        // in os[1].
        init$1(os, e);
    }

    // Routes calls to Object's methods by the hash code of their names
    public static Object access$super(HealthMallResult result, String s, Object... os) {
        // Void targets yield null, equals is boxed into a Boolean, and wait(long) reads its
        // timeout from os[0]; any name outside the six handled ones ends in an
        // InstantReloadException naming the string, its hash and this class.
        try {
            Object o;
            switch (s.hashCode()) {
                case -2128160755:
                    o = result.super$toString();
                    break;
                case -1554832987:
                    result.super$finalize();
                    o = null;
                    break;
                case -1021472056:
                    // os[0] must be a Number, otherwise the ClassCastException is passed on
                    // through rethrow$.
                    result.super$wait(((Number) os[0]).longValue());
                    o = null;
                    break;
                case 244142972:
                    result.super$wait();
                    o = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = result.super$equals(os[0]);
                        o = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    o = result.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/briveto/jiankang/model/HealthMallResult"));
            }
            return o;
        } catch (Throwable undeclared$) {
            // Checked exceptions such as InterruptedException from wait or
            // CloneNotSupportedException from clone leave unchanged through rethrow$, without
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private void init$0() {
        // Only acts when a hook is installed; otherwise construction leaves the object with
        // default field values.
        IncrementalChange change = $change;
        if (change != null) {
            // Asks the hook for constructor arguments with a null receiver and an empty array; the
            // reply must be an array whose first slot is itself an Object[] and whose second slot
            // is a String read by init$1.
            Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/model/HealthMallResult;[Ljava/lang/Object;)Ljava/lang/Object;",
                    null, new Object[0]);
            Object[] os1 = (Object[]) os[0];
            // Runs the selected constructor path before the object is placed into os1[0], so the
            // init$body dispatch that follows receives this instance in its first slot.
            init$1(os, null);
            os1[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/model/HealthMallResult;[Ljava/lang/Object;)V", os1);
        } else {}
    }

    /**
     * os[1] picks the branch by its hash: one value does nothing, another re-runs init$0, and any
     * other string throws InstantReloadException; a null os[1] fails on hashCode and that error is
     * rethrown too.
     */
    private void init$1(Object[] os, InstantReloadException e) {
        try {
            String s = (String) os[1];
            switch (s.hashCode()) {
                case -1968665286:
                    break;
                case 1515204230:
                    init$0();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()), "com/briveto/jiankang/model/HealthMallResult"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow$(...), and no value
        // is ever returned.
        throw (T) thrown;
    }

    /**
     * One entry of the rows list, using the same forwarding pattern with its own hook, fields and
     * selector values.
     */
    public static class RowsBean {
        /**
         * Separate from the outer class's hook, so installing one has no effect on the other.
         */
        public static transient volatile IncrementalChange $change;
        public static final long serialVersionUID = 0L;
        private String create_date;
        private String delflag;
        private String id;
        private String name;
        private String pic;

        public RowsBean() {
            // Constructs the same way as the outer class: without a hook all five fields stay
            // null.
            init$0();
        }

        public String getName() {
            IncrementalChange change = $change;
            // Reads the hook once into a local, as the outer accessors do, then either forwards
            // with this or returns the field.
            return change != null ? (String) change.access$dispatch("getName.()Ljava/lang/String;", this) : this.name;
        }

        public void setName(String name) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setName.(Ljava/lang/String;)V", this, name);
            } else {
                this.name = name;
            }
        }

        public String getPic() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getPic.()Ljava/lang/String;", this) : this.pic;
        }

        public void setPic(String pic) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setPic.(Ljava/lang/String;)V", this, pic);
            } else {
                this.pic = pic;
            }
        }

        public String getDelflag() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getDelflag.()Ljava/lang/String;", this) : this.delflag;
        }

        public void setDelflag(String delflag) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setDelflag.(Ljava/lang/String;)V", this, delflag);
            } else {
                this.delflag = delflag;
            }
        }

        public String getCreate_date() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getCreate_date.()Ljava/lang/String;", this)
                    : this.create_date;
        }

        public void setCreate_date(String create_date) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setCreate_date.(Ljava/lang/String;)V", this, create_date);
            } else {
                this.create_date = create_date;
            }
        }

        public String getId() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getId.()Ljava/lang/String;", this) : this.id;
        }

        public void setId(String id) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setId.(Ljava/lang/String;)V", this, id);
            } else {
                this.id = id;
            }
        }

        RowsBean(Object[] os, InstantReloadException e) {
            // Routes to init$1, whose os[1] selector must match one of this class's own hash
            // values, which differ from the outer class's.
            init$1(os, e);
        }

        // Routes calls to Object's methods by the hash code of their names
        public static Object access$super(RowsBean bean, String s, Object... os) {
            // Same routing as the outer access$super, but the error message names the nested class
            // path.
            try {
                Object o;
                switch (s.hashCode()) {
                    case -2128160755:
                        o = bean.super$toString();
                        break;
                    case -1554832987:
                        bean.super$finalize();
                        o = null;
                        break;
                    case -1021472056:
                        bean.super$wait(((Number) os[0]).longValue());
                        o = null;
                        break;
                    case 244142972:
                        bean.super$wait();
                        o = null;
                        break;
                    case 1814730534:
                        {
                            boolean equals = bean.super$equals(os[0]);
                            // Boxed so the boolean result fits the Object return value.
                            o = new Boolean(equals);
                            break;
                        }
                    case 2025021518:
                        o = bean.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                s, Integer.valueOf(s.hashCode()), "com/briveto/jiankang/model/HealthMallResult$RowsBean"));
                }
                return o;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        private void init$0() {
            IncrementalChange change = $change;
            // The same two-step sequence as the outer init$0: fetch arguments, run init$1, store
            // this into os1[0], then dispatch init$body with os1.
            if (change != null) {
                Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/model/HealthMallResult$RowsBean;[Ljava/lang/Object;)Ljava/lang/Object;",
                        null, new Object[0]);
                Object[] os1 = (Object[]) os[0];
                init$1(os, null);
                os1[0] = this;
                change.access$dispatch("init$body.(Lcom/briveto/jiankang/model/HealthMallResult$RowsBean;[Ljava/lang/Object;)V",
                        os1);
            } else {}
        }

        private void init$1(Object[] os, InstantReloadException e) {
            try {
                String s = (String) os[1];
                // The non-empty branch hash here is specific to RowsBean; passing a selector from
                // the outer class reaches the default and throws.
                switch (s.hashCode()) {
                    case -1968665286:
                        break;
                    case 1673961557:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                s, Integer.valueOf(s.hashCode()), "com/briveto/jiankang/model/HealthMallResult$RowsBean"));
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private String super$toString() {
            // These super$ helpers give access$super a way to reach Object's own implementations,
            // since a super call can only be written inside the class itself.
            return super.toString();
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$wait(long p0) throws InterruptedException {
            super.wait(p0);
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private boolean super$equals(Object p0) {
            return super.equals(p0);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    private String super$toString() {
        // Outer-class counterparts of the RowsBean helpers; each just calls the Object
        // implementation, so toString and equals give identity-based results.
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
