/*
 * CompareModel subclass that only holds the TeamworkManager it was built with.
 */
package app.sync2;

import teamwork.ui.CompareModel;

class BaseTaskAction extends CompareModel
{
	final TeamworkManager app;
	
	
	BaseTaskAction(TeamworkManager app)
	{
		this.app = app;
	}
}
