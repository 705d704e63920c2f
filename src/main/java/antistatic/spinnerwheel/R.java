package antistatic.spinnerwheel;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public final class R {
    public static final long serialVersionUID = 0L;
    public static transient volatile IncrementalChange $change;

    public R() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = (Object[]) change
                    .access$dispatch("init$args.([Lantistatic/spinnerwheel/R;[Ljava/lang/Object;)Ljava/lang/Object;",
                            null, new Object[0]);
            Object[] body = (Object[]) args[0];
            R.this.initDispatch(args, null);
            body[0] = R.this;
            change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R;[Ljava/lang/Object;)V", body);
        }
    }

    R(Object[] args, InstantReloadException exception) {
        initDispatch(args, exception);
    }

    // Lets a reloaded class reach Object's methods on this instance.
    public static Object access$super(R instance, String methodId, Object... args) {
        try {
            Object result;
            switch (methodId.hashCode()) {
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
                case 1814730534: {
                    boolean equals = instance.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodId, Integer.valueOf(methodId.hashCode()), "antistatic/spinnerwheel/R"));
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void initSelf() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = (Object[]) change
                    .access$dispatch("init$args.([Lantistatic/spinnerwheel/R;[Ljava/lang/Object;)Ljava/lang/Object;",
                            null, new Object[0]);
            Object[] body = (Object[]) args[0];
            initDispatch(args, null);
            body[0] = this;
            change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R;[Ljava/lang/Object;)V", body);
        }
    }

    private void initDispatch(Object[] args, InstantReloadException exception) {
        switch (((String) args[1]).hashCode()) {
            case -1968665286:
                return;
            case -497844085:
                R.this.initSelf();
                return;
        }
        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                new Object[]{args[1],
                        Integer.valueOf(((String) args[1]).hashCode()), "antistatic/spinnerwheel/R"}));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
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
        public static final long serialVersionUID = 0L;
        public static transient volatile IncrementalChange $change;
        public static final int abstractWheelViewStyle = 2130771968;
        public static final int visibleItems = 2130771973;
        public static final int isAllVisible = 2130771974;
        public static final int itemOffsetPercent = 2130771975;
        public static final int itemsPadding = 2130771976;
        public static final int selectionDividerDimmedAlpha = 2130771977;
        public static final int selectionDividerActiveAlpha = 2130771978;
        public static final int selectionDivider = 2130771979;
        public static final int itemsDimmedAlpha = 2130771980;
        public static final int isCyclic = 2130771981;
        public static final int selectionDividerWidth = 2130772264;
        public static final int selectionDividerHeight = 2130772265;

        public attr() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change
                        .access$dispatch("init$args.([Lantistatic/spinnerwheel/R$attr;[Ljava/lang/Object;)Ljava/lang/Object;",
                                null, new Object[0]);
                Object[] body = (Object[]) args[0];
                attr.this.initDispatch(args, null);
                body[0] = attr.this;
                change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R$attr;[Ljava/lang/Object;)V", body);
            }
        }

        attr(Object[] args, InstantReloadException exception) {
            initDispatch(args, exception);
        }

        // Lets a reloaded class reach Object's methods on this instance.
        public static Object access$super(attr instance, String methodId, Object... args) {
            try {
                Object result;
                switch (methodId.hashCode()) {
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
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodId, Integer.valueOf(methodId.hashCode()), "antistatic/spinnerwheel/R$attr"));
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private void initSelf() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change
                        .access$dispatch("init$args.([Lantistatic/spinnerwheel/R$attr;[Ljava/lang/Object;)Ljava/lang/Object;",
                                null, new Object[0]);
                Object[] body = (Object[]) args[0];
                initDispatch(args, null);
                body[0] = this;
                change.access$dispatch(
                        "init$body.(Lantistatic/spinnerwheel/R$attr;[Ljava/lang/Object;)V", body);
            }
        }

        private void initDispatch(Object[] args, InstantReloadException exception) {
            switch (((String) args[1]).hashCode()) {
                case -1968665286:
                    return;
                case 42303640:
                    attr.this.initSelf();
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                    new Object[]{args[1],
                            Integer.valueOf(((String) args[1]).hashCode()), "antistatic/spinnerwheel/R$attr"}));
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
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
        public static final long serialVersionUID = 0L;
        public static transient volatile IncrementalChange $change;
        public static final int ic_launcher = 2130837657;
        public static final int wheel_bg_hor = 2130837879;
        public static final int wheel_bg_ver = 2130837880;
        public static final int wheel_val = 2130837881;

        public drawable() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change.access$dispatch(
                        "init$args.([Lantistatic/spinnerwheel/R$drawable;[Ljava/lang/Object;)Ljava/lang/Object;", null,
                        new Object[0]);
                Object[] body = (Object[]) args[0];
                drawable.this.initDispatch(args, null);
                body[0] = drawable.this;
                change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R$drawable;[Ljava/lang/Object;)V", body);
            }
        }

        drawable(Object[] args, InstantReloadException exception) {
            initDispatch(args, exception);
        }

        // Lets a reloaded class reach Object's methods on this instance.
        public static Object access$super(drawable instance, String methodId, Object... args) {
            try {
                Object result;
                switch (methodId.hashCode()) {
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
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodId, Integer.valueOf(methodId.hashCode()), "antistatic/spinnerwheel/R$drawable"));
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private void initSelf() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change
                        .access$dispatch("init$args.([Lantistatic/spinnerwheel/R$drawable;[Ljava/lang/Object;)Ljava/lang/Object;",
                                null, new Object[0]);
                Object[] body = (Object[]) args[0];
                initDispatch(args, null);
                body[0] = this;
                change.access$dispatch(
                        "init$body.(Lantistatic/spinnerwheel/R$drawable;[Ljava/lang/Object;)V", body);
            }
        }

        private void initDispatch(Object[] args, InstantReloadException exception) {
            switch (((String) args[1]).hashCode()) {
                case -1968665286:
                    return;
                case 513063109:
                    drawable.this.initSelf();
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                    new Object[]{args[1],
                            Integer.valueOf(((String) args[1]).hashCode()),
                            "antistatic/spinnerwheel/R$drawable"}));
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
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
        public static final long serialVersionUID = 0L;
        public static transient volatile IncrementalChange $change;
        public static final int app_name = 2131034132;
        public static final int hello_world = 2131034152;
        public static final int title_activity_main = 2131034187;

        public string() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change.access$dispatch(
                        "init$args.([Lantistatic/spinnerwheel/R$string;[Ljava/lang/Object;)Ljava/lang/Object;", null,
                        new Object[0]);
                Object[] body = (Object[]) args[0];
                string.this.initDispatch(args, null);
                body[0] = string.this;
                change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R$string;[Ljava/lang/Object;)V", body);
            }
        }

        string(Object[] args, InstantReloadException exception) {
            initDispatch(args, exception);
        }

        // Lets a reloaded class reach Object's methods on this instance.
        public static Object access$super(string instance, String methodId, Object... args) {
            try {
                Object result;
                switch (methodId.hashCode()) {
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
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodId, Integer.valueOf(methodId.hashCode()), "antistatic/spinnerwheel/R$string"));
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private void initSelf() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change
                        .access$dispatch("init$args.([Lantistatic/spinnerwheel/R$string;[Ljava/lang/Object;)Ljava/lang/Object;",
                                null, new Object[0]);
                Object[] body = (Object[]) args[0];
                initDispatch(args, null);
                body[0] = this;
                change.access$dispatch(
                        "init$body.(Lantistatic/spinnerwheel/R$string;[Ljava/lang/Object;)V", body);
            }
        }

        private void initDispatch(Object[] args, InstantReloadException exception) {
            switch (((String) args[1]).hashCode()) {
                case -1968665286:
                    return;
                case 1764150968:
                    string.this.initSelf();
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                    new Object[]{args[1],
                            Integer.valueOf(((String) args[1]).hashCode()),
                            "antistatic/spinnerwheel/R$string"}));
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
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
        public static final long serialVersionUID = 0L;
        public static transient volatile IncrementalChange $change;
        public static final int AppBaseTheme = 2131230732;
        public static final int AppTheme = 2131230862;

        public style() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change.access$dispatch(
                        "init$args.([Lantistatic/spinnerwheel/R$style;[Ljava/lang/Object;)Ljava/lang/Object;", null,
                        new Object[0]);
                Object[] body = (Object[]) args[0];
                style.this.initDispatch(args, null);
                body[0] = style.this;
                change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R$style;[Ljava/lang/Object;)V", body);
            }
        }

        style(Object[] args, InstantReloadException exception) {
            initDispatch(args, exception);
        }

        // Lets a reloaded class reach Object's methods on this instance.
        public static Object access$super(style instance, String methodId, Object... args) {
            try {
                Object result;
                switch (methodId.hashCode()) {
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
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodId, Integer.valueOf(methodId.hashCode()), "antistatic/spinnerwheel/R$style"));
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private void initSelf() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change
                        .access$dispatch("init$args.([Lantistatic/spinnerwheel/R$style;[Ljava/lang/Object;)Ljava/lang/Object;",
                                null, new Object[0]);
                Object[] body = (Object[]) args[0];
                initDispatch(args, null);
                body[0] = this;
                change.access$dispatch(
                        "init$body.(Lantistatic/spinnerwheel/R$style;[Ljava/lang/Object;)V", body);
            }
        }

        private void initDispatch(Object[] args, InstantReloadException exception) {
            switch (((String) args[1]).hashCode()) {
                case -1968665286:
                    return;
                case -1136250088:
                    style.this.initSelf();
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                    new Object[]{args[1],
                            Integer.valueOf(((String) args[1]).hashCode()),
                            "antistatic/spinnerwheel/R$style"}));
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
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
        public static final long serialVersionUID = 0L;
        public static transient volatile IncrementalChange $change;
        public static final int[] AbstractWheelView = {
                2130771973, 2130771974,
                2130771975, 2130771976,
                2130771977, 2130771978,
                2130771979, 2130771980,
                2130771981};

        public static final int[] WheelHorizontalView = {
                2130772264
        };

        public static final int AbstractWheelView_isAllVisible = 1;

        public static final int AbstractWheelView_isCyclic = 8;

        public static final int AbstractWheelView_itemOffsetPercent = 2;

        public static final int AbstractWheelView_itemsDimmedAlpha = 7;

        public static final int AbstractWheelView_itemsPadding = 3;

        public static final int AbstractWheelView_selectionDivider = 6;

        public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;

        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;

        public static final int AbstractWheelView_visibleItems = 0;

        public static final int WheelHorizontalView_selectionDividerWidth = 0;

        public static final int[] WheelVerticalView = {
                2130772265
        };

        public static final int WheelVerticalView_selectionDividerHeight = 0;

        public styleable() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change.access$dispatch(
                        "init$args.([Lantistatic/spinnerwheel/R$styleable;[Ljava/lang/Object;)Ljava/lang/Object;", null,
                        new Object[0]);
                Object[] body = (Object[]) args[0];
                styleable.this.initDispatch(args, null);
                body[0] = styleable.this;
                change.access$dispatch("init$body.(Lantistatic/spinnerwheel/R$styleable;[Ljava/lang/Object;)V", body);
            }
        }

        styleable(Object[] args, InstantReloadException exception) {
            initDispatch(args, exception);
        }

        // Lets a reloaded class reach Object's methods on this instance.
        public static Object access$super(styleable instance, String methodId, Object... args) {
            try {
                Object result;
                switch (methodId.hashCode()) {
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
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodId, Integer.valueOf(methodId.hashCode()), "antistatic/spinnerwheel/R$styleable"));
                }
                return result;
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        private void initSelf() {
            IncrementalChange change = $change;
            if (change != null) {
                Object[] args = (Object[]) change
                        .access$dispatch("init$args.([Lantistatic/spinnerwheel/R$styleable;[Ljava/lang/Object;)Ljava/lang/Object;",
                                null, new Object[0]);
                Object[] body = (Object[]) args[0];
                initDispatch(args, null);
                body[0] = this;
                change.access$dispatch(
                        "init$body.(Lantistatic/spinnerwheel/R$styleable;[Ljava/lang/Object;)V", body);
            }
        }

        private void initDispatch(Object[] args, InstantReloadException exception) {
            switch (((String) args[1]).hashCode()) {
                case -1968665286:
                    return;
                case 445242098:
                    styleable.this.initSelf();
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                    new Object[]{args[1],
                            Integer.valueOf(((String) args[1]).hashCode()),
                            "antistatic/spinnerwheel/R$styleable"}));
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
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
