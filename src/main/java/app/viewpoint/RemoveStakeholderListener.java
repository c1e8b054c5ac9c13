/*
 * Button handler that removes the stakeholder editor's selected stakeholders; removeSelected asks
 * the user to confirm first.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveStakeholderListener implements ActionListener
{
	final StakeholderEditor panel;
	
	RemoveStakeholderListener( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		panel.removeSelected();
	}
}
