/*
 * Draws cells of the Insert After column in the relation table in the same text format as the
 * combo box renderer, so a cell reads like the entry picked in the editor. Values that are not
 * sequence events are drawn by the default renderer.
 */
package app.usecase.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.metamodel.SequenceEvent;

public class EventTableRenderer extends DefaultTableCellRenderer
{

	/**
	 * Renders a sequence event as its number, text and event type.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component rc = null;
		String str = null;
		
		if (value == null)
		{
			// A row where no event has been chosen holds null, because the table model adds every
			// row with a null insert-after entry.
			rc = super.getTableCellRendererComponent(table, "0. (None)", isSelected, hasFocus, row, column);
		}
		else if (value instanceof SequenceEvent)
		{
			SequenceEvent se = (SequenceEvent)value;
			
			int eventType = se.getModelPropertyAsInt("eventType");
			// Adding one turns a stored sequence number of 0 into the displayed "1.".
			int number = 1 + se.getModelPropertyAsInt("sequenceNumber");
			String eventText = se.getModelPropertyAsString("value");
			// Type values other than 1 (Actor) and 2 (System) keep the label None.
			String etype = "None";
			if (eventType == 1)
				etype = "Actor";
			else if (eventType == 2)
				etype = "System";
			
			if (eventText != null)
			{
				str = number + ". " + eventText + " (" + etype + ")";
			}
			else
			{
				str = number + ". (" + etype + ")";
			}
			
			rc = super.getTableCellRendererComponent(table, str, isSelected, hasFocus, row, column);
		}
		else
		{
			rc = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		
		
		return(rc);
	}

}
