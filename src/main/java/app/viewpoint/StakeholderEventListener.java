/*
 * Listens on each viewpoint group and keeps the stakeholder table in step with it. An added
 * stakeholder gets a row and the model listener; the table is then re-sorted, keeping the old
 * selection, and the new stakeholder is selected as well. A removed stakeholder loses both its
 * row, found by identity, and the model listener.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Stakeholder;

class StakeholderEventListener implements PropertyChangeListener
{
	final StakeholderEditor panel;
	
	StakeholderEventListener( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void propertyChange( PropertyChangeEvent event )
	{
		String name = event.getPropertyName();
		
		if( "stakeholderAdded".equals( name ) )
		{
			Stakeholder stakeholder = (Stakeholder)event.getNewValue();
			
			panel.stakeholderTable.addItem( stakeholder );
			stakeholder.removePropertyChangeListener( panel.modelListener );
			stakeholder.addPropertyChangeListener( panel.modelListener );
			panel.saveStakeholders();
			panel.addStakeholder( stakeholder );
		}
		else if( "stakeholderRemoved".equals( name ) )
		{
			Stakeholder stakeholder = (Stakeholder)event.getOldValue();
			CheckTableModel model = (CheckTableModel)panel.stakeholderTable.getModel();
			
			// Stops at the first match; a stakeholder with no row leaves the table unchanged.
			for( int i = 0; i < model.getRowCount(); i++ )
			{
				ViewpointOption option = (ViewpointOption)model.getValueAt( i, 0 );
				
				if( option.getViewpoint() == stakeholder )
				{
					model.removeRow( i );
					stakeholder.removePropertyChangeListener( panel.modelListener );
					break;
				}
			}
		}
	}
}
