/*
 * Runnable posted to the UI thread by LargeImageActivity$2 once a bitmap passes through that
 * processor; run sets the activity's pb view to GONE. It reaches the activity through the outer
 * processor's activity field. As in the sibling listeners, a non-null static $change sends the
 * constructor and run to an IncrementalChange via access$dispatch, and access$super exposes
 * inherited Object methods to it.
 */
package com.briveto.jiankang.activity;

import android.view.View;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class LargeImageActivity$2$1
  implements Runnable
{
  public static transient volatile IncrementalChange $change;
  public static final long serialVersionUID = 0L;
  /**
   * The processor that created this runnable. Its activity field is where pb is found.
   */
  public final LargeImageActivity$2 outer;

  public LargeImageActivity$2$1(LargeImageActivity$2 outer)
  {
    IncrementalChange localIncrementalChange = $change;
    this.outer = outer;
    // A hot-swapped version of this class takes over the constructor body
    if (localIncrementalChange != null) {
      // init$args returns an array whose first element is the locals array, and this goes into
      // locals[0] before init$body runs.
      Object[] args = (Object[])localIncrementalChange.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/LargeImageActivity$2$1;Lcom/briveto/jiankang/activity/LargeImageActivity$2;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[] { null, outer, new Object[0] });
      Object[] locals = (Object[])args[0];
      locals[0] = this;
      localIncrementalChange.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/LargeImageActivity$2$1;Lcom/briveto/jiankang/activity/LargeImageActivity$2;[Ljava/lang/Object;)V", locals);
    }
  }

  @Override
  public void run() {
    IncrementalChange localIncrementalChange = $change;
    if (localIncrementalChange != null) {
      localIncrementalChange.access$dispatch("run.()V", new Object[] { this });
    } else {
      // GONE, unlike INVISIBLE, also frees the layout space of pb. The change must happen on the
      // UI thread, which is why the processor posts this runnable instead of touching the view
      // itself.
      this.outer.activity.pb.setVisibility(View.GONE);
    }
  }

  // Gives hot-swapped code access to the Object methods this class inherits
  public static Object access$super(LargeImageActivity$2$1 instance, String name, Object... args)
  {
    try {
      Object result;
      // Dispatch matches the hash of name only. An unknown hash throws InstantReloadException,
      // which the catch below passes through unchanged.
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
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[] { name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/activity/LargeImageActivity$2$1" }));
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable escape without wrapping. Callers write throw before
    // the call only to end the path for the compiler.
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
