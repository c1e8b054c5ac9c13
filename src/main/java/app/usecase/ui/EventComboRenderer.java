/*
 * Renders combo box entries holding sequence events as a number, the event text and an actor or
 * system type. A null entry shows as "0. (None)", and values of any other type pass unchanged to
 * the default renderer.
 */
package app.usecase.ui;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import app.metamodel.SequenceEvent;

public class EventComboRenderer extends BasicComboBoxRenderer
{

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		Component rc = null;
		String str = null;
		
		if (value == null)
		{
			rc = super.getListCellRendererComponent(list, "0. (None)", index, isSelected, cellHasFocus);
		}
		else if (value instanceof SequenceEvent)
		{
			SequenceEvent se = (SequenceEvent)value;
			
			int eventType = se.getModelPropertyAsInt("eventType");
			// The stored sequence number is shown plus one: stored 2 with text Login and type 1
			// gives "3. Login (Actor)".
			int number = 1 + se.getModelPropertyAsInt("sequenceNumber");
			String eventText = se.getModelPropertyAsString("value");
			String etype = "None";
			// Only type 1 (Actor) and type 2 (System) are named; any other value shows None.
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
				// An event without text shows only its number and type, such as "3. (System)".
				str = number + ". (" + etype + ")";
			}
			
			rc = super.getListCellRendererComponent(list, str, index, isSelected, cellHasFocus);
		}
		else
		{
			rc = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
		
		
		return(rc);
	}

}
