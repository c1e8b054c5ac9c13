/*
 * Listens on each stakeholder and updates its table row, matching rows by identity rather than by
 * name. A rename re-sorts the table while keeping the selection. A predefineVisible change removes
 * any existing row and adds it back only when the stakeholder is now visible. A deleted event
 * removes the row and detaches this listener, whatever value the event carries.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.Stakeholder;

class StakeholderModelListener implements PropertyChangeListener
{
	final StakeholderEditor panel;
	
	StakeholderModelListener( StakeholderEditor p )
	{
		panel = p;
	}
	
	public void propertyChange( PropertyChangeEvent event )
	{
		String name = event.getPropertyName();
		
		if( "name".equals( name ) )
		{
			panel.saveStakeholders();
		}
		else if( "predefineVisible".equals( name ) )
		{
			Stakeholder stakeholder = (Stakeholder)event.getSource();
			CheckTableModel model = (CheckTableModel)panel.stakeholderTable.getModel();
			
			for( int i = 0; i < model.getRowCount(); i++ )
			{
				ViewpointOption option = (ViewpointOption)model.getValueAt( i, 0 );
				
				if( option.getViewpoint() == stakeholder )
				{
					model.removeRow( i );
					break;
				}
			}
			
			// A stakeholder that is now hidden keeps this listener, so a later change back to
			// visible reaches here again.
			if( stakeholder.isVisible() )
			{
				panel.stakeholderTable.addItem( stakeholder );
				stakeholder.removePropertyChangeListener( panel.modelListener );
				stakeholder.addPropertyChangeListener( panel.modelListener );
				panel.saveStakeholders();
			}
		}
		else if( "deleted".equals( name ) )
		{
			Stakeholder stakeholder = (Stakeholder)event.getSource();
			CheckTableModel model = (CheckTableModel)panel.stakeholderTable.getModel();
			
			for( int i = 0; i < model.getRowCount(); i++ )
			{
				ViewpointOption option = (ViewpointOption)model.getValueAt( i, 0 );
				
				if( option.getViewpoint() == stakeholder )
				{
					model.removeRow( i );
					// Once the listener is detached, later events from this stakeholder no longer
					// reach the table.
					stakeholder.removePropertyChangeListener( panel.modelListener );
					break;
				}
			}
		}
	}
}
