/*
 * Handles the response to a network request for health plans on behalf of the PlanFragment held in
 * this$0, writing parsed data straight into that fragment's fields and views. On success, a JSON
 * status of -11 only shows a toast. Any other response is parsed into plans, the first plan
 * becomes current, and its dates fill the time label. The response is then parsed again into the
 * tab model, the pager and tabs are rebuilt, and four seek bars take the plan's ratios; an empty
 * plan list instead makes v visible. When $change is set, each method hands its call to it and
 * skips its own body.
 */
package com.briveto.jiankang.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.NetWorkTask;
import com.briveto.jiankang.entity.BaseFragmentPageAdapter;
import com.briveto.jiankang.model.HealthPlanModelResult;
import com.briveto.jiankang.net.MyJsonParser;
import com.briveto.jiankang.until.GsonUtil;
import com.briveto.jiankang.until.L;

/**
 * The fragment's fields are read and written directly through this$0, so they must stay reachable
 * from this package.
 */
public class PlanFragment$1 implements NetWorkTask.OnTaskDoneCallBack {
    /**
     * Patch hook: when non-null, every method below forwards its call to this object.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;
    public final PlanFragment this$0;

    /**
     * this$0 is set before the hook check, so the fragment reference exists even when a patch
     * takes over construction through init$args and then init$body, with this instance placed in
     * slot 0.
     */
    public PlanFragment$1(PlanFragment planFragment) {
        IncrementalChange change = $change;
        this.this$0 = planFragment;
        if (change != null) {
            Object[] initResult = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/PlanFragment$1;Lcom/briveto/jiankang/activity/PlanFragment;[Ljava/lang/Object;)Ljava/lang/Object;", null, planFragment, new Object[0]);
            Object[] initArgs = (Object[]) initResult[0];
            initArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/PlanFragment$1;Lcom/briveto/jiankang/activity/PlanFragment;[Ljava/lang/Object;)V", initArgs);
        }
    }

    @Override
    public void onTaskDoneSucess(String taskResult, int taskId, String taskTag) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onTaskDoneSucess.(Ljava/lang/String;ILjava/lang/String;)V", this, taskResult, new Integer(taskId), taskTag);
            return;
        }
        L.e(taskResult);
        JSONObject jsonObject = new JSONObject();

        jsonObject = JSONObject.parseObject(taskResult);


        // The null check guards the status read. Status -11 stops here with only a toast, so no
        // fragment state is replaced.
        if (jsonObject != null && jsonObject.getIntValue("status") ==-11){
            Toast.makeText(this$0.getActivity(), "您没有每周自评", Toast.LENGTH_SHORT).show();

        }else {
            // The plan list is replaced on every non-rejected response and must not be null,
            // because size() is called on it next.
            this$0.healthPlans = MyJsonParser.healthPlan(this$0.activity, taskResult);

            if (this$0.healthPlans.size() > 0) {
                // PlanIndex is reset so the first plan is the one shown after every reload.
                this$0.PlanIndex = 0;
                this$0.curHealthPlan = this$0.healthPlans.get(this$0.PlanIndex);

                // Each non-empty time must contain a space, because it is cut at its last space.
                // For example, start "a b", end "c d" and week index 3 give "a/c", a line break,
                // then "第3周".
                if (this$0.curHealthPlan.getStart_time().length() > 0 && this$0.curHealthPlan.getEnd_time().length() > 0) {
                    this$0.timeTV.setText(this$0.curHealthPlan.getStart_time().substring(0, this$0.curHealthPlan.getStart_time().lastIndexOf(" ")) + "/"
                            + this$0.curHealthPlan.getEnd_time().substring(0, this$0.curHealthPlan.getEnd_time().lastIndexOf(" ")) + "\n" + "第" + this$0.curHealthPlan.getWeek_index() + "周");
                } else {
                    this$0.timeTV.setText("未设置");
                }


                // The same response is parsed a second time into the model the tab contents are
                // built from, so this must come before loadData.
                this$0.h = GsonUtil.fromJson(taskResult, HealthPlanModelResult.class);

                this$0.loadData();
                // A new adapter is built from list and titilsList after loadData has run, and the
                // tab layout is then rebound so its tabs match the new pages.
                this$0.mAdapter = new BaseFragmentPageAdapter(this$0.activity.getSupportFragmentManager(), this$0.list, this$0.titilsList);
                this$0.mViewpager.setAdapter(this$0.mAdapter);
                this$0.mTabLayout.setupWithViewPager(this$0.mViewpager);
                //显示柱形图的数据，为空时采用默认数据
                this$0.HealthSB.setProgress(Integer.parseInt(this$0.curHealthPlan.getMedical_plan_ratio().length() > 0 ? this$0.curHealthPlan.getMedical_plan_ratio() : "0"));
                // As with the bar above, an empty ratio string becomes 0 ("" gives 0, "45" gives
                // 45). Any non-empty value must be an integer string, or parseInt throws.
                this$0.NutritionSB.setProgress(Integer.parseInt(this$0.curHealthPlan.getNutri_plan_ratio().length() > 0 ? this$0.curHealthPlan.getNutri_plan_ratio() : "0"));
                this$0.RehabilitationSB.setProgress(Integer.parseInt(this$0.curHealthPlan.getBody_health_plan_ratio().length() > 0 ? this$0.curHealthPlan.getBody_health_plan_ratio() : "0"));
                this$0.SportSB.setProgress(Integer.parseInt(this$0.curHealthPlan.getSport_plan_ratio().length() > 0 ? this$0.curHealthPlan.getSport_plan_ratio() : "0"));

            } else {
                // An empty plan list leaves the pager, tabs and bars as they were.
                this$0.v.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onTaskDoneFail(String taskResult, int taskId, String taskTag) {
        IncrementalChange change = $change;
        if (change != null) {
            change.access$dispatch("onTaskDoneFail.(Ljava/lang/String;ILjava/lang/String;)V", this, taskResult, new Integer(taskId), taskTag);
            return;
        }
        // The failure toast uses the activity field, while the status toast uses getActivity().
        Toast.makeText(this$0.activity, "失败", Toast.LENGTH_SHORT).show();
    }


    // Instant Run constructor: the signature in args[1] selects which constructor to run
    PlanFragment$1(Object[] args, InstantReloadException reloadException) {
        try {
            String signature = (String) args[1];
            // Case values are hash codes of the signature string. One case leaves this$0 null, the
            // other takes the fragment from args[2], and any other signature throws
            // InstantReloadException.
            switch (signature.hashCode()) {
                case -1968665286:
                    this.this$0 = null;
                    break;
                case -1818133917:
                    this.this$0 = (PlanFragment) args[2];
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/PlanFragment$1"));
            }
        } catch (Throwable throwable) {
            // rethrow$ never returns; throwing its result only marks this path as ending the
            // constructor.
            throw rethrow$(throwable);
        }
    }

    // Lets Instant Run patches call the Object methods of an instance
    public static Object access$super(PlanFragment$1 instance, String signature, Object... args) {
        try {
            Object result;
            // Each case maps one Object method: booleans are boxed, void methods give null, and an
            // unknown signature throws.
            switch (signature.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    // The timeout arrives boxed, so it is unboxed through Number.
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
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/PlanFragment$1"));
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so a checked throwable leaves without
        // being declared.
        throw (T) thrown;
    }

    /**
     * The super$ methods expose Object's versions to access$super, which as a static method cannot
     * call super on an instance.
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
