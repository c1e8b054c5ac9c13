package app.background.jobs;

/**
 * A boolean check to be run on the UI thread.
 */
public interface Condition {
	/**
	 * @return true if the condition holds
	 */
	public abstract boolean test();
}
