package com.example.ui;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

/**
 * stub for R
 * 
 */
public final class R {

  public static transient volatile IncrementalChange $change;

  public static final long serialVersionUID = 0;

  public R() {
    super();
    init();

  }

  /**
   * constructor used for work with instant run
   *
   * @param arrayOfObject array of objects for invoke constructor
   * @param unused        unused
   */
  R(Object[] arrayOfObject, InstantReloadException unused) {
    super();
    initFromArgs(arrayOfObject, unused);
  }

  /**
   * dispatch a call of an Object method on the given instance for instant run
   *
   * @param instance        target instance
   * @param methodSignature signature of the method to call
   * @param args            arguments of the call
   * @return result of the call
   */
  public static Object access$super(R instance, String methodSignature, Object... args) {
    try {
      Object result;
      switch (methodSignature.hashCode()) {
      case -2128160755:
        result = instance.super$toString();
        break;
      case -1554832987:
        instance.super$finalize();
        result = null;
        break;
      case -1021472056:
        instance.super$wait(((Number) args[0]).longValue());
        result = null;
        break;
      case 244142972:
        instance.super$wait();
        result = null;
        break;
      case 1814730534:
        result = new Boolean(instance.super$equals(args[0]));
        break;
      case 2025021518:
        result = instance.super$clone();
        break;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with " +
        "hashcode %s in %s", methodSignature, methodSignature.hashCode(),
        "com/example/ui/R"));
      }
      return result;
    } catch (Throwable exception) {
      throw rethrow(exception);
    }
  }

  /**
   * init stub with using IncrementalChange
   */
  private void init() {

    IncrementalChange localIncrementalChange = $change;
    if (localIncrementalChange != null) {
      Object[] arrayOfInitObjects = (Object[]) localIncrementalChange.
      access$dispatch("init$args.([Lcom/example/ui/R;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
      Object[] localObjectsCopy = (Object[]) arrayOfInitObjects[0];
      initFromArgs(arrayOfInitObjects, null);
      localObjectsCopy[0] = this;
      localIncrementalChange.
      access$dispatch("init$body.(Lcom/example/ui/R;[Ljava/lang/Object;)V", localObjectsCopy);
      return;
    }
  }

  /**
   * redirect to methods depending on incoming string
   *
   * @param elements arguments whose second element selects the constructor
   * @param ignored  ignored
   */
  private void initFromArgs(Object[] elements, InstantReloadException ignored) {
    try {
      String stringTemp = (String) elements[1];
      switch (stringTemp.hashCode()) {
      case -1968665286:
        return;
      default:
        throw new InstantReloadException(String.format("String switch could not find '%s' with " +
        "hashcode %s in %s", stringTemp, stringTemp.hashCode(),
        "com/example/ui/R"));
      case -891340175:
        init();
        return;
      }
    } catch (Throwable exception) {
      throw rethrow(exception);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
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

  public static final class attr {

    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0;

    public static final int border_color = 2130772135;

    public static final int border_width = 2130772134;

    public attr() {
      super();
      init();

    }

    attr(Object[] arrayOfObject, InstantReloadException unused) {
      super();
      initFromArgs(arrayOfObject, unused);
    }

    public static Object access$super(attr instance, String methodSignature, Object... args) {
      try {
        Object result;
        switch (methodSignature.hashCode()) {
        case -2128160755:
          result = instance.super$toString();
          break;
        case -1554832987:
          instance.super$finalize();
          result = null;
          break;
        case -1021472056:
          instance.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          instance.super$wait();
          result = null;
          break;
        case 1814730534:
          result = new Boolean(instance.super$equals(args[0]));
          break;
        case 2025021518:
          result = instance.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
          " hashcode %s in %s", methodSignature, methodSignature.hashCode(),
          "com/example/ui/R$attr"));
        }
        return result;
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private void init() {

      IncrementalChange localIncrementalChange = $change;
      if (localIncrementalChange != null) {
        Object[] arrayOfInitObjects = (Object[]) localIncrementalChange.
        access$dispatch("init$args.([Lcom/example/ui/R$attr;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
        Object[] localObjectsCopy = (Object[]) arrayOfInitObjects[0];
        initFromArgs(arrayOfInitObjects, null);
        localObjectsCopy[0] = this;
        localIncrementalChange.
        access$dispatch("init$body.(Lcom/example/ui/R$attr;[Ljava/lang/Object;)V", localObjectsCopy);
        return;
      }
    }

    private void initFromArgs(Object[] elements, InstantReloadException ignored) {
      try {
        String stringTemp = (String) elements[1];
        switch (stringTemp.hashCode()) {
        case -236976526:
          init();
          return;

        case -1968665286:
          return;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
          " hashcode %s in %s", stringTemp, stringTemp.hashCode(),
          "com/example/ui/R$attr"));
        }
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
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

  public static final class drawable {

    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0;

    public static final int ic_launcher = 2130837657;

    public drawable() {
      super();
      init();

    }

    drawable(Object[] arrayOfObject, InstantReloadException unused) {
      super();
      initFromArgs(arrayOfObject, unused);
    }

    public static Object access$super(drawable instance, String methodSignature, Object... args) {
      try {
        Object result;
        switch (methodSignature.hashCode()) {
        case -2128160755:
          result = instance.super$toString();
          break;
        case -1554832987:
          instance.super$finalize();
          result = null;
          break;
        case -1021472056:
          instance.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          instance.super$wait();
          result = null;
          break;
        case 1814730534:
          result = new Boolean(instance.super$equals(args[0]));
          break;
        case 2025021518:
          result = instance.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
           " hashcode %s in %s", methodSignature, methodSignature.hashCode(),
           "com/example/ui/R$drawable"));
        }
        return result;
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private void init() {

      IncrementalChange localIncrementalChange = $change;
      if (localIncrementalChange != null) {
        Object[] arrayOfInitObjects = (Object[]) localIncrementalChange.
        access$dispatch("init$args.([Lcom/example/ui/R$drawable;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
        Object[] localObjectsCopy = (Object[]) arrayOfInitObjects[0];
        initFromArgs(arrayOfInitObjects, null);
        localObjectsCopy[0] = this;
        localIncrementalChange.
        access$dispatch("init$body.(Lcom/example/ui/R$drawable;[Ljava/lang/Object;)V", localObjectsCopy);
        return;
      }
    }

    private void initFromArgs(Object[] elements, InstantReloadException ignored) {
      try {
        String stringTemp = (String) elements[1];
        switch (stringTemp.hashCode()) {
        case -1968665286:
          return;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
           " hashcode %s in %s", stringTemp, stringTemp.hashCode(),
           "com/example/ui/R$drawable"));
        case 790938015:
          init();
          return;
        }
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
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

  public static final class string {

    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0;

    public static final int app_name = 2131034132;

    public string() {
      super();
      init();

    }

    string(Object[] arrayOfObject, InstantReloadException unused) {
      super();
      initFromArgs(arrayOfObject, unused);
    }

    public static Object access$super(string instance, String methodSignature, Object... args) {
      try {
        Object result;
        switch (methodSignature.hashCode()) {
        case -2128160755:
          result = instance.super$toString();
          break;
        case -1554832987:
          instance.super$finalize();
          result = null;
          break;
        case -1021472056:
          instance.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          instance.super$wait();
          result = null;
          break;
        case 1814730534:
          result = new Boolean(instance.super$equals(args[0]));
          break;
        case 2025021518:
          result = instance.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
            " hashcode %s in %s", methodSignature, methodSignature.hashCode(),
            "com/example/ui/R$string"));
        }
        return result;
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private void init() {

      IncrementalChange localIncrementalChange = $change;
      if (localIncrementalChange != null) {
        Object[] arrayOfInitObjects = (Object[]) localIncrementalChange.
        access$dispatch("init$args.([Lcom/example/ui/R$string;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
        Object[] localObjectsCopy = (Object[]) arrayOfInitObjects[0];
        initFromArgs(arrayOfInitObjects, null);
        localObjectsCopy[0] = this;
        localIncrementalChange.
        access$dispatch("init$body.(Lcom/example/ui/R$string;[Ljava/lang/Object;)V", localObjectsCopy);
        return;
      }
    }

    private void initFromArgs(Object[] elements, InstantReloadException ignored) {
      try {
        String stringTemp = (String) elements[1];
        switch (stringTemp.hashCode()) {
        case -1968665286:
          return;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
            " hashcode %s in %s", stringTemp, stringTemp.hashCode(),
            "com/example/ui/R$string"));
        case -336116206:
          init();
          return;
        }
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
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

  public static final class style {

    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0;

    public static final int AppBaseTheme = 2131230732;

    public static final int AppTheme = 2131230862;

    public style() {
      super();
      init();

    }

    style(Object[] arrayOfObject, InstantReloadException unused) {
      super();
      initFromArgs(arrayOfObject, unused);
    }

    public static Object access$super(style instance, String methodSignature, Object... args) {
      try {
        Object result;
        switch (methodSignature.hashCode()) {
        case -2128160755:
          result = instance.super$toString();
          break;
        case -1554832987:
          instance.super$finalize();
          result = null;
          break;
        case -1021472056:
          instance.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          instance.super$wait();
          result = null;
          break;
        case 1814730534:
          result = new Boolean(instance.super$equals(args[0]));
          break;
        case 2025021518:
          result = instance.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
              " hashcode %s in %s", methodSignature, methodSignature.hashCode(),
               "com/example/ui/R$style"));
        }
        return result;
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private void init() {

      IncrementalChange localIncrementalChange = $change;
      if (localIncrementalChange != null)
      {
        Object[] arrayOfInitObjects = (Object[]) localIncrementalChange.
        access$dispatch("init$args.([Lcom/example/ui/R$style;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
        Object[] localObjectsCopy = (Object[]) arrayOfInitObjects[0];
        initFromArgs(arrayOfInitObjects, null);
        localObjectsCopy[0] = this;
        localIncrementalChange.
        access$dispatch("init$body.(Lcom/example/ui/R$style;[Ljava/lang/Object;)V", localObjectsCopy);
        return;
      }
    }

    private void initFromArgs(Object[] elements, InstantReloadException ignored) {
      try {
        String stringTemp = (String) elements[1];
        switch (stringTemp.hashCode()) {
        case -1968665286:
          return;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
              " hashcode %s in %s", stringTemp, stringTemp.hashCode(),
               "com/example/ui/R$style"));
        case -1204000642:
          init();
          return;
        }
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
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

  public static final class styleable {

    public static transient volatile IncrementalChange $change;

    public static final long serialVersionUID = 0;

    public static final int CircleImageView_border_color = 1;

    public static final int CircleImageView_border_width = 0;

    public static final int[] CircleImageView = {2130772134, 2130772135};

    public styleable() {
      super();
      init();

    }

    styleable(Object[] arrayOfObject, InstantReloadException unused) {
      super();
      initFromArgs(arrayOfObject, unused);
    }

    public static Object access$super(styleable instance, String methodSignature, Object... args) {
      try {
        Object result;
        switch (methodSignature.hashCode()) {
        case -2128160755:
          result = instance.super$toString();
          break;
        case -1554832987:
          instance.super$finalize();
          result = null;
          break;
        case -1021472056:
          instance.super$wait(((Number) args[0]).longValue());
          result = null;
          break;
        case 244142972:
          instance.super$wait();
          result = null;
          break;
        case 1814730534:
          result = new Boolean(instance.super$equals(args[0]));
          break;
        case 2025021518:
          result = instance.super$clone();
          break;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
              " hashcode %s in %s", methodSignature, methodSignature.hashCode(),
                "com/example/ui/R$styleable"));
        }
        return result;
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private void init() {

      IncrementalChange localIncrementalChange = $change;
      if (localIncrementalChange != null) {
        Object[] arrayOfInitObjects = (Object[]) localIncrementalChange.
        access$dispatch("init$args.([Lcom/example/ui/R$styleable;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
        Object[] localObjectsCopy = (Object[]) arrayOfInitObjects[0];
        initFromArgs(arrayOfInitObjects, null);
        localObjectsCopy[0] = this;
        localIncrementalChange.
        access$dispatch("init$body.(Lcom/example/ui/R$styleable;[Ljava/lang/Object;)V", localObjectsCopy);
        return;
      }
    }

    private void initFromArgs(Object[] elements, InstantReloadException ignored) {
      try {
        String stringTemp = (String) elements[1];
        switch (stringTemp.hashCode())
        {
        case 469429592:
          init();
          return;
        case -1968665286:
          return;
        default:
          throw new InstantReloadException(String.format("String switch could not find '%s' with" +
              " hashcode %s in %s", stringTemp, stringTemp.hashCode(),
                "com/example/ui/R$styleable"));
        }
      } catch (Throwable exception) {
        throw rethrow(exception);
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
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

}
