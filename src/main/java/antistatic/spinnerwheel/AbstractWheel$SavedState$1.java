/*
 * Parcelable.Creator for AbstractWheel.SavedState: createFromParcel rebuilds a state from the
 * parcel, passing null as the second constructor argument, and newArray allocates arrays whose
 * elements start null.
 */
package antistatic.spinnerwheel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AbstractWheel$SavedState$1 implements Parcelable.Creator<AbstractWheel.SavedState> {

    public AbstractWheel$SavedState$1() {
    }

    public AbstractWheel.SavedState createFromParcel(Parcel in) {
        return new AbstractWheel.SavedState(in, null);
    }

    public AbstractWheel.SavedState[] newArray(int size) {
        return new AbstractWheel.SavedState[size];
    }
}
