/*
 * Shared busy flag reached through the eagerly created instance from getInstance(); it reads false
 * until setBusy changes it.
 */
package app.stencil.frame;

public class BusyFlag
{
	private static BusyFlag INSTANCE = new BusyFlag();

	private boolean busy = false;

	public static BusyFlag getInstance()
	{
		return INSTANCE;
	}

	public void setBusy(boolean value)
	{
		busy = value;
	}

	public boolean isBusy()
	{
		return busy;
	}
}
