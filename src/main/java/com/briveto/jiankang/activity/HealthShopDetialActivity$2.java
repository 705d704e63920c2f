/*
 * Click listener bound to one HealthShopDetialActivity that opens PurchaseVipActivity. onClick
 * builds an explicit Intent with the activity as context and starts it from that activity. If an
 * IncrementalChange sits in the static $change slot, the call is handed to its access$dispatch
 * instead. The constructor and access$super follow the same pattern, the latter giving that
 * installed code the instance's Object methods.
 */
package com.briveto.jiankang.activity;

import android.content.Intent;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class HealthShopDetialActivity$2
  implements View.OnClickListener
{
  /**
   * Read once per call into a local, so the null check and the later dispatch see the same object
   * even if it is swapped meanwhile.
   */
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  public final HealthShopDetialActivity activity;

  public HealthShopDetialActivity$2(HealthShopDetialActivity activity)
  {
    IncrementalChange localIncrementalChange = $change;
    this.activity = activity;
    // A hot-swapped version of this class takes over the constructor body
    if (localIncrementalChange != null) {
      // Slot 0 of the init$args result is the locals array. It is pointed at this before init$body
      // runs on it.
      Object[] args = (Object[])localIncrementalChange.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/HealthShopDetialActivity$2;Lcom/briveto/jiankang/activity/HealthShopDetialActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, activity, new Object[0] });
      Object[] locals = (Object[])args[0];
      locals[0] = this;
      localIncrementalChange.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/HealthShopDetialActivity$2;Lcom/briveto/jiankang/activity/HealthShopDetialActivity;[Ljava/lang/Object;)V", locals);
    }
  }

  @Override
  public void onClick(View v) {
    IncrementalChange localIncrementalChange = $change;
    if (localIncrementalChange != null) {
      localIncrementalChange.access$dispatch("onClick.(Landroid/view/View;)V", new Object[] { this, v });
    } else {
      // The activity serves both as the Intent's context and as the caller of startActivity, so
      // the new screen goes on that activity's task. The clicked view v is not used.
      Intent intent = new Intent(this.activity, PurchaseVipActivity.class);
      this.activity.startActivity(intent);
    }
  }

  // Gives hot-swapped code access to the Object methods this class inherits
  public static Object access$super(HealthShopDetialActivity$2 instance, String name, Object... args)
  {
    try {
      Object result;
      // Dispatch is by name.hashCode() alone. The wait(long) branch unboxes args[0] through
      // Number, so any numeric box works there.
      switch (name.hashCode()) {
      case -2128160755:
        result = instance.super$toString();
        break;
      case -1554832987:
        instance.super$finalize();
        result = null;
        break;
      case -1021472056:
        instance.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        instance.super$wait();
        result = null;
        break;
      case 1814730534: {
        boolean equals = instance.super$equals(args[0]);
        result = new Boolean(equals);
        break;
      }
      case 2025021518:
        result = instance.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/HealthShopDetialActivity$2" }));
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The erased cast lets checked throwables escape unwrapped, including the
    // InstantReloadException from the default branch. The declared RuntimeException is never
    // returned.
    throw (T)thrown;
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
