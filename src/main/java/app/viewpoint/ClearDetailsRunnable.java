/*
 * Runnable queued by createStakeholder that moves keyboard focus to the details panel's name
 * field.
 */
package app.viewpoint;

class ClearDetailsRunnable implements Runnable
{
	final StakeholderEditor panel;
	
	ClearDetailsRunnable( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void run()
	{
		panel.detailsPanel.focusName();
	}
}
