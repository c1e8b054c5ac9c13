/*
 * Project2 subclass that keeps the TeamworkManager it was given and reports itself enabled in
 * every case.
 */
package app.sync2;

import app.project.Project2;

class ActionFactory extends Project2
{
	final TeamworkManager app;
	
	ActionFactory(TeamworkManager app, boolean left, boolean right)
	{
		super(left, right);
		this.app = app;
	}
	
	public boolean isEnabled()
	{
		return true;
	}
}
