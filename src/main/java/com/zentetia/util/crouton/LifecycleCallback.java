package com.zentetia.util.crouton;

/**
 * Receives notifications when a Crouton is shown and when it is removed.
 */
public interface LifecycleCallback {
	/**
	 * Called when this instance of {@link Crouton} is removed from the view.
	 */
	public void onRemoved();

	/**
	 * Called when this instance of {@link Crouton} has been displayed to the user.
	 */
	public void onDisplayed();
}
