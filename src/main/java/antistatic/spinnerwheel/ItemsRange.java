/*
 * Holds a contiguous range of item indices as a first index and a count, from which the last index
 * and a membership test are derived. Each accessor and constructor first reads the shared static
 * $change; when it is set, the call is forwarded to it through access$dispatch with a signature
 * string, and otherwise the local field logic runs. When a constructor is forwarded, init$2 uses
 * the signature in args[1] to pick which local constructor body runs. After that, the new instance
 * is put into the body arguments for a second dispatch. access$super and the super$ helpers let
 * forwarded code reach Object's own methods.
 */
package antistatic.spinnerwheel;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

public class ItemsRange {

    /**
     * Static, so one value is shared by every instance; while it is non-null, none of the
     * accessors or constructor bodies below run their own logic.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

	private int first;
	/**
	 * May be zero, which makes the range empty.
	 */
	private int count;

	/**
	 * Gives an empty range starting at 0, because the non-forwarded path ends in init$1(0, 0).
	 */
	public ItemsRange() {
        init$0();
	}

	public ItemsRange(int first, int count) {
        init$1(first, count);
	}

	public int getFirst() {
        IncrementalChange change = $change;
        return change != null ? ((Number)change.access$dispatch("getFirst.()I", this)).intValue() : first;
	}

	/**
	 * Computed as first + count - 1, so first 3 and count 4 give 6; with count 0 the result is
	 * first - 1, below first.
	 */
	public int getLast() {
        IncrementalChange change = $change;
        return change != null ? ((Number)change.access$dispatch("getLast.()I", this)).intValue() : getFirst() + getCount() - 1;
	}

	public int getCount() {
        IncrementalChange change = $change;
        return change != null ? ((Number)change.access$dispatch("getCount.()I", this)).intValue() : count;
	}

	/**
	 * Both bounds are inclusive: first 3 and count 4 accept 3 through 6 and reject 7. With count
	 * 0, no index can satisfy both tests. It calls the getters, so forwarded versions of them are
	 * used too.
	 */
	public boolean contains(int index) {
        IncrementalChange change = $change;
        return change != null ? (Boolean)change.access$dispatch("contains.(I)Z", this, new Integer(index)) : index >= getFirst() && index <= getLast();
	}

    /**
     * Reached only with arguments produced by a forwarded constructor, which init$2 then
     * interprets.
     */
    ItemsRange(Object[] args, InstantReloadException e) {
        init$2(args, e);
    }

    // Dispatches calls to the Object super methods by the hash of their signature
    public static Object access$super(ItemsRange range, String signature, Object... args) {
        try {
            Object result;
            switch (signature.hashCode()) {
                case -2128160755:
                    result = range.super$toString();
                    break;
                case -1554832987:
                    range.super$finalize();
                    result = null;
                    break;
                case -1021472056:
                    range.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    range.super$wait();
                    result = null;
                    break;
                case 1814730534:
                    {
                        boolean equals = range.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = range.super$clone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "antistatic/spinnerwheel/ItemsRange"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void init$0() {
        IncrementalChange change = $change;
        if (change != null) {
            // The returned array carries the body arguments at index 0 and the constructor
            // signature at index 1, which init$2 reads.
            Object[] args = (Object[])change.access$dispatch("init$args.([Lantistatic/spinnerwheel/ItemsRange;[Ljava/lang/Object;)Ljava/lang/Object;", null, new Object[0]);
            Object[] bodyArgs = (Object[])args[0];
            init$2(args, null);
            // Set only after init$2 has run, so the body dispatch receives this instance as its
            // first argument.
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lantistatic/spinnerwheel/ItemsRange;[Ljava/lang/Object;)V", bodyArgs);
        } else {
            init$1(0, 0);
        }
    }

    private void init$1(int first, int count) {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] args = (Object[])change.access$dispatch("init$args.([Lantistatic/spinnerwheel/ItemsRange;II[Ljava/lang/Object;)Ljava/lang/Object;", null, new Integer(first), new Integer(count), new Object[0]);
            Object[] bodyArgs = (Object[])args[0];
            init$2(args, null);
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lantistatic/spinnerwheel/ItemsRange;II[Ljava/lang/Object;)V", bodyArgs);
        } else {
            // Values are stored as given, without checks, so negative first or count values are
            // kept.
            this.first = first;
            this.count = count;
        }
    }

    // Picks the constructor to run by the hash of the signature in args[1]
    private void init$2(Object[] args, InstantReloadException e) {
        try {
            String signature = (String)args[1];
            switch(signature.hashCode()) {
                case -1968665286:
                    break;
                case 125650706:
                    init$0();
                    break;
                case 492186354:
                    // args[2] and args[3] hold first and count as boxed numbers.
                    init$1(((Number)args[2]).intValue(), ((Number)args[3]).intValue());
                    break;
                default:
                    // An unknown signature is reported with the signature, its hash and the class
                    // name.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", signature, signature.hashCode(), "antistatic/spinnerwheel/ItemsRange"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape undeclared. Since it always throws,
        // the RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * These helpers expose Object's implementations, which access$super calls by signature.
     */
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
