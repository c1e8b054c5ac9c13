/*
 * Runnable that asks the TeamworkManager to notify its listeners of a refresh.
 */
package app.sync2;

class LayoutTask implements Runnable
{
	final TeamworkManager app;
	
	LayoutTask(TeamworkManager app)
	{
		this.app = app;
	}

	public void run()
	{
		app.notifyListenersRefresh();
	}
}
