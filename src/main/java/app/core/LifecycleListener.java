package app.core;

/**
 * Notifies the listeners of the cycle of the controller
 *
 */
public interface LifecycleListener {
	/**
	 * Called when the application is starting
	 *
	 */
	public void start();
	
	/**
	 * Called when the application is exiting
	 *
	 */
	public void stop();
	
	/**
	 * Called when the application change tab or window focus
	 *
	 */
	public void pause();
	
	/**
	 * Called when the application revival from pause
	 *
	 */
	public void resume();

	/**
	 * Called to reset the model during development cycle without restart
	 *
	 */
	public void reset();
}
