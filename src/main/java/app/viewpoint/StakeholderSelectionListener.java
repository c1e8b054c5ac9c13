/*
 * Keeps the remove button and the details panel in line with the table selection, ignoring events
 * while the editor re-sorts. The details panel receives null unless exactly one row is selected.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StakeholderSelectionListener implements ListSelectionListener
{
	final StakeholderEditor panel;
	
	StakeholderSelectionListener( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void valueChanged( ListSelectionEvent event )
	{
		if( panel.isEditing() )
		{
			return;
		}
		
		if( !panel.getSelectedRows().isEmpty() )
		{
			panel.removeButton.setEnabled( panel.stakeholderTable.isEnabled() );
		}
		else
		{
			panel.removeButton.setEnabled( false );
		}
		
		panel.detailsPanel.setStakeholder( panel.getSelectedStakeholder() );
	}
}
