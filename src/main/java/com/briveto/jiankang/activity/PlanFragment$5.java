/*
 * Callback for a NetWorkTask owned by PlanFragment. Its success path only parses the response as
 * JSON and reads the integer status, catching JSONException, so it changes no fragment state and
 * shows nothing. Its failure path runs nothing of its own. When $change is set, both callbacks
 * forward to it, and the static and private methods let such a change construct instances and
 * reach Object's methods.
 */
package com.briveto.jiankang.activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.NetWorkTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PlanFragment$5 implements NetWorkTask.OnTaskDoneCallBack {
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final PlanFragment this$0;

    /**
     * this$0 is assigned before the hook check. A patch then receives the constructor arguments
     * through init$args and runs init$body with this instance in slot 0.
     */
    public PlanFragment$5(PlanFragment planFragment) {
        IncrementalChange change = $change;
        this.this$0 = planFragment;
        if (change != null) {
            Object[] initResult = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/PlanFragment$5;Lcom/briveto/jiankang/activity/PlanFragment;[Ljava/lang/Object;)Ljava/lang/Object;", null, planFragment, new Object[0]);
            Object[] initArgs = (Object[]) initResult[0];
            initArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/PlanFragment$5;Lcom/briveto/jiankang/activity/PlanFragment;[Ljava/lang/Object;)V", initArgs);
        }
    }

    @Override
    public void onTaskDoneSucess(String taskResult, int taskId, String taskTag) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onTaskDoneSucess.(Ljava/lang/String;ILjava/lang/String;)V", this, taskResult, new Integer(taskId), taskTag);
            return;
        }
        try {
            // The JSONObject constructor throws JSONException for text that is not a JSON object,
            // and getInt throws it when status is missing or not numeric. Both cases end in the
            // catch below.
            new JSONObject(taskResult).getInt("status");
        } catch (JSONException e) {
            // a malformed response is ignored
        }
    }

    @Override
    public void onTaskDoneFail(String taskResult, int taskId, String taskTag) {
        IncrementalChange change = $change;
        // Nothing follows the dispatch, so no return is needed here.
        if (change != null) {
            change.access$dispatch("onTaskDoneFail.(Ljava/lang/String;ILjava/lang/String;)V", this, taskResult, new Integer(taskId), taskTag);
        }
    }

    // Instant Run constructor: the signature in args[1] selects which constructor to run
    PlanFragment$5(Object[] args, InstantReloadException reloadException) {
        try {
            String signature = (String) args[1];
            // Cases are hash codes of the signature. One leaves this$0 null, one reads the
            // fragment from args[2], and any other signature throws.
            switch (signature.hashCode()) {
                case -1968665286:
                    this.this$0 = null;
                    break;
                case 1770656615:
                    this.this$0 = (PlanFragment) args[2];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/PlanFragment$5"));
            }
        } catch (Throwable throwable) {
            // rethrow$ never returns; the throw only ends the path.
            throw rethrow$(throwable);
        }
    }

    // Lets Instant Run patches call the Object methods of an instance
    public static Object access$super(PlanFragment$5 instance, String signature, Object... args) {
        try {
            Object result;
            // Each hash selects one Object method: booleans are boxed, void methods yield null,
            // and unknown signatures throw.
            switch (signature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The boxed timeout is unboxed through Number.
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/PlanFragment$5"));
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to an inferred unchecked T lets a checked throwable pass undeclared.
        throw (T) thrown;
    }

    /**
     * These wrappers give the static access$super a way to reach Object's implementations.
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
