/*
 * Called from setCurrentItem after the change, with the old and new item indexes.
 */
package antistatic.spinnerwheel;

/**
 * Told each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
