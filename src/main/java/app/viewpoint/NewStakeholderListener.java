/*
 * Button handler that creates a new stakeholder with a default name in the editor's default group.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewStakeholderListener implements ActionListener
{
	final StakeholderEditor panel;
	
	NewStakeholderListener( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		panel.createStakeholder( null );
	}
}
