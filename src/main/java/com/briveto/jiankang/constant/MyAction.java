/*
 * Holds string constants for the app's actions and message kinds, each formed from the prefix
 * com.briveto.jiankang plus the constant's own name. The class has no instance state. Constructing
 * it only runs the $change check in init$0, which hands construction to an installed
 * IncrementalChange. access$super and the super$ helpers let such a replacement call Object's own
 * methods on an instance, and rethrow$ passes failures through unchanged.
 */
package com.briveto.jiankang.constant;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class MyAction
{
  public static transient volatile IncrementalChange $change;
  /**
   * The value repeats the constant name after the package prefix, so renaming the constant in code
   * leaves the string as it is. Editing the string changes what any code comparing against it must
   * match.
   */
  public static final String ACTION_LOGIN_OUT = "com.briveto.jiankang.ACTION_LOGIN_OUT";
  public static final String ACTION_SHOW_NETWORK_TIMEOUT = "com.briveto.jiankang.ACTION_SHOW_NETWORK_TIMEOUT";
  public static final String ACTION_SHOW_PROGRESS_DIALOG = "com.briveto.jiankang.ACTION_SHOW_PROGRESS_DIALOG";
  public static final String ACTION_SHOW_TIP_DIALOG = "com.briveto.jiankang.ACTION_SHOW_TIP_DIALOG";
  /**
   * GOT_NEW_MSG and the four MSG_ values follow the same prefix-plus-name scheme as the ACTION_
   * values above.
   */
  public static final String GOT_NEW_MSG = "com.briveto.jiankang.GOT_NEW_MSG";
  public static final String MSG_CHAT_MSG = "com.briveto.jiankang.MSG_CHAT_MSG";
  public static final String MSG_FAMILY_ANSWEAR_MSG = "com.briveto.jiankang.MSG_FAMILY_ANSWEAR_MSG";
  public static final String MSG_FAMILY_MSG = "com.briveto.jiankang.MSG_FAMILY_MSG";
  public static final String MSG_SYS_MSG = "com.briveto.jiankang.MSG_SYS_MSG";
  public static final long serialVersionUID = 0L;
  
  public MyAction()
  {
    init$0();
  }
  
  MyAction(Object[] args, InstantReloadException marker)
  {
    init$1(args, marker);
  }
  
  public static Object access$super(MyAction action, String name, Object... args)
  {
    try
    {
      Object result;
      // Names whose hash hits a case reach a super$ helper. Any other name throws
      // InstantReloadException carrying the name, its hash and this class path.
      switch (name.hashCode())
      {
      case -2128160755:
        result = action.super$toString();
        break;
      case -1554832987:
        action.super$finalize();
        result = null;
        break;
      case -1021472056:
        action.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        action.super$wait();
        result = null;
        break;
      case 1814730534:
        {
          boolean equals = action.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
      case 2025021518:
        result = action.super$clone();
        break;
      default: 
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/constant/MyAction"));
      }
      return result;
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }
  
  // Constructor body; hands construction over to a patched class when one is installed.
  private void init$0()
  {
    IncrementalChange change = $change;
    if (change != null)
    {
      // The receiver argument is null because building args needs no instance. The returned array
      // carries the body arguments at index 0 and the signature string that init$1 reads at index
      // 1.
      Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/constant/MyAction;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change.access$dispatch("init$body.(Lcom/briveto/jiankang/constant/MyAction;[Ljava/lang/Object;)V", bodyArgs);
    }
  }
  
  // Runs the constructor chosen by the patched class, identified by its signature string.
  private void init$1(Object[] args, InstantReloadException marker)
  {
    try
    {
      String name = (String)args[1];
      // The constructor here takes no arguments, so the re-entry branch calls init$0 without
      // reading anything further from args.
      switch (name.hashCode())
      {
      case -1968665286:
        break;
      case 198656328:
        init$0();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/constant/MyAction"));
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // The unchecked cast lets T be inferred as RuntimeException at call sites, so the original
    // Throwable, checked or not, propagates as is.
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
