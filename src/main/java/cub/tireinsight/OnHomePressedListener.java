package cub.tireinsight;

/**
 * Callback for when a key is pressed
 */
public interface OnHomePressedListener {
	/**
	 * MainActivity registers an implementation with HomeWatcher; each method there is empty.
	 */
	public void onHomePressed();
	public void onHomeLongPressed();
	public void onHomeLockPressed();
}
