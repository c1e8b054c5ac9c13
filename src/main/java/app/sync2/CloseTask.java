/*
 * Runnable that closes the current session of the given TeamworkManager.
 */
package app.sync2;

class CloseTask implements Runnable
{
	final TeamworkManager app;
	
	CloseTask(TeamworkManager app)
	{
		this.app = app;
	}

	public void run()
	{
		app.getSession().close();
	}
}
