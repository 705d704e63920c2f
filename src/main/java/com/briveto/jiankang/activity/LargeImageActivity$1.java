/*
 * Tap listener for a PhotoView attacher that closes its LargeImageActivity: any tap on the view
 * calls finish on the bound activity. When an IncrementalChange is installed in the static $change
 * slot, the constructor and onViewTap route through its access$dispatch instead. access$super
 * gives that code the instance's inherited Object methods.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LargeImageActivity$1
  implements PhotoViewAttacher.OnViewTapListener
{
  /**
   * Stays null until hot-swapped code is installed. It is volatile, so a swap made on another
   * thread is seen on the next call.
   */
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  public final LargeImageActivity activity;

  public LargeImageActivity$1(LargeImageActivity activity)
  {
    IncrementalChange localIncrementalChange = $change;
    this.activity = activity;
    // A hot-swapped version of this class takes over the constructor body
    if (localIncrementalChange != null) {
      // The returned array holds the locals at index 0. init$body then runs with this in
      // locals[0], after the activity field is already set.
      Object[] args = (Object[])localIncrementalChange.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/LargeImageActivity$1;Lcom/briveto/jiankang/activity/LargeImageActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, activity, new Object[0] });
      Object[] locals = (Object[])args[0];
      locals[0] = this;
      localIncrementalChange.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/LargeImageActivity$1;Lcom/briveto/jiankang/activity/LargeImageActivity;[Ljava/lang/Object;)V", locals);
    }
  }

  @Override
  public void onViewTap(View view, float x, float y) {
    IncrementalChange localIncrementalChange = $change;
    if (localIncrementalChange != null) {
      // The float coordinates are boxed into Float objects because access$dispatch takes only an
      // Object array.
      localIncrementalChange.access$dispatch("onViewTap.(Landroid/view/View;FF)V", new Object[] { this, view, new Float(x), new Float(y) });
    } else {
      // The tap position x, y is ignored, so a tap anywhere closes the screen.
      this.activity.finish();
    }
  }

  // Gives hot-swapped code access to the Object methods this class inherits
  public static Object access$super(LargeImageActivity$1 instance, String name, Object... args)
  {
    try {
      Object result;
      // Only the hash is matched, so each case stands for one Object method. Void calls return
      // null and equals is boxed.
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
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/LargeImageActivity$1" }));
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure makes the cast to T unchecked at run time, so the caught Throwable is rethrown
    // unchanged even when checked. The method never returns.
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
