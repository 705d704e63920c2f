/*
 * Holds one review of a doctor: reviewer name, conversation id, time, comment text and two integer
 * scores for attitude and quality, each behind a getter and a setter. The class is Serializable
 * with a fixed serialVersionUID of 1. Every accessor and the no-argument constructor first check
 * the static $change hook and, when it is set, forward the call by method name and descriptor
 * instead of touching the field. Unlike the other entities here, the constructor assigns nothing
 * when no hook is set, so every String starts null and both scores start at 0.
 */
package com.briveto.jiankang.entity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.io.Serializable;

/**
 * 医生的评论
 */

public class DoctorComment implements Serializable {
    /**
     * Static, so serialization never writes it; when non-null it takes over each accessor and the
     * constructor.
     */
    public static transient volatile IncrementalChange $change;

	/**
	 * Fixed so that serialized instances keep matching this class while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String conversationId;
	private String time;// 时间
	private String content;// 评论内容
	/**
	 * setAttitude and setQuality store any int without a range check, and both are 0 until set.
	 */
	private int attitude;// 态度
	private int quality;// 质量

	/**
	 * initFields assigns nothing on the normal path, so name, conversationId, time and content
	 * remain null until their setters are called.
	 */
	public DoctorComment() {
		initFields();
	}

    public String getName() {
        // Read once into a local so a concurrent change of the volatile hook cannot separate the
        // null check from the call.
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The key pairs the method name with its descriptor, and the instance travels as the
            // first argument.
            return (String) localIncrementalChange.access$dispatch("getName.()Ljava/lang/String;", new Object[] { this });
        }
        return this.name;
    }

    public void setName(String name) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // When forwarded, the name is not stored here; the hook's code decides what happens to
            // it.
            localIncrementalChange.access$dispatch("setName.(Ljava/lang/String;)V", new Object[]{this,name});
            return;
        }

        this.name = name;
    }

    public String getTime() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getTime.()Ljava/lang/String;", new Object[] { this });
        }
        return this.time;
    }

    public void setTime(String time) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setTime.(Ljava/lang/String;)V", new Object[] { this, time });
            return;
        }

        this.time = time;
    }

    public String getContent() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getContent.()Ljava/lang/String;", new Object[] { this });
        }
        return this.content;
    }

    public void setContent(String content) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setContent.(Ljava/lang/String;)V", new Object[] { this, content });
            return;
        }

        this.content = content;
    }

    public int getAttitude() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // The hook answers with an Object, so the score is unboxed through Number.intValue.
            return ((Number) localIncrementalChange.access$dispatch("getAttitude.()I", new Object[] { this })).intValue();
        }
        return this.attitude;
    }

    public void setAttitude(int attitude) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            // Boxed into an Integer because access$dispatch accepts only objects.
            localIncrementalChange.access$dispatch("setAttitude.(I)V", new Object[] { this, new Integer(attitude) });
            return;
        }

        this.attitude = attitude;
    }

    public int getQuality() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return ((Number) localIncrementalChange.access$dispatch("getQuality.()I", new Object[] { this })).intValue();
        }
        return this.quality;
    }

    public void setQuality(int quality) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setQuality.(I)V", new Object[] { this, new Integer(quality) });
            return;
        }

        this.quality = quality;
    }

    public String getConversationId() {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            return (String) localIncrementalChange.access$dispatch("getConversationId.()Ljava/lang/String;", new Object[] { this });
        }
        return this.conversationId;
    }

    public void setConversationId(String conversationId) {
        IncrementalChange localIncrementalChange = $change;

        if (localIncrementalChange != null) {
            localIncrementalChange.access$dispatch("setConversationId.(Ljava/lang/String;)V", new Object[] { this, conversationId });
            return;
        }

        this.conversationId = conversationId;
    }

    /**
     * Used by the hook to create an instance whose constructor body is chosen by the signature in
     * args[1].
     */
    DoctorComment(Object[] args, InstantReloadException marker) {
        initFromArgs(args, marker);
    }

    // Calls the Object implementation of the method whose signature hash is given.
    public static Object access$super(DoctorComment comment, String name, Object... args) {
        try {
            Object result;
            // Picks the Object method by the hash of name; unknown hashes raise
            // InstantReloadException with the name, hash and class path.
            switch (name.hashCode()) {
                case -2128160755:
                    result = comment.superToString();
                    break;
                case -1554832987:
                    comment.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    // The first argument is read as a Number and converted with longValue to give
                    // the wait timeout.
                    comment.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    comment.superWait();
                    result = null;
                    break;
                case 1814730534: {
                    boolean equals = comment.superEquals(args[0]);
                    // Boxed so the result fits the Object return; the finalize and wait branches
                    // return null.
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = comment.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            name, name.hashCode(), "com/briveto/jiankang/entity/DoctorComment"));
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions from finalize, wait or clone pass through rethrow unchanged and
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Without a hook this method does nothing, leaving all fields at their Java defaults.
     */
    private void initFields() {
        IncrementalChange superChange = $change;
        if (superChange != null) {
            // The hook returns an array whose index 0 holds the body arguments and whose index 1
            // holds the constructor signature.
            Object[] initArgs = (Object[]) superChange.access$dispatch("init$args.([Lcom/briveto/jiankang/entity/DoctorComment;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
            Object[] args = (Object[]) initArgs[0];
            // The selected constructor runs first so that init$body acts on an instance that is
            // already set up.
            initFromArgs(initArgs, null);
            // this is placed in slot 0 only now, so the body call sees the instance under
            // construction.
            args[0] = this;
            superChange.access$dispatch("init$body.(Lcom/briveto/jiankang/entity/DoctorComment;[Ljava/lang/Object;)V", args);
        }
    }

    // Runs the constructor selected by the signature in args[1].
    private void initFromArgs(Object[] args, InstantReloadException marker) {
        try {
            String signature = (String) args[1];
            // One recognised hash leaves the instance as it is, another runs initFields, and
            // anything else throws InstantReloadException.
            switch (signature.hashCode()) {
                case -1968665286:
                    break;
                case -1826866457:
                    initFields();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            signature, signature.hashCode(), "com/briveto/jiankang/entity/DoctorComment"));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T hides a checked throwable from the compiler; nothing is ever returned, and
        // the RuntimeException type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Bridges to the Object implementations, since the static access$super cannot use super on
     * another instance.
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
