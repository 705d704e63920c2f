/*
 * Builds a click listener tied to a PlanFragment and a Dialog, and dismisses that dialog when
 * clicked. Each entry point first reads the static $change field. When an IncrementalChange is
 * installed, onClick and construction are forwarded to it under a method-signature string;
 * otherwise the local body runs. access$super and the super$ helpers let that replacement reach an
 * instance's Object methods, and rethrow$ carries failures out unchanged.
 */
package com.briveto.jiankang.activity;

import android.app.Dialog;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class PlanFragment$6
  implements View.OnClickListener
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  public PlanFragment this$0;
  /**
   * The dialog closed by onClick; init$0 sets it before the $change check, so it is already in
   * place when a replacement takes over construction.
   */
  public Dialog val$d;
  
  public PlanFragment$6(PlanFragment fragment, Dialog dialog)
  {
    init$0(fragment, dialog);
  }
  
  /**
   * Used on the handover path; the InstantReloadException parameter gives it a signature distinct
   * from the public constructor.
   */
  PlanFragment$6(Object[] args, InstantReloadException marker)
  {
    init$1(args, marker);
  }
  
  public static Object access$super(PlanFragment$6 target, String name, Object... args)
  {
    try
    {
      Object result;
      // The hash code of name picks which Object method runs on target, and a hash matching no
      // case throws InstantReloadException. Void helpers yield null and equals is boxed, so each
      // branch produces an Object.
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
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/PlanFragment$6"));
      }
      return result;
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }
  
  public void onClick(View view)
  {
    // $change is read once into a local, so the null check and the dispatch use the same instance
    // even if the volatile field is swapped in between.
    IncrementalChange change = $change;
    if (change != null)
    {
      change.access$dispatch("onClick.(Landroid/view/View;)V", new Object[] { this, view });
      return;
    }
    this.val$d.dismiss();
  }
  
  // Constructor body; hands construction over to a patched class when one is installed.
  private void init$0(PlanFragment fragment, Dialog dialog)
  {
    IncrementalChange change = $change;
    this.this$0 = fragment;
    this.val$d = dialog;
    if (change != null)
    {
      // args[0] holds the array later passed to the body call and args[1] the signature string
      // that init$1 switches on; slot 0 of that array is filled with this only after init$1 has
      // run.
      Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/PlanFragment$6;Lcom/briveto/jiankang/activity/PlanFragment;Landroid/app/Dialog;[Ljava/lang/Object;)Ljava/lang/Object;", null, fragment, dialog, new Object[0]);
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/PlanFragment$6;Lcom/briveto/jiankang/activity/PlanFragment;Landroid/app/Dialog;[Ljava/lang/Object;)V", bodyArgs);
    }
  }
  
  // Runs the constructor chosen by the patched class, identified by its signature string.
  private void init$1(Object[] args, InstantReloadException marker)
  {
    try
    {
      String name = (String)args[1];
      switch (name.hashCode())
      {
      case -1968665286:
        break;
      case 1881544289:
        init$0((PlanFragment)args[2], (Dialog)args[3]);
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/PlanFragment$6"));
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }
  
  /**
   * T is inferred at each call site, so checked exceptions leave access$super and init$1 without
   * being declared. The RuntimeException return type lets callers write throw rethrow$(...) as a
   * statement.
   */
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
