/*
 * Handles taps on the title bar of ExamResultActivity: the left button closes the activity, and
 * the right button closes it only when the tapped view has the id right_2_close. Every method
 * first reads the static $change field. When that field is non-null, the call is forwarded through
 * access$dispatch with a method-signature string and the arguments, and the local body is skipped.
 * access$super and the private super$ helpers give that forwarded code a way to reach the Object
 * implementations of toString, finalize, wait, equals and clone.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;

public class ExamResultActivity$1 implements CustomTitleBar.TitleClickListener {
   /**
    * Shared by all instances and volatile, so a replacement set from another thread is seen on the
    * next call. While it is null, each method runs its own body.
    */
   public static transient volatile IncrementalChange $change;
   public static final long serialVersionUID = 0L;
   /**
    * The activity whose finish() both handlers call; it is set once in the constructor.
    */
   public final ExamResultActivity activity;

   public ExamResultActivity$1(ExamResultActivity activity) {
      IncrementalChange change = $change;
      // Assigned before the $change check, so the field is set even when the constructor body is
      // forwarded.
      this.activity = activity;
      if(change != null) {
         Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/ExamResultActivity$1;Lcom/briveto/jiankang/activity/ExamResultActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
         Object[] locals = (Object[])initArgs[0];
         // The first dispatch returns an array whose element 0 is the locals array; slot 0 of that
         // array is filled with this before init$body receives it.
         locals[0] = this;
         change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/ExamResultActivity$1;Lcom/briveto/jiankang/activity/ExamResultActivity;[Ljava/lang/Object;)V", locals);
      }

   }

   public void onLeftClick(View view) {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("onLeftClick.(Landroid/view/View;)V", new Object[]{this, view});
      } else {
         this.activity.finish();
      }
   }

   public void onRightClick(View view) {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, view});
      } else {
         // Any other id falls to the empty default, so taps on other right-side views do nothing.
         switch(view.getId()) {
         case R.id.right_2_close:
            this.activity.finish();
            break;
         default:
         }
      }
   }

   // Invokes the Object implementations on behalf of hot-swapped code, keyed by the method signature's hash.
   public static Object access$super(ExamResultActivity$1 target, String signature, Object... args) {
      try {
         Object result;
         switch(signature.hashCode()) {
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
            result = new Boolean(target.super$equals(args[0]));
            break;
         case 2025021518:
            result = target.super$clone();
            break;
         default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/ExamResultActivity$1"));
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
