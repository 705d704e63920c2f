/*
 * Serializable record of four strings (an id, a title, content and a time) with a getter and a
 * setter for each. Every accessor reads the static $change hook once. If a patch is loaded, the
 * call goes through access$dispatch with the method's descriptor; otherwise the field is used
 * directly. The no-arg constructor and the package-private (Object[], InstantReloadException)
 * constructor both end in init$1, which picks a constructor branch by the hash of a signature
 * string. access$super lets patched code call Object's toString, finalize, wait, equals and clone
 * on an instance.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

public class HealthProfile implements Serializable
{
    // Instant Run hook; set when a patched implementation of this class is loaded
    public static transient volatile IncrementalChange $change = null;
    /**
     * Explicit stream version, kept apart from the default computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All four fields start null, and only their setters assign them.
     */
    private String id;//编号
    private String title;//标题
    private String content;//内容
    private String time;//时间


    public HealthProfile() {
        // Does nothing unless a patch is loaded, so a new instance has all fields null.
        init$0();
    }

    public String getId() {
        IncrementalChange change = $change;
        // The local copy of the volatile hook keeps the check and the dispatch on the same value.
        return change != null ? (String)change.access$dispatch("getId.()Ljava/lang/String;", this) : this.id;
    }

    public void setId(String id) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setId.(Ljava/lang/String;)V", this, id);
        } else {
            this.id = id;
        }
    }

    public String getTitle() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getTitle.()Ljava/lang/String;", this) : this.title;
    }

    public void setTitle(String title) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setTitle.(Ljava/lang/String;)V", this, title);
        } else {
            this.title = title;
        }
    }

    public String getContent() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getContent.()Ljava/lang/String;", this) : this.content;
    }

    public void setContent(String content) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setContent.(Ljava/lang/String;)V", this, content);
        } else {
            this.content = content;
        }
    }

    public String getTime() {
        IncrementalChange change = $change;
        return change != null ? (String)change.access$dispatch("getTime.()Ljava/lang/String;", this) : this.time;
    }

    public void setTime(String time) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("setTime.(Ljava/lang/String;)V", this, time);
        } else {
            this.time = time;
        }
    }

    /**
     * Used by the patch runtime; args[1] holds the signature string that init$1 switches on.
     */
    HealthProfile(Object[] args, InstantReloadException e) {
        init$1(args, e);
    }

    /**
     * Reaches Object's methods on self, matched by the hash of name. Void calls return null and
     * equals returns a boxed Boolean. An unmatched name throws InstantReloadException with the
     * name, its hash and this class.
     */
    public static Object access$super(HealthProfile self, String name, Object... args) {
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
                            name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/entity/HealthProfile"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void init$0() {
        IncrementalChange change = $change;
        if (change != null) {
            // The receiver is null because the instance isn't built yet. The returned array holds
            // the body arguments at index 0 and the signature at index 1.
            Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/HealthProfile;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
            Object[] body = (Object[])args[0];
            init$1(args, null);
            // Filled only after init$1, so init$body gets the constructed instance.
            body[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/HealthProfile;[Ljava/lang/Object;)V", body);
        }
    }

    private void init$1(Object[] args, InstantReloadException e) {
        try {
            String signature = (String)args[1];
            // One signature ends here and another runs init$0; anything else throws
            // InstantReloadException.
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case 742422484:
                    init$0();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/entity/HealthProfile"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the erased T isn't checked, so any throwable leaves unchanged.
        throw (T) thrown;
    }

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
