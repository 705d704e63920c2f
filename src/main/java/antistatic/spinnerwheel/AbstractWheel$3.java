/*
 * Runnable that, when run, calls invalidateItemsLayout(false) on the wheel held in this$0.
 */
package antistatic.spinnerwheel;

public class AbstractWheel$3 implements Runnable {
    public final /* synthetic */ AbstractWheel this$0;

    public AbstractWheel$3(AbstractWheel abstractWheel) {
        this.this$0 = abstractWheel;
    }

    public void run() {
        this.this$0.invalidateItemsLayout(false);
    }
}
