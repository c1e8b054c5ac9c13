/*
 * Holds a one-way cancel flag that the processing loops poll before each item.
 */
package app.sync8;

public class CancelToken
{
	private boolean cancelled = false;
	
	public CancelToken()
	{
	}
	
	public void cancel()
	{
		this.cancelled = true;
	}
	
	public boolean isCancelled()
	{
		return this.cancelled;
	}
}
