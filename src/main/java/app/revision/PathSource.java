package app.revision;

/**
 * Supplies and accepts a list of paths.
 */
public interface PathSource
{
	/**
	 * Gives the current list of paths.
	 */
	public String[] getPaths();

	/**
	 * Replaces the list of paths.
	 */
	public void setPaths(String[] s);
}
