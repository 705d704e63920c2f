/*
 * Handles title bar taps for FreeCheckDetailActivity_new: the left button finishes the activity.
 * The right button toggles the activity's isCollect flag, swaps the collectIV icon to match and
 * shows a toast. On each locally handled tap the flag, the icon and the toast change together, so
 * the image matches the flag afterwards. As with the other title bar listeners, a non-null $change
 * receives every call instead, and access$super lets that code reach the Object methods through
 * the super$ helpers.
 */
package com.briveto.jiankang.activity;

import android.view.View;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.briveto.jiankang.R;
import com.briveto.jiankang.ui.CustomTitleBar;

public class FreeCheckDetailActivity_new$1 implements CustomTitleBar.TitleClickListener {
   public static transient volatile IncrementalChange $change;
   public static final long serialVersionUID = 0L;
   /**
    * The owning activity; the right button reads and writes its isCollect field and collectIV view
    * directly.
    */
   public final FreeCheckDetailActivity_new activity;

   public FreeCheckDetailActivity_new$1(FreeCheckDetailActivity_new activity) {
      IncrementalChange change = $change;
      this.activity = activity;
      if(change != null) {
         Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/FreeCheckDetailActivity_new$1;Lcom/briveto/jiankang/activity/FreeCheckDetailActivity_new;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
         Object[] locals = (Object[])initArgs[0];
         locals[0] = this;
         change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/FreeCheckDetailActivity_new$1;Lcom/briveto/jiankang/activity/FreeCheckDetailActivity_new;[Ljava/lang/Object;)V", locals);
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
         FreeCheckDetailActivity_new detailActivity = this.activity;
         // The if/else computes the negation of isCollect, so a false flag becomes true and a true
         // flag becomes false.
         boolean collected;
         if(this.activity.isCollect) {
            collected = false;
         } else {
            collected = true;
         }

         // Stored before the branch below, which reads the new value; reversing the order would
         // show the icon and toast for the old state.
         detailActivity.isCollect = collected;
         // Example: starting from false, one tap sets true, shows title_collect and toasts 收藏成功. A
         // second tap restores false with title_un_collect and 取消收藏.
         if(this.activity.isCollect) {
            this.activity.collectIV.setImageResource(R.drawable.title_collect);
            Toast.makeText(this.activity, "收藏成功", Toast.LENGTH_SHORT).show();
         } else {
            this.activity.collectIV.setImageResource(R.drawable.title_un_collect);
            Toast.makeText(this.activity, "取消收藏", Toast.LENGTH_SHORT).show();
         }

      }
   }

   // Invokes the Object implementations on behalf of hot-swapped code, keyed by the method signature's hash.
   public static Object access$super(FreeCheckDetailActivity_new$1 target, String signature, Object... args) {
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
            // args[0] must be a Number; its long value is the wait timeout in milliseconds.
            target.super$wait(((Number)args[0]).longValue());
            result = null;
            break;
         case 244142972:
            target.super$wait();
            result = null;
            break;
         case 1814730534:
            // The primitive result of equals is boxed so it can be returned as Object.
            result = new Boolean(target.super$equals(args[0]));
            break;
         case 2025021518:
            result = target.super$clone();
            break;
         // Reached when no case matches. The exception carries the signature, its hash and this
         // class's internal name, and passes through the catch unchanged.
         default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/FreeCheckDetailActivity_new$1"));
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
