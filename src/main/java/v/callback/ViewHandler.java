/*
 * Callback contract for a view that can be started, stopped and asked whether it is active.
 */
package v.callback;

public interface ViewHandler
{
	public void start();
	
	public void stop();

	public boolean isActive();
}
