/*
 * Handles title bar taps for FollowUpRecDetailActivity: the left button finishes the activity,
 * while the right button has no local behaviour and acts only when $change holds a replacement.
 * The constructor stores the owning activity before checking $change. access$super and the super$
 * helpers let forwarded code call the Object methods of this listener.
 */
package com.briveto.jiankang.activity;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.ui.CustomTitleBar;

public class FollowUpRecDetailActivity$1 implements CustomTitleBar.TitleClickListener {
   public static transient volatile IncrementalChange $change;
   public static final long serialVersionUID = 0L;
   /**
    * The activity closed by onLeftClick; it is final and never reassigned after construction.
    */
   public final FollowUpRecDetailActivity activity;

   public FollowUpRecDetailActivity$1(FollowUpRecDetailActivity activity) {
      IncrementalChange change = $change;
      this.activity = activity;
      if(change != null) {
         Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/FollowUpRecDetailActivity$1;Lcom/briveto/jiankang/activity/FollowUpRecDetailActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
         Object[] locals = (Object[])initArgs[0];
         locals[0] = this;
         // Runs the forwarded constructor body with the locals array prepared by the init$args
         // call, whose slot 0 now holds this.
         change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/FollowUpRecDetailActivity$1;Lcom/briveto/jiankang/activity/FollowUpRecDetailActivity;[Ljava/lang/Object;)V", locals);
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

   /**
    * Without a non-null $change this method returns without doing anything, so right-side taps are
    * ignored.
    */
   public void onRightClick(View view) {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("onRightClick.(Landroid/view/View;)V", new Object[]{this, view});
      }
   }

   // Invokes the Object implementations on behalf of hot-swapped code, keyed by the method signature's hash.
   public static Object access$super(FollowUpRecDetailActivity$1 target, String signature, Object... args) {
      try {
         Object result;
         // Dispatch is by hash only. A signature whose hash matches none of the six cases reaches
         // the default and raises an InstantReloadException naming the signature, its hash and
         // this class.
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
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/FollowUpRecDetailActivity$1"));
         }
         return result;
      } catch (Throwable thrown) {
         // rethrow$ never returns; it is written inside throw so the catch block still ends in a
         // throw.
         throw rethrow$(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // Erasure turns the cast to T into a no-op, letting a checked exception escape access$super,
      // which declares none.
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
