/*
 * Listens for a PopupWindow being dismissed and restores ExamResultActivity's window to full
 * opacity. It does this by writing alpha 1.0 into the activity's lp layout parameters and
 * reapplying them. Like the other listeners, each method defers to the object in $change when one
 * is set. access$super routes forwarded calls to the Object implementations through the private
 * super$ helpers.
 */
package com.briveto.jiankang.activity;

import android.widget.PopupWindow;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class ExamResultActivity$2 implements PopupWindow.OnDismissListener {
   public static transient volatile IncrementalChange $change;
   public static final long serialVersionUID = 0L;
   /**
    * The owner whose lp field and window this listener changes; the listener mutates the
    * activity's own lp object through this reference.
    */
   public final ExamResultActivity activity;

   public ExamResultActivity$2(ExamResultActivity activity) {
      IncrementalChange change = $change;
      this.activity = activity;
      if(change != null) {
         Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/ExamResultActivity$2;Lcom/briveto/jiankang/activity/ExamResultActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
         Object[] locals = (Object[])initArgs[0];
         locals[0] = this;
         change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/ExamResultActivity$2;Lcom/briveto/jiankang/activity/ExamResultActivity;[Ljava/lang/Object;)V", locals);
      }

   }

   public void onDismiss() {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("onDismiss.()V", new Object[]{this});
      } else {
         // Changing lp alone does not redraw the window. setAttributes on the next line is what
         // applies the new alpha, so the two steps must stay together and in this order.
         this.activity.lp.alpha = 1.0F;
         this.activity.getWindow().setAttributes(this.activity.lp);
      }
   }

   // Invokes the Object implementations on behalf of hot-swapped code, keyed by the method signature's hash.
   public static Object access$super(ExamResultActivity$2 target, String signature, Object... args) {
      try {
         Object result;
         // Selects by the int hash of the signature string; each case calls the matching super$
         // helper, and calls that return void yield null.
         switch(signature.hashCode()) {
         case -2128160755:
            result = target.super$toString();
            break;
         case -1554832987:
            target.super$finalize();
            result = null;
            break;
         case -1021472056:
            // The timeout arrives boxed as any Number and is read with longValue. A missing or
            // non-numeric argument throws, and the catch below rethrows it.
            target.super$wait(((Number)args[0]).longValue());
            result = null;
            break;
         case 244142972:
            target.super$wait();
            result = null;
            break;
         case 1814730534:
            result = new Boolean(target.super$equals(args[0]));
            break;
         case 2025021518:
            result = target.super$clone();
            break;
         default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/ExamResultActivity$2"));
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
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
