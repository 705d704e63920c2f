/*
 * Handles title-bar clicks for a PlanYearDataActivity. A left click is passed to the activity
 * through PlanYearDataActivity.access$001, and a right click does nothing unless replaced. Both
 * handlers and the constructor check the static $change field first. When an IncrementalChange is
 * present, they forward to it under a signature string instead of running locally. access$super
 * exposes Object's toString, equals, clone, wait and finalize to that replacement, and rethrow$
 * lets checked exceptions escape undeclared.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

public class PlanYearDataActivity$1
  implements CustomTitleBar.TitleClickListener
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  /**
   * The outer activity, assigned in init$0 before the $change check so it is set by the time
   * onLeftClick uses it.
   */
  public PlanYearDataActivity this$0;
  
  public PlanYearDataActivity$1(PlanYearDataActivity activity)
  {
    init$0(activity);
  }
  
  PlanYearDataActivity$1(Object[] args, InstantReloadException marker)
  {
    init$1(args, marker);
  }
  
  public static Object access$super(PlanYearDataActivity$1 target, String name, Object... args)
  {
    try
    {
      Object result;
      // Each hash-code case maps to one super$ helper. wait(long) reads its timeout from args[0]
      // as any Number, so an Integer or a Long both work.
      switch (name.hashCode())
      {
      case -2128160755:
        result = target.super$toString();
        break;
      case -1554832987:
        target.super$finalize();
        result = null;
        break;
      case -1021472056:
        target.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        target.super$wait();
        result = null;
        break;
      case 1814730534:
        {
          boolean equals = target.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
      case 2025021518:
        result = target.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/PlanYearDataActivity$1"));
      }
      return result;
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }
  
  public void onLeftClick(View view)
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      change.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[] { this, view });
      return;
    }
    // Reached only when no replacement is installed, because the dispatch branch above returns
    // first.
    PlanYearDataActivity.access$001(this.this$0);
  }
  
  public void onRightClick(View view)
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      // With no local body after this check, a right click has an effect only through a
      // replacement installed in $change.
      change.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[] { this, view });
      return;
    }
  }
  
  // Constructor body; hands construction over to a patched class when one is installed.
  private void init$0(PlanYearDataActivity activity)
  {
    IncrementalChange change = $change;
    this.this$0 = activity;
    if (change != null)
    {
      Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/PlanYearDataActivity$1;Lcom/briveto/jiankang/activity/PlanYearDataActivity;[Ljava/lang/Object;)Ljava/lang/Object;", null, activity, new Object[0]);
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/PlanYearDataActivity$1;Lcom/briveto/jiankang/activity/PlanYearDataActivity;[Ljava/lang/Object;)V", bodyArgs);
    }
  }
  
  // Runs the constructor chosen by the patched class, identified by its signature string.
  private void init$1(Object[] args, InstantReloadException marker)
  {
    try
    {
      String name = (String)args[1];
      // One case returns with no further work. The other re-enters init$0 with args[2] cast to
      // PlanYearDataActivity, so a wrong type there raises ClassCastException, which the catch
      // passes through rethrow$.
      switch (name.hashCode())
      {
      case -1968665286:
        break;
      case -120805725:
        init$0((PlanYearDataActivity)args[2]);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/PlanYearDataActivity$1"));
      }
    }
    catch (Throwable undeclared)
    {
      // Any Throwable from the switch, including the InstantReloadException above, leaves
      // unwrapped.
      throw rethrow$(undeclared);
    }
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  private String super$toString()
  {
    return super.toString();
  }
  
  private void super$finalize() throws Throwable
  {
    super.finalize();
  }
  
  private void super$wait(long timeout) throws InterruptedException
  {
    super.wait(timeout);
  }
  
  private void super$wait() throws InterruptedException
  {
    super.wait();
  }
  
  private boolean super$equals(Object other)
  {
    return super.equals(other);
  }
  
  private Object super$clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
