/*
 * Runnable whose run closes the session of the given TeamworkManager.
 */
package app.sync2;

class CloseTaskAlt implements Runnable
{
	final TeamworkManager app;
	
	CloseTaskAlt(TeamworkManager app)
	{
		this.app = app;
	}

	public void run()
	{
		app.getSession().close();
	}
}
