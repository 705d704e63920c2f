/*
 * Holds the details of one diagnosis project: project id and title, hospital department id and
 * name, a target title, the doctor's user id, hotline, working time, four description strings, a
 * collected-project id and an integer type. With no hook set, the no-argument constructor sets
 * every String field to an empty string and leaves type at 0, so getters return non-null Strings
 * until a setter stores null. As in the other entities here, each accessor and the constructor
 * first consult the static $change hook and forward by method name and descriptor when it is set.
 * access$super and initFromArgs let that hook reach Object methods and constructor bodies.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * 医生看病信息
 */

public class DoctorDiagnosis {
    /**
     * One hook for all instances; volatile so every thread sees a newly installed value before its
     * next accessor call.
     */
    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0L;

    private String projectId;//项目Id

    private String projectTitle;//项目名称

    private String hospitalDepartId;//医院科室ID

    private String departName;//科室名称

    /**
     * Like the other Strings, starts as an empty string rather than null when no hook is set.
     */
    private String targetTitle;

    private String doctorUserId;//看病医生ID

    private String hotline;//咨询热线

    private String workTime;//工作时间

    /**
     * desc1 through desc4 are four independent description slots; nothing in this class orders or
     * combines them.
     */
    private String desc1;

    private String desc2;

    private String desc3;

    private String desc4;

    /**
     * Set to an empty string at construction, so it is non-null until setCollectProjectId stores
     * null.
     */
    private String collectProjectId;

    /**
     * The only non-String field; initFields leaves it untouched, so it starts at 0.
     */
    private int type;

    /**
     * Runs initFields, which either forwards construction to the hook or fills every String field
     * with an empty string.
     */
    public DoctorDiagnosis() {
        initFields();
    }

    public String getProjectId() {
        // Copied once into a local so another thread clearing or replacing $change cannot cause a
        // null dereference between the check and the dispatch.
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The dispatch key is the method name joined to its descriptor, which identifies the
            // getter to the hook; the Object reply is cast to String.
            return (String) localIncrementalChange.access$dispatch("getProjectId.()Ljava/lang/String;", new Object[] { this });
        }
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The value and the receiver are sent together in one array, with the receiver first.
            localIncrementalChange.access$dispatch("setProjectId.(Ljava/lang/String;)V", new Object[] { this, projectId });
            return;
        }

        // A null argument is stored as given, replacing the empty string set at construction.
        this.projectId = projectId;
    }


    public String getProjectTitle() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // Forwarded reads return whatever the hook produces; the stored projectTitle is not
            // consulted.
            return (String) localIncrementalChange.access$dispatch("getProjectTitle.()Ljava/lang/String;", new Object[] { this });
        }
        return this.projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setProjectTitle.(Ljava/lang/String;)V", new Object[] { this, projectTitle });
            return;
        }

        this.projectTitle = projectTitle;
    }

    public String getHospitalDepartId() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getHospitalDepartId.()Ljava/lang/String;", new Object[] { this });
        }
        return this.hospitalDepartId;
    }

    public void setHospitalDepartId(String hospitalDepartId) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setHospitalDepartId.(Ljava/lang/String;)V", new Object[] { this, hospitalDepartId });
            return;
        }

        // Stored with no check that it matches departName.
        this.hospitalDepartId = hospitalDepartId;
    }

    public String getDepartName() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getDepartName.()Ljava/lang/String;", new Object[] { this });
        }
        return this.departName;
    }

    public void setDepartName(String departName) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setDepartName.(Ljava/lang/String;)V", new Object[] { this, departName });
            return;
        }

        this.departName = departName;
    }

    public String getTargetTitle() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getTargetTitle.()Ljava/lang/String;", new Object[] { this });
        }
        return this.targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setTargetTitle.(Ljava/lang/String;)V", new Object[] { this, targetTitle });
            return;
        }

        this.targetTitle = targetTitle;
    }

    public String getDoctorUserId() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getDoctorUserId.()Ljava/lang/String;", new Object[] { this });
        }
        return this.doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setDoctorUserId.(Ljava/lang/String;)V", new Object[] { this, doctorUserId });
            return;
        }

        // Stored as given; nothing here checks the id's format or that it refers to an existing
        // doctor.
        this.doctorUserId = doctorUserId;
    }

    public String getHotline() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getHotline.()Ljava/lang/String;", new Object[] { this });
        }
        return this.hotline;
    }

    public void setHotline(String hotline) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setHotline.(Ljava/lang/String;)V", new Object[] { this, hotline });
            return;
        }

        // Any String is accepted as given, with no format check.
        this.hotline = hotline;
    }

    public String getWorkTime() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getWorkTime.()Ljava/lang/String;", new Object[] { this });
        }
        return this.workTime;
    }

    public void setWorkTime(String workTime) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setWorkTime.(Ljava/lang/String;)V", new Object[] { this, workTime });
            return;
        }

        // Kept as free text; nothing here parses it as a time.
        this.workTime = workTime;
    }

    public String getDesc1() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getDesc1.()Ljava/lang/String;", new Object[] { this });
        }
        return this.desc1;
    }

    public void setDesc1(String desc1) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setDesc1.(Ljava/lang/String;)V", new Object[] { this, desc1 });
            return;
        }

        // Each description setter replaces only its own slot; the other three keep their values.
        this.desc1 = desc1;
    }

    public String getDesc2() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getDesc2.()Ljava/lang/String;", new Object[] { this });
        }
        return this.desc2;
    }

    public void setDesc2(String desc2) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setDesc2.(Ljava/lang/String;)V", new Object[] { this, desc2 });
            return;
        }

        this.desc2 = desc2;
    }

    public String getDesc3() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getDesc3.()Ljava/lang/String;", new Object[] { this });
        }
        return this.desc3;
    }

    public void setDesc3(String desc3) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setDesc3.(Ljava/lang/String;)V", new Object[] { this, desc3 });
            return;
        }

        this.desc3 = desc3;
    }

    public String getDesc4() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getDesc4.()Ljava/lang/String;", new Object[] { this });
        }
        return this.desc4;
    }

    public void setDesc4(String desc4) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setDesc4.(Ljava/lang/String;)V", new Object[] { this, desc4 });
            return;
        }

        this.desc4 = desc4;
    }

    public String getCollectProjectId() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getCollectProjectId.()Ljava/lang/String;", new Object[] { this });
        }
        return this.collectProjectId;
    }

    public void setCollectProjectId(String collectProjectId) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setCollectProjectId.(Ljava/lang/String;)V", new Object[] { this, collectProjectId });
            return;
        }

        // Like every String setter here, this can store null, after which the getter returns null
        // instead of an empty string.
        this.collectProjectId = collectProjectId;
    }

    public int getType() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The reply is an Object and is unboxed through Number.intValue to give the int.
            return ((Number) localIncrementalChange.access$dispatch("getType.()I", new Object[] { this })).intValue();
        }
        return this.type;
    }

    public void setType(int type) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The int is boxed into an Integer so it can travel in the Object array.
            localIncrementalChange.access$dispatch("setType.(I)V", new Object[] { this, new Integer(type) });
            return;
        }

        this.type = type;
    }

    /**
     * Constructs via initFromArgs, where args[1] holds the signature that decides whether
     * initFields runs.
     */
    DoctorDiagnosis(Object[] args, InstantReloadException marker) {
        initFromArgs(args, marker);
    }

    // Calls the Object implementation of the method whose signature hash is given.
    public static Object access$super(DoctorDiagnosis diagnosis, String name, Object... args) {
        try {
            Object result;
            // Hash-based selection of the Object method; a hash with no case raises
            // InstantReloadException carrying the name, its hash and the class path.
            switch (name.hashCode()) {
                case -2128160755:
                    result = diagnosis.superToString();
                    break;
                case -1554832987:
                    diagnosis.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout comes in as a Number and is converted with longValue before
                    // waiting.
                    diagnosis.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    diagnosis.superWait();
                    result = null;
                    break;
                case 1814730534: {
                    // Boxed into a Boolean so every branch yields an Object; the void branches
                    // yield null.
                    boolean equals = diagnosis.superEquals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = diagnosis.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, name.hashCode(), "com/briveto/jiankang/entity/DoctorDiagnosis"));
            }
            return result;
        } catch (Throwable thrown) {
            // Checked throwables from wait, finalize or clone leave through rethrow exactly as
            // thrown.
            throw rethrow(thrown);
        }
    }

    /**
     * Shared constructor body: it is reached from the no-argument constructor and from one
     * initFromArgs branch.
     */
    private void initFields() {
        IncrementalChange superChange = $change;
        if (superChange != null) {
            // The hook returns the constructor data: index 0 is the argument array for init$body
            // and index 1 the signature that initFromArgs switches on.
            Object[] initArgs = (Object[]) superChange.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/DoctorDiagnosis;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
            Object[] args = (Object[]) initArgs[0];
            // The selected constructor runs before the body so the body sees a fully prepared
            // instance.
            initFromArgs(initArgs, null);
            // Filled in only after that constructor has run, so init$body receives this object
            // rather than an empty slot.
            args[0] = this;
            superChange.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/DoctorDiagnosis;[Ljava/lang/Object;)V", args);
        } else {
            // Normal path: all thirteen String fields are set to an empty string, while type keeps
            // its default of 0.
            projectId = "";
            projectTitle = "";
            hospitalDepartId = "";
            departName = "";
            targetTitle = "";
            doctorUserId = "";
            hotline = "";
            workTime = "";
            desc1 = "";
            desc2 = "";
            desc3 = "";
            desc4 = "";
            collectProjectId = "";
        }
    }

    // Runs the constructor selected by the signature in args[1].
    private void initFromArgs(Object[] args, InstantReloadException marker) {
        try {
            // A null in slot 1 fails on hashCode and a non-String fails the cast; rethrow passes
            // either exception on.
            String signature = (String) args[1];
            // One recognised hash returns without doing anything, another runs initFields, and any
            // other signature throws InstantReloadException.
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case 454328889:
                    initFields();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, signature.hashCode(), "com/briveto/jiankang/entity/DoctorDiagnosis"));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }

    /**
     * These private methods expose the Object implementations so the static access$super can call
     * them on any DoctorDiagnosis instance.
     */
    private String superToString() {
        return super.toString();
    }

    private void superFinalize() throws Throwable {
        super.finalize();
    }

    private void superWait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void superWait() throws InterruptedException {
        super.wait();
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    private Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }

}
