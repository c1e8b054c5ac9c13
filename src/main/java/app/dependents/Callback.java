package app.dependents;

/**

  Callback interface.

*/
public interface Callback
{
	/**
	 * Runs with no arguments and returns nothing.
	 */
	public void execute();
}
