/*
 * Button handler that asks the stakeholder editor to list the predefined stakeholders not yet
 * present, or to create one when none remain.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddStakeholderListener2 implements ActionListener
{
	final StakeholderEditor panel;
	
	AddStakeholderListener2( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		panel.showPredefined();
	}
}
