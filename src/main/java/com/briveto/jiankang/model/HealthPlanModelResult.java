/*
 * Holds a parsed result with a status string, a description string and a list of RowsBean rows,
 * each row carrying 22 string fields. Every accessor reads the class's static IncrementalChange
 * hook. While the hook is null, the accessor reads or writes its own field directly; otherwise it
 * forwards the call through access$dispatch, passing a method signature string and the arguments.
 * Construction follows the same pattern through initBody and initDispatch. The static access$super
 * methods let the dispatcher reach the private super$ helpers, which call the java.lang.Object
 * implementations.
 */
package com.briveto.jiankang.model;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.List;

/**
 * Plain data holder with no validation: every value is stored and returned exactly as given, so
 * null, empty or malformed strings pass through unchanged.
 */
public class HealthPlanModelResult {
    public static final long serialVersionUID = 0L;
    /**
     * Hook shared by all instances of this class but not by RowsBean, which has its own. Every
     * method copies it into a local first, so one call sees a single value even if another thread
     * replaces it midway; volatile makes that replacement visible.
     */
    public static transient volatile IncrementalChange $change;
    /**
     * Stays null until setStatus runs, because no constructor path shown here assigns a value.
     */
    private String status;
    private String desc;
    /**
     * The list reference itself is kept, so changes the caller makes to the list later show
     * through getRows.
     */
    private List<RowsBean> rows;

    /**
     * With the hook null, initBody does nothing and all three fields start as null.
     */
    public HealthPlanModelResult() {
        this.initBody();
    }

    /**
     * The dispatcher's return value is cast to String, so a result of another type fails here with
     * ClassCastException rather than later.
     */
    public String getStatus() {
        IncrementalChange change = $change;
        return change != null ? (String) change.access$dispatch("getStatus.()Ljava/lang/String;", this) : status;
    }

    /**
     * When the hook is set the field is not written here; whether the value is stored depends
     * entirely on the dispatcher.
     */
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
        return change != null ? (String) change.access$dispatch("getDesc.()Ljava/lang/String;", this) : desc;
    }

    public void setDesc(String desc) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setDesc.(Ljava/lang/String;)V", this, desc);
        } else {
            this.desc = desc;
        }
    }

    /**
     * Returns the same list instance that setRows stored, or null if it was never set; no copy is
     * made.
     */
    public List<RowsBean> getRows() {
        IncrementalChange change = $change;
        return change != null ? (List) change.access$dispatch("getRows.()Ljava/util/List;", this) : rows;
    }

    /**
     * Stores the reference without copying, so passing null clears the rows.
     */
    public void setRows(List<RowsBean> rows) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setRows.(Ljava/util/List;)V", this, rows);
        } else {
            this.rows = rows;
        }
    }

    /**
     * Skips initBody and goes straight to initDispatch, which chooses its path from the name
     * string in args[1].
     */
    HealthPlanModelResult(Object[] args, InstantReloadException exception) {
        this.initDispatch(args, exception);
    }

    // Instant Run entry point for calling the superclass implementations
    public static Object access$super(HealthPlanModelResult result, String name, Object... args) {
        try {
            Object value;
            // Chooses the Object method to run from the hash of name; each case calls the matching
            // private super$ helper, and the void helpers yield null.
            switch (name.hashCode()) {
                case -2128160755:
                    value = result.super$toString();
                    break;
                case -1554832987:
                    result.super$finalize();
                    value = null;
                    break;
                case -1021472056:
                    // Reading the timeout through Number lets the caller pass an Integer or a
                    // Long; the value becomes a long before waiting.
                    result.super$wait(((Number) args[0]).longValue());
                    value = null;
                    break;
                case 244142972:
                    result.super$wait();
                    value = null;
                    break;
                case 1814730534: {
                    boolean equals = result.super$equals(args[0]);
                    // Boxes the primitive result so it fits the Object return type.
                    value = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    value = result.super$clone();
                    break;
                default:
                    // An unknown name fails with InstantReloadException, whose message lists the
                    // name, its hash and this class's internal path.
                    throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/model/HealthPlanModelResult"}));
            }
            return value;
        } catch (Throwable thrown) {
            // Routes every failure, including checked ones such as InterruptedException or
            // CloneNotSupportedException, out of this method without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Runs on every construction but only does work when the hook is set.
     */
    private void initBody() {
        IncrementalChange change = $change;
        if (change != null) {
            String argsSignature = "init$args.([Lcom/briveto/jiankang/model/HealthPlanModelResult;[Ljava/lang/Object;)Ljava/lang/Object;";
            // First call: the receiver is null and the argument array is empty; the result must be
            // an Object array whose element 0 is itself an Object array.
            Object[] args = (Object[]) change.access$dispatch(argsSignature, null, new Object[0]);
            Object[] bodyArgs = (Object[]) args[0];
            // initDispatch reads the name from args[1], so the array returned above needs at least
            // two elements or an ArrayIndexOutOfBoundsException is raised and rethrown.
            this.initDispatch(args, (InstantReloadException) null);
            // The new instance goes into slot 0 only after initDispatch returns, just before the
            // second dispatch call.
            bodyArgs[0] = this;
            String bodySignature = "init$body.(Lcom/briveto/jiankang/model/HealthPlanModelResult;[Ljava/lang/Object;)V";
            change.access$dispatch(bodySignature, bodyArgs);
        }
    }

    /**
     * Picks a path from the hash of the string in args[1]; a non-String there throws
     * ClassCastException, which is rethrown unchanged.
     */
    private void initDispatch(Object[] args, InstantReloadException exception) {
        try {
            String name = (String) args[1];
            switch(name.hashCode()) {
                case -1968665286:
                    // This case returns normally and changes nothing.
                    break;
                case 2000777558:
                    // This case re-enters initBody, which does nothing while the hook is null.
                    this.initBody();
                    return;
                default:
                    throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/model/HealthPlanModelResult"}));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type compiles without a throws clause on the callers, and the
        // thrown object stays the original Throwable; the RuntimeException return type only lets
        // callers write "throw rethrow(...)" so the compiler sees the branch end, and the method
        // never actually returns.
        throw (T) thrown;
    }

    /**
     * Static nested class, so rows can be built without an outer HealthPlanModelResult instance;
     * it repeats the outer class's accessor and construction pattern with its own hook.
     */
    public static class RowsBean {
        public static final long serialVersionUID = 0;
        /**
         * Separate from the outer class's hook: setting one does not reroute the other class's
         * methods.
         */
        public static transient volatile IncrementalChange $change;
        /**
         * All 22 fields are Strings, including the ones named as ids, dates, times, ratios and
         * flags; no parsing or format check happens in this class.
         */
        private String user_id;
        private String user_nick;
        private String medical_plan;
        private String user_name;
        private String body_health_plan;
        /**
         * A ratio is kept as text here, so any numeric conversion and handling of bad input must
         * be done by the caller.
         */
        private String nutri_plan_ratio;
        private String nutri_plan;
        private String plan_id;
        private String sport_plan;
        private String last_update_date;
        private String end_time;
        private String start_time;
        private String create_date;
        private String ent_id;
        private String medical_plan_ratio;
        private String status;
        private String week_index;
        private String body_health_plan_ratio;
        private String last_update_by;
        private String delflag;
        private String create_by;
        private String sport_plan_ratio;

        /**
         * Every field starts as null unless the dispatcher sets it during initBody.
         */
        public RowsBean() {
            this.initBody();
        }

        /**
         * Each getter here follows one shape: read the hook once, then either dispatch with the
         * getter's signature string or return the field.
         */
        public String getUser_id() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getUser_id.()Ljava/lang/String;", this) : user_id;
        }

        /**
         * Each setter follows one shape: with the hook set the call is forwarded and this field is
         * left untouched.
         */
        public void setUser_id(String user_id) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setUser_id.(Ljava/lang/String;)V", this, user_id);
            } else {
                this.user_id = user_id;
            }
        }

        public String getUser_nick() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getUser_nick.()Ljava/lang/String;", this) : user_nick;
        }

        public void setUser_nick(String user_nick) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setUser_nick.(Ljava/lang/String;)V", this, user_nick);
            } else {
                this.user_nick = user_nick;
            }
        }

        public String getMedical_plan() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getMedical_plan.()Ljava/lang/String;", this) : medical_plan;
        }

        public void setMedical_plan(String medical_plan) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setMedical_plan.(Ljava/lang/String;)V", this, medical_plan);
            } else {
                this.medical_plan = medical_plan;
            }
        }

        public String getUser_name() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getUser_name.()Ljava/lang/String;", this) : user_name;
        }

        public void setUser_name(String user_name) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setUser_name.(Ljava/lang/String;)V", this, user_name);
            } else {
                this.user_name = user_name;
            }
        }

        public String getBody_health_plan() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getBody_health_plan.()Ljava/lang/String;", this) : body_health_plan;
        }

        public void setBody_health_plan(String body_health_plan) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setBody_health_plan.(Ljava/lang/String;)V", this, body_health_plan);
            } else {
                this.body_health_plan = body_health_plan;
            }
        }

        public String getNutri_plan_ratio() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getNutri_plan_ratio.()Ljava/lang/String;", this) : nutri_plan_ratio;
        }

        public void setNutri_plan_ratio(String nutri_plan_ratio) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setNutri_plan_ratio.(Ljava/lang/String;)V", this, nutri_plan_ratio);
            } else {
                this.nutri_plan_ratio = nutri_plan_ratio;
            }
        }

        public String getNutri_plan() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getNutri_plan.()Ljava/lang/String;", this) : nutri_plan;
        }

        public void setNutri_plan(String nutri_plan) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setNutri_plan.(Ljava/lang/String;)V", this, nutri_plan);
            } else {
                this.nutri_plan = nutri_plan;
            }
        }

        public String getPlan_id() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getPlan_id.()Ljava/lang/String;", this) : plan_id;
        }

        public void setPlan_id(String plan_id) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setPlan_id.(Ljava/lang/String;)V", this, plan_id);
            } else {
                this.plan_id = plan_id;
            }
        }

        public String getSport_plan() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getSport_plan.()Ljava/lang/String;", this) : sport_plan;
        }

        public void setSport_plan(String sport_plan) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setSport_plan.(Ljava/lang/String;)V", this, sport_plan);
            } else {
                this.sport_plan = sport_plan;
            }
        }

        public String getLast_update_date() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getLast_update_date.()Ljava/lang/String;", this) : last_update_date;
        }

        public void setLast_update_date(String last_update_date) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setLast_update_date.(Ljava/lang/String;)V", this, last_update_date);
            } else {
                this.last_update_date = last_update_date;
            }
        }

        public String getEnd_time() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getEnd_time.()Ljava/lang/String;", this) : end_time;
        }

        public void setEnd_time(String end_time) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setEnd_time.(Ljava/lang/String;)V", this, end_time);
            } else {
                this.end_time = end_time;
            }
        }

        public String getStart_time() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getStart_time.()Ljava/lang/String;", this) : start_time;
        }

        public void setStart_time(String start_time) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setStart_time.(Ljava/lang/String;)V", this, start_time);
            } else {
                this.start_time = start_time;
            }
        }

        public String getCreate_date() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getCreate_date.()Ljava/lang/String;", this) : create_date;
        }

        public void setCreate_date(String create_date) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setCreate_date.(Ljava/lang/String;)V", this, create_date);
            } else {
                this.create_date = create_date;
            }
        }

        public String getEnt_id() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getEnt_id.()Ljava/lang/String;", this) : ent_id;
        }

        public void setEnt_id(String ent_id) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setEnt_id.(Ljava/lang/String;)V", this, ent_id);
            } else {
                this.ent_id = ent_id;
            }
        }

        public String getMedical_plan_ratio() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getMedical_plan_ratio.()Ljava/lang/String;", this) : medical_plan_ratio;
        }

        public void setMedical_plan_ratio(String medical_plan_ratio) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setMedical_plan_ratio.(Ljava/lang/String;)V", this, medical_plan_ratio);
            } else {
                this.medical_plan_ratio = medical_plan_ratio;
            }
        }

        /**
         * This row status is a separate field from the outer result's status; setting one never
         * affects the other.
         */
        public String getStatus() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getStatus.()Ljava/lang/String;", this) : status;
        }

        public void setStatus(String status) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status);
            } else {
                this.status = status;
            }
        }

        public String getWeek_index() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getWeek_index.()Ljava/lang/String;", this) : week_index;
        }

        public void setWeek_index(String week_index) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setWeek_index.(Ljava/lang/String;)V", this, week_index);
            } else {
                this.week_index = week_index;
            }
        }

        public String getBody_health_plan_ratio() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getBody_health_plan_ratio.()Ljava/lang/String;", this) : body_health_plan_ratio;
        }

        public void setBody_health_plan_ratio(String body_health_plan_ratio) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setBody_health_plan_ratio.(Ljava/lang/String;)V", this, body_health_plan_ratio);
            } else {
                this.body_health_plan_ratio = body_health_plan_ratio;
            }
        }

        public String getLast_update_by() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getLast_update_by.()Ljava/lang/String;", this) : last_update_by;
        }

        public void setLast_update_by(String last_update_by) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setLast_update_by.(Ljava/lang/String;)V", this, last_update_by);
            } else {
                this.last_update_by = last_update_by;
            }
        }

        public String getDelflag() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getDelflag.()Ljava/lang/String;", this) : delflag;
        }

        public void setDelflag(String delflag) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setDelflag.(Ljava/lang/String;)V", this, delflag);
            } else {
                this.delflag = delflag;
            }
        }

        public String getCreate_by() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getCreate_by.()Ljava/lang/String;", this) : create_by;
        }

        public void setCreate_by(String create_by) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setCreate_by.(Ljava/lang/String;)V", this, create_by);
            } else {
                this.create_by = create_by;
            }
        }

        public String getSport_plan_ratio() {
            IncrementalChange change = $change;
            return change != null ? (String) change.access$dispatch("getSport_plan_ratio.()Ljava/lang/String;", this) : sport_plan_ratio;
        }

        public void setSport_plan_ratio(String sport_plan_ratio) {
            IncrementalChange change = $change;
            if (change != null) {
                change.access$dispatch("setSport_plan_ratio.(Ljava/lang/String;)V", this, sport_plan_ratio);
            } else {
                this.sport_plan_ratio = sport_plan_ratio;
            }
        }

        /**
         * Like the outer class's matching constructor, this only runs initDispatch on the given
         * arguments.
         */
        RowsBean(Object[] args, InstantReloadException exception) {
            this.initDispatch(args, exception);
        }

        // Instant Run entry point for calling the superclass implementations
        public static Object access$super(RowsBean bean, String name, Object... args) {
            try {
                Object value;
                // Same six cases as the outer access$super, but the helpers called are RowsBean's
                // own private super$ methods.
                switch (name.hashCode()) {
                    case -2128160755:
                        value = bean.super$toString();
                        break;
                    case -1554832987:
                        bean.super$finalize();
                        value = null;
                        break;
                    case -1021472056:
                        // Accepts any Number for the timeout and converts it with longValue.
                        bean.super$wait(((Number) args[0]).longValue());
                        value = null;
                        break;
                    case 244142972:
                        bean.super$wait();
                        value = null;
                        break;
                    case 1814730534: {
                        boolean equals = bean.super$equals(args[0]);
                        value = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        value = bean.super$clone();
                        break;
                    default:
                        // The message names the nested class path, so a failure shows which of the
                        // two classes rejected the name.
                        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/model/HealthPlanModelResult$RowsBean"}));
                }
                return value;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Same two-step sequence as the outer initBody, but the signature strings name the nested
         * class type.
         */
        private void initBody() {
            IncrementalChange change = $change;
            if (change != null) {
                String argsSignature = "init$args.([Lcom/briveto/jiankang/model/HealthPlanModelResult$RowsBean;[Ljava/lang/Object;)Ljava/lang/Object;";
                Object[] args = (Object[]) change.access$dispatch(argsSignature, null, new Object[0]);
                Object[] bodyArgs = (Object[]) args[0];
                // As in the outer class, the name check runs before the instance is stored in
                // bodyArgs[0].
                this.initDispatch(args, (InstantReloadException) null);
                bodyArgs[0] = this;
                String bodySignature = "init$body.(Lcom/briveto/jiankang/model/HealthPlanModelResult$RowsBean;[Ljava/lang/Object;)V";
                change.access$dispatch(bodySignature, bodyArgs);
            }
        }

        /**
         * Same structure as the outer initDispatch, but the hash that re-enters initBody differs
         * from the outer class's.
         */
        private void initDispatch(Object[] args, InstantReloadException exception) {
            try {
                String name = (String) args[1];
                switch(name.hashCode()) {
                    case -1968665286:
                        break;
                    // Re-enters initBody; any other unmatched hash ends in InstantReloadException.
                    case -1328838779:
                        this.initBody();
                        return;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find \'%s\' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/model/HealthPlanModelResult$RowsBean"}));
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Throws the original Throwable with its type unchanged; the method never returns
            // normally.
            throw (T) thrown;
        }

        /**
         * Private helpers like this one are reachable from outside only through the static
         * access$super above.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        /**
         * As with any Object.wait, the caller must hold this object's monitor, or
         * IllegalMonitorStateException is thrown.
         */
        private void super$wait(long timeout) throws InterruptedException {
            super.wait(timeout);
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private boolean super$equals(Object other) {
            return super.equals(other);
        }

        /**
         * RowsBean does not implement Cloneable, so Object.clone throws CloneNotSupportedException
         * here.
         */
        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Calls Object.toString, giving the class name and identity hash rather than any field values.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Waits up to the given milliseconds on this object's monitor; zero means wait until notified.
     */
    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    /**
     * HealthPlanModelResult does not implement Cloneable either, so this throws
     * CloneNotSupportedException, which access$super passes on through rethrow.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
