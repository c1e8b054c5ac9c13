/*
 * Button handler that ends the predefined-selection mode by adding the checked stakeholders.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoneEditingListener implements ActionListener
{
	final StakeholderEditor panel;
	
	DoneEditingListener( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void actionPerformed( ActionEvent event )
	{
		panel.finishEditing();
	}
}
