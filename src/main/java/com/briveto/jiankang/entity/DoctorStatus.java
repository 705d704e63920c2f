/*
 * Holds one serializable record of an id, a name, a description, an icon string, a status string
 * and an image id, each read and written through a getter/setter pair. Every accessor first checks
 * the static $change hook. When a patch is loaded, the call is forwarded through access$dispatch
 * with a method descriptor string; otherwise the field is used directly. Construction follows the
 * same split: init$0 asks the patch for constructor arguments and init$1 chooses a branch by the
 * signature's hash. access$super and the private super$ helpers let patched code reach Object's
 * own methods on an instance.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class DoctorStatus implements Serializable
{
    // Instant Run hook; set when a patched implementation of this class is loaded
    public static transient volatile IncrementalChange $change = null;
    /**
     * Explicit stream version, so serialized instances don't depend on the default computed from
     * the class shape.
     */
    private static final long serialVersionUID = 1L;
    private int id;//序号
    private String name;//姓名
    private String desc;//描述
    private String icon;//头标
    private String status;//状态
    /**
     * Only setImageId assigns it, so it stays 0 on a new instance.
     */
    private int imageId;



    public DoctorStatus() {
        // With no patch loaded this does nothing, so every field keeps its default of 0 or null.
        init$0();
    }

    public int getId() {
        // The volatile hook is read once into a local so the null check and the dispatch see the
        // same value even if the hook is swapped between them.
        IncrementalChange change = $change;
        int value;
        if (change != null) {
            // access$dispatch returns Object, so the int comes back boxed and is unwrapped through
            // Number.
            value = ((Number)change.access$dispatch("getId.()I", this)).intValue();
        } else {
            value = this.id;
        }

        return value;
    }

    public void setId(int id) {
        IncrementalChange change = $change;
        if (change != null) {
            // Primitives are boxed before dispatch because access$dispatch only takes Object
            // arguments.
            change.access$dispatch("setId.(I)V", this, new Integer(id));
        } else {
            this.id = id;
        }
    }

    public String getName() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getName.()Ljava/lang/String;", this) : this.name;
    }

    public void setName(String name) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setName.(Ljava/lang/String;)V", this, name);
        } else {
            this.name = name;
        }
    }

    public String getDesc() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getDesc.()Ljava/lang/String;", this) : this.desc;
    }

    public void setDesc(String desc) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setDesc.(Ljava/lang/String;)V", this, desc);
        } else {
            this.desc = desc;
        }
    }

    public String getIcon() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getIcon.()Ljava/lang/String;", this) : this.icon;
    }

    public void setIcon(String icon) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setIcon.(Ljava/lang/String;)V", this, icon);
        } else {
            this.icon = icon;
        }
    }

    public String getStatus() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getStatus.()Ljava/lang/String;", this) : this.status;
    }

    public void setStatus(String status) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setStatus.(Ljava/lang/String;)V", this, status);
        } else {
            this.status = status;
        }
    }

    public int getImageId() {
        IncrementalChange change = $change;
        int value;
        if (change != null) {
            value = ((Number)change.access$dispatch("getImageId.()I", this)).intValue();
        } else {
            value = this.imageId;
        }

        return value;
    }

    public void setImageId(int imageId) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setImageId.(I)V", this, new Integer(imageId));
        } else {
            this.imageId = imageId;
        }
    }

    /**
     * Called by the patch runtime with an init$args result; init$1 reads the signature at args[1]
     * to choose the constructor branch.
     */
    DoctorStatus(Object[] args, InstantReloadException e) {
        init$1(args, e);
    }

    /**
     * Lets patched code call the inherited Object methods on self, which it cannot reach with
     * super. name is matched by its hashCode. Void methods yield null and equals is boxed, while
     * an unmatched name throws InstantReloadException naming the string, its hash and this class.
     */
    public static Object access$super(DoctorStatus self, String name, Object... args) {
        try {
            Object result;
            switch (name.hashCode()) {
                case -2128160755:
                    result = self.super$toString();
                    break;
                case -1554832987:
                    self.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    self.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    self.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = self.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = self.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/DoctorStatus"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // finalize, wait and clone throw checked exceptions that this method doesn't declare;
            // rethrow$ passes them on unchanged, and the leading throw tells Java this path ends
            // here.
            throw rethrow$(undeclared$);
        }
    }

    private void init$0() {
        IncrementalChange change = $change;
        if (change != null) {
            // The receiver is null because the instance isn't built yet. The returned array holds
            // the body argument array at index 0 and, at index 1, the signature string that init$1
            // switches on.
            Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/DoctorStatus;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
            Object[] body = (Object[])args[0];
            init$1(args, null);
            // Slot 0 of the body array is filled with this only after init$1 has run, so init$body
            // receives the finished instance.
            body[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/DoctorStatus;[Ljava/lang/Object;)V", body);
        }
    }

    private void init$1(Object[] args, InstantReloadException e) {
        try {
            String signature = (String)args[1];
            // One known signature does nothing and another runs init$0; any other throws
            // InstantReloadException with the signature, its hash and this class.
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case 1228441560:
                    init$0();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/DoctorStatus"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast isn't checked and the original throwable, checked or not, is
        // thrown as is; the method never returns normally.
        throw (T) thrown;
    }

    /**
     * These private helpers give access$super a way to call the superclass versions; each one just
     * delegates to super.
     */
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
