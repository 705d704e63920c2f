/*
 * Holds one parsed response for a project list: a status string, a description string and a list
 * of RowsBean rows, each row being a flat set of string fields. Every getter and setter, in both
 * the outer class and RowsBean, first reads the class's own static $change; when it is null the
 * plain field is read or written, otherwise the call is handed to access$dispatch with a method
 * signature string. Constructors run init$0, which does nothing unless a patch is installed.
 * access$super and the private super$ helpers let a patch reach the Object methods of an instance.
 * rethrow$ passes any Throwable through unchanged.
 */
package com.briveto.jiankang.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.List;

public class HealthFragmentListProjectListResult  {
    // Instant Run hook: when set, calls are routed to the patched implementation
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    /**
     * Kept exactly as given; no setter here checks or trims the value, and each field is null
     * until its setter is called.
     */
    private String status;
    private String desc;
    /**
     * Nothing in this class creates the list, so getRows returns null until setRows has been
     * called.
     */
    private List<RowsBean> rows;

    /**
     * With no patch installed, init$0 returns at once and every field stays null.
     */
    public HealthFragmentListProjectListResult() {
        init$0();
    }

    /**
     * $change is copied into a local once so that the null test and the dispatch use the same
     * object, even if another thread swaps the volatile field between the two steps.
     */
    public java.lang.String getStatus() {
        IncrementalChange change = $change;
        return (change != null) ? (java.lang.String) change.access$dispatch("getStatus.()Ljava/lang/String;", this) : status;
    }

    /**
     * With a patch installed the method returns right after dispatching, so this object's field is
     * not written here; storing the value is left to the patched code.
     */
    public void setStatus(java.lang.String status) {
        IncrementalChange change = $change;
        if (change != null) { change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status); return; }
        this.status = status;
    }

    public java.lang.String getDesc() {
        IncrementalChange change = $change;
        return (change != null) ? (java.lang.String) change.access$dispatch("getDesc.()Ljava/lang/String;", this) : desc;
    }

    public void setDesc(java.lang.String desc) {
        IncrementalChange change = $change;
        if (change != null) { change.access$dispatch("setDesc.(Ljava/lang/String;)V", this, desc); return; }
        this.desc = desc;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * object; the dispatched result is cast to the raw List type.
     */
    public List<RowsBean> getRows() {
        IncrementalChange change = $change;
        return (change != null) ? (List) change.access$dispatch("getRows.()Ljava/util/List;", this) : rows;
    }

    /**
     * Keeps the caller's list reference as is, with no copy and no null check.
     */
    public void setRows(List<RowsBean> rows) {
        IncrementalChange change = $change;
        if (change != null) { change.access$dispatch("setRows.(Ljava/util/List;)V", this, rows); return; }
        this.rows = rows;
    }

    /**
     * Forwards the argument array to init$1, which reads a selector string from os[1]; the
     * exception parameter is passed on but not used there.
     */
    HealthFragmentListProjectListResult(Object[] os, InstantReloadException e) {
        init$1(os, e);
    }

    // Lets a patched class reach the Object methods of this instance
    public static Object access$super(HealthFragmentListProjectListResult result, String s, Object... os) {
        // Any Throwable raised below, including checked ones from wait, finalize or clone, reaches
        // the catch at the end and is rethrown unchanged.
        try {
            Object o;
            // Selects by the hash of the name string alone; each matching case calls one private
            // super$ helper. Methods returning void give null, and the equals result is boxed into
            // a Boolean.
            switch (s.hashCode()) {
                case -2128160755:
                    o = result.super$toString();
                    break;
                case -1554832987:
                    result.super$finalize();
                    o = null;
                    break;
                case -1021472056:
                    // os[0] is cast to Number, so any boxed numeric type is accepted and converted
                    // to a long timeout; a null or non-numeric argument fails here with an
                    // exception.
                    result.super$wait(((Number) os[0]).longValue());
                    o = null;
                    break;
                case 244142972:
                    result.super$wait();
                    o = null;
                    break;
                case 1814730534: {
                    boolean equals = result.super$equals(os[0]);
                    o = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    o = result.super$clone();
                    break;
                // A name whose hash matches no case ends here; the message includes the name, its
                // hash and this class's slash-separated path.
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()),
                            "com/briveto/jiankang/model/HealthFragmentListProjectListResult"));
            }
            return o;
        } catch (Throwable undeclared$) {
            // rethrow$ returns a RuntimeException only in its declared type, so "throw" here
            // satisfies the compiler while the original Throwable actually propagates.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * When a patch is present, it is asked for an argument array through init$args; element 0 of
     * that result is itself an array, which is passed to init$body after its slot 0 has been set
     * to this.
     */
    private void init$0() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/model/HealthFragmentListProjectListResult;[Ljava/lang/Object;)Ljava/lang/Object;",
                    null, new Object[0]);
            Object[] os1 = (Object[]) os[0];
            // init$1 receives the whole outer array and reads its selector from os[1], not from
            // os1.
            init$1(os, null);
            os1[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/model/HealthFragmentListProjectListResult;[Ljava/lang/Object;)V",
                    os1);
        } else {}
    }

    /**
     * Reads os[1] as the selector: one case does nothing, one runs init$0, anything else throws
     * InstantReloadException. A null selector fails at hashCode and a non-String one at the cast;
     * both are rethrown through rethrow$.
     */
    private void init$1(Object[] os, InstantReloadException e) {
        try {
            String s = (String) os[1];
            switch (s.hashCode()) {
                case -1968665286:
                    break;
                case -224470913:
                    init$0();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            s, Integer.valueOf(s.hashCode()),
                            "com/briveto/jiankang/model/HealthFragmentListProjectListResult"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time and the Throwable is thrown with
        // its own type; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * Describes one element of the rows list: nineteen string fields, each with a getter and a
     * setter that follow the same $change check as the outer class.
     */
    public static class RowsBean {
        /**
         * Separate from the outer class's $change, so a patch installed for one class does not
         * reroute calls on the other.
         */
        public static transient volatile IncrementalChange $change;
        public static final long serialVersionUID = 0L;

        /**
         * Every field, ids and dates included, is held as text; nothing here parses or validates
         * it.
         */
        private String project_id;
        private String create_date;
        private String create_by;
        private String last_update_date;
        private String last_update_by;
        private String delflag;
        private String doctor_user_id;
        private String doctor_user_name;
        private String project_pic;
        private String project_title;
        private String parent_title;
        private String type_id;
        /**
         * Kept as a string, so comparing values as strings orders them by characters: "10" sorts
         * before "9".
         */
        private String sort;
        private String project_describe;
        private String status;
        private String desc1;//额外字段 测试量表具体页面的小标题
        private String question_number;//额外字段 测试量表具体页面的题号
        private String next_question_id;//额外字段 测试量表具体页面对应的下一题id
        private String target_title;

        /**
         * As in the outer class, init$0 leaves all nineteen fields null when no patch is
         * installed.
         */
        public RowsBean() {
            init$0();
        }

        /**
         * Same single read of $change into a local as in every other accessor here, so the test
         * and the dispatch see one patch object.
         */
        public java.lang.String getDesc1() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getDesc1.()Ljava/lang/String;", this) : desc1;
        }

        public void setDesc1(java.lang.String desc1) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setDesc1.(Ljava/lang/String;)V", this, desc1); return; }
            this.desc1 = desc1;
        }

        /**
         * Null until set; nothing in this class fills it in from other fields.
         */
        public java.lang.String getNext_question_id() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getNext_question_id.()Ljava/lang/String;", this) : next_question_id;
        }

        public void setNext_question_id(java.lang.String next_question_id) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setNext_question_id.(Ljava/lang/String;)V", this, next_question_id); return; }
            this.next_question_id = next_question_id;
        }

        public java.lang.String getProject_title() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getProject_title.()Ljava/lang/String;", this) : project_title;
        }

        public void setProject_title(java.lang.String project_title) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setProject_title.(Ljava/lang/String;)V", this, project_title); return; }
            this.project_title = project_title;
        }

        public java.lang.String getParent_title() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getParent_title.()Ljava/lang/String;", this) : parent_title;
        }

        public void setParent_title(java.lang.String parent_title) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setParent_title.(Ljava/lang/String;)V", this, parent_title); return; }
            this.parent_title = parent_title;
        }

        public java.lang.String getTarget_title() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getTarget_title.()Ljava/lang/String;", this) : target_title;
        }

        public void setTarget_title(java.lang.String target_title) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setTarget_title.(Ljava/lang/String;)V", this, target_title); return; }
            this.target_title = target_title;
        }

        /**
         * Declared with the short name String, which is the same type as the java.lang.String used
         * elsewhere, so the dispatch cast matches.
         */
        public String getDoctor_user_name() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getDoctor_user_name.()Ljava/lang/String;", this) : doctor_user_name;
        }

        public void setDoctor_user_name(String doctor_user_name) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setDoctor_user_name.(Ljava/lang/String;)V", this, doctor_user_name); return; }
            this.doctor_user_name = doctor_user_name;
        }

        public java.lang.String getQuestion_number() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getQuestion_number.()Ljava/lang/String;", this) : question_number;
        }

        public void setQuestion_number(java.lang.String question_number) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setQuestion_number.(Ljava/lang/String;)V", this, question_number); return; }
            this.question_number = question_number;
        }

        public java.lang.String getLast_update_date() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getLast_update_date.()Ljava/lang/String;", this) : last_update_date;
        }

        public void setLast_update_date(java.lang.String last_update_date) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setLast_update_date.(Ljava/lang/String;)V", this, last_update_date); return; }
            this.last_update_date = last_update_date;
        }

        public java.lang.String getProject_id() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getProject_id.()Ljava/lang/String;", this) : project_id;
        }

        public void setProject_id(java.lang.String project_id) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setProject_id.(Ljava/lang/String;)V", this, project_id); return; }
            this.project_id = project_id;
        }

        public java.lang.String getCreate_date() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getCreate_date.()Ljava/lang/String;", this) : create_date;
        }

        public void setCreate_date(java.lang.String create_date) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setCreate_date.(Ljava/lang/String;)V", this, create_date); return; }
            this.create_date = create_date;
        }

        public java.lang.String getStatus() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getStatus.()Ljava/lang/String;", this) : status;
        }

        public void setStatus(java.lang.String status) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status); return; }
            this.status = status;
        }

        public java.lang.String getType_id() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getType_id.()Ljava/lang/String;", this) : type_id;
        }

        public void setType_id(java.lang.String type_id) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setType_id.(Ljava/lang/String;)V", this, type_id); return; }
            this.type_id = type_id;
        }

        public java.lang.String getLast_update_by() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getLast_update_by.()Ljava/lang/String;", this) : last_update_by;
        }

        public void setLast_update_by(java.lang.String last_update_by) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setLast_update_by.(Ljava/lang/String;)V", this, last_update_by); return; }
            this.last_update_by = last_update_by;
        }

        public java.lang.String getCreate_by() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getCreate_by.()Ljava/lang/String;", this) : create_by;
        }

        public void setCreate_by(java.lang.String create_by) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setCreate_by.(Ljava/lang/String;)V", this, create_by); return; }
            this.create_by = create_by;
        }

        public java.lang.String getDelflag() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getDelflag.()Ljava/lang/String;", this) : delflag;
        }

        public void setDelflag(java.lang.String delflag) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setDelflag.(Ljava/lang/String;)V", this, delflag); return; }
            this.delflag = delflag;
        }

        public java.lang.String getDoctor_user_id() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getDoctor_user_id.()Ljava/lang/String;", this) : doctor_user_id;
        }

        public void setDoctor_user_id(java.lang.String doctor_user_id) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setDoctor_user_id.(Ljava/lang/String;)V", this, doctor_user_id); return; }
            this.doctor_user_id = doctor_user_id;
        }

        public java.lang.String getProject_pic() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getProject_pic.()Ljava/lang/String;", this) : project_pic;
        }

        public void setProject_pic(java.lang.String project_pic) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setProject_pic.(Ljava/lang/String;)V", this, project_pic); return; }
            this.project_pic = project_pic;
        }

        public java.lang.String getSort() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getSort.()Ljava/lang/String;", this) : sort;
        }

        public void setSort(java.lang.String sort) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setSort.(Ljava/lang/String;)V", this, sort); return; }
            this.sort = sort;
        }

        public java.lang.String getProject_describe() {
            IncrementalChange change = $change;
            return (change != null) ? (java.lang.String) change.access$dispatch("getProject_describe.()Ljava/lang/String;", this) : project_describe;
        }

        public void setProject_describe(java.lang.String project_describe) {
            IncrementalChange change = $change;
            if (change != null) { change.access$dispatch("setProject_describe.(Ljava/lang/String;)V", this, project_describe); return; }
            this.project_describe = project_describe;
        }

        /**
         * Selects its initialisation path from os[1] through init$1, like the outer class's
         * matching constructor.
         */
        RowsBean(Object[] os, InstantReloadException e) {
            init$1(os, e);
        }

        /**
         * Same dispatch as the outer access$super, but bound to a RowsBean instance; its error
         * message names the nested class with a $ separator.
         */
        public static Object access$super(RowsBean bean, String s, Object... os) {
            try {
                Object o;
                // Case values are the same as in the outer class, and each routes to this class's
                // own super$ helpers.
                switch (s.hashCode()) {
                    case -2128160755:
                        o = bean.super$toString();
                        break;
                    case -1554832987:
                        bean.super$finalize();
                        o = null;
                        break;
                    case -1021472056:
                        // As above, os[0] must be a non-null Number for the timed wait.
                        bean.super$wait(((Number) os[0]).longValue());
                        o = null;
                        break;
                    case 244142972:
                        bean.super$wait();
                        o = null;
                        break;
                    case 1814730534: {
                        boolean equals = bean.super$equals(os[0]);
                        o = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        o = bean.super$clone();
                        break;
                    // Unknown names fail here instead of falling through to a null result.
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                s, Integer.valueOf(s.hashCode()),
                                "com/briveto/jiankang/model/HealthFragmentListProjectListResult$RowsBean"));
                }
                return o;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Follows the same order as the outer init$0: fetch init$args, run init$1 on the full
         * array, put this into slot 0 of os[0], then call init$body.
         */
        private void init$0() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/model/HealthFragmentListProjectListResult$RowsBean;[Ljava/lang/Object;)Ljava/lang/Object;",
                        null, new Object[0]);
                Object[] os1 = (Object[]) os[0];
                init$1(os, null);
                os1[0] = this;
                change.access$dispatch("init$body.(Lcom/briveto/jiankang/model/HealthFragmentListProjectListResult$RowsBean;[Ljava/lang/Object;)V",
                        os1);
            } else {}
        }

        /**
         * Accepts two selector hashes; the first does nothing, the second runs init$0, and its
         * value differs from the one accepted by the outer class's init$1.
         */
        private void init$1(Object[] os, InstantReloadException e) {
            try {
                String s = (String) os[1];
                switch (s.hashCode()) {
                    case -1968665286:
                        break;
                    case 1515527804:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                s, Integer.valueOf(s.hashCode()),
                                "com/briveto/jiankang/model/HealthFragmentListProjectListResult$RowsBean"));
                }
            } catch (Throwable undeclared$) {
                // Keeps checked exceptions from the switch unwrapped, as in the outer class.
                throw rethrow$(undeclared$);
            }
        }

        /**
         * A separate copy of the outer class's rethrow$, with the same unchecked cast and no
         * normal return.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Private, so inside this class only access$super reaches it; it always runs Object's
         * toString, not any override.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$finalize() throws Throwable {
            // Any Throwable from Object.finalize propagates up through access$super's catch
            // unchanged.
            super.finalize();
        }

        /**
         * Calling this without holding the object's monitor makes Object.wait throw
         * IllegalMonitorStateException.
         */
        private void super$wait(long p0) throws InterruptedException {
            super.wait(p0);
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        /**
         * Object's equals, so it is true only when p0 is this same instance.
         */
        private boolean super$equals(Object p0) {
            return super.equals(p0);
        }

        /**
         * RowsBean does not declare Cloneable, so Object.clone throws CloneNotSupportedException
         * here, and access$super rethrows it as is.
         */
        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Outer-class helpers mirror RowsBean's; they give access$super a direct path to Object's own
     * methods for this instance.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Requires the caller to hold this object's monitor, as Object.wait does.
     */
    private void super$wait(long p0) throws InterruptedException {
        super.wait(p0);
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    /**
     * Identity comparison through Object.equals; two results with equal fields still compare
     * false.
     */
    private boolean super$equals(Object p0) {
        return super.equals(p0);
    }

    /**
     * The outer class does not declare Cloneable either, so this also throws
     * CloneNotSupportedException.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
