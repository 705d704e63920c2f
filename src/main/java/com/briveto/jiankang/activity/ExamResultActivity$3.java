/*
 * Reports the progress of a social share started from ExamResultActivity as short toasts on that
 * activity. The sharing library calls onStart when the post begins and onComplete with a status
 * code when it ends. Code 200 is shown as success, and any other code as a failure whose message
 * includes the code. As in the sibling listeners, a non-null $change takes over each call, and
 * access$super exposes the Object methods to the forwarded code.
 */
package com.briveto.jiankang.activity;

import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ExamResultActivity$3 implements SocializeListeners.SnsPostListener {
   public static transient volatile IncrementalChange $change;
   public static final long serialVersionUID = 0L;
   public final ExamResultActivity activity;

   public ExamResultActivity$3(ExamResultActivity activity) {
      IncrementalChange change = $change;
      this.activity = activity;
      if(change != null) {
         Object[] initArgs = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/activity/ExamResultActivity$3;Lcom/briveto/jiankang/activity/ExamResultActivity;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, activity, new Object[0]});
         Object[] locals = (Object[])initArgs[0];
         locals[0] = this;
         change.access$dispatch("init$body.(Lcom/briveto/jiankang/activity/ExamResultActivity$3;Lcom/briveto/jiankang/activity/ExamResultActivity;[Ljava/lang/Object;)V", locals);
      }

   }

   public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
      IncrementalChange change = $change;
      if(change != null) {
         // The int status is boxed because access$dispatch takes its arguments as an Object array.
         change.access$dispatch("onComplete.(Lcom/umeng/socialize/bean/SHARE_MEDIA;ILcom/umeng/socialize/bean/SocializeEntity;)V", new Object[]{this, platform, new Integer(eCode), entity});
      } else if(eCode == 200) {
         Toast.makeText(this.activity, "分享成功.", Toast.LENGTH_SHORT).show();
      } else {
         // Only -101 gets an extra message. For any other failing code, such as 500, the toast
         // shows just the prefix, the code in brackets and a trailing space.
         String eMsg = "";
         if(eCode == -101) {
            eMsg = "没有授权";
         }

         // The text is built as prefix, code in brackets, a space, then eMsg; for -101 that gives
         // 分享失败[-101] 没有授权.
         Toast.makeText(this.activity, "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
      }
   }

   public void onStart() {
      IncrementalChange change = $change;
      if(change != null) {
         change.access$dispatch("onStart.()V", new Object[]{this});
      } else {
         Toast.makeText(this.activity, "开始分享.", Toast.LENGTH_SHORT).show();
      }
   }

   // Invokes the Object implementations on behalf of hot-swapped code, keyed by the method signature's hash.
   public static Object access$super(ExamResultActivity$3 target, String signature, Object... args) {
      // Wraps the whole dispatch so that any throwable, including the InstantReloadException from
      // the default case, leaves through rethrow$ unchanged.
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
            // equals returns a primitive boolean, so it is boxed to fit the Object result.
            result = new Boolean(target.super$equals(args[0]));
            break;
         case 2025021518:
            result = target.super$clone();
            break;
         default:
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, Integer.valueOf(signature.hashCode()), "com/briveto/jiankang/activity/ExamResultActivity$3"));
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to the type parameter is unchecked and erased, so the original throwable is
      // thrown as is without a throws clause. The RuntimeException return type only lets callers
      // write throw rethrow$(...).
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
