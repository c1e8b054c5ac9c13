/*
 * Runnable base that holds a name, fixed at construction, for subclasses to read.
 */
package app.notify;

abstract class NamedTask implements Runnable
{
	private String name;

	protected final String getName()
	{
		return name;
	}

	public NamedTask(String name)
	{
		this.name = name;
	}
}
