/*
 * Holds string constants. Keys such as auto_login, is_first, msg, push, versionCode and
 * versionName have values equal to their names, and two regular expressions check a password and a
 * phone number. Construction, like the other entry points, first consults the static $change field
 * and defers to an installed IncrementalChange; access$super and rethrow$ support that path.
 */
package com.briveto.jiankang.constant;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class MyValue
{
  public static transient volatile IncrementalChange $change;
  public static final String auto_login = "auto_login";
  public static final String is_first = "is_first";
  public static final String msg = "msg";
  public static final String msg_status = "msg_status";
  /**
   * Accepts 4 to 20 ASCII letters or digits. With String.matches, "abc123" passes, while "ab1"
   * (too short) and "abc_123" (underscore) fail. The pattern has no anchors, so Matcher.find would
   * also accept longer input that contains such a run.
   */
  public static final String password_regular_expression = "[a-zA-Z0-9]{4,20}";
  /**
   * Anchored on both ends: a 1 followed by exactly ten digits, eleven characters in all.
   * "12345678901" matches; "22345678901" (wrong first digit) and "123456789012" (twelve digits) do
   * not.
   */
  public static final String phoneNo_regular_expression = "^1\\d{10}$";
  public static final String push = "push";
  public static final long serialVersionUID = 0L;
  public static final String versionCode = "versionCode";
  public static final String versionName = "versionName";
  
  public MyValue()
  {
    init$0();
  }
  
  MyValue(Object[] args, InstantReloadException marker)
  {
    init$1(args, marker);
  }
  
  public static Object access$super(MyValue value, String name, Object... args)
  {
    try
    {
      Object result;
      // Names with an unlisted hash reach the default branch, whose message includes the name, its
      // hash code and the class path to show which lookup failed.
      switch (name.hashCode())
      {
      case -2128160755:
        result = value.super$toString();
        break;
      case -1554832987:
        value.super$finalize();
        result = null;
        break;
      case -1021472056:
        value.super$wait(((Number)args[0]).longValue());
        result = null;
        break;
      case 244142972:
        value.super$wait();
        result = null;
        break;
      case 1814730534:
        {
          boolean equals = value.super$equals(args[0]);
          result = new Boolean(equals);
          break;
        }
      case 2025021518:
        result = value.super$clone();
        break;
      default: 
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/constant/MyValue"));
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
      Object[] args = (Object[])change.access$dispatch("init$args.([Lcom/briveto/jiankang/constant/MyValue;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
      // bodyArgs is taken before init$1 runs, and its slot 0 is then overwritten with this so that
      // the init$body call receives the constructed instance.
      Object[] bodyArgs = (Object[])args[0];
      init$1(args, null);
      bodyArgs[0] = this;
      change.access$dispatch("init$body.(Lcom/briveto/jiankang/constant/MyValue;[Ljava/lang/Object;)V", bodyArgs);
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
      case -820195699:
        init$0();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/constant/MyValue"));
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
    // Because T is inferred as RuntimeException where this is called, the original Throwable,
    // checked or not, propagates unwrapped.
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
