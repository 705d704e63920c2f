/*
 * Forwards data-set events to the owning wheel's invalidateItemsLayout, passing false when the
 * data changes and true when it is invalidated.
 */
package antistatic.spinnerwheel;

import android.database.DataSetObserver;

public class AbstractWheel$1 extends DataSetObserver {
    public final /* synthetic */ AbstractWheel this$0;

    public AbstractWheel$1(AbstractWheel abstractWheel) {
        this.this$0 = abstractWheel;
    }

    public void onChanged() {
        this.this$0.invalidateItemsLayout(false);
    }

    public void onInvalidated() {
        this.this$0.invalidateItemsLayout(true);
    }
}
