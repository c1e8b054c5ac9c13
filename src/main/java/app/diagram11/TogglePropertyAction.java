package app.diagram11;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.model.EditState;
import ui.model.Item;
import ui.model.PreferenceItem;

/**
 * A Swing action that toggles a preference or triggers an item. It does nothing while EditState
 * reports a lock, or while the item is disabled.
 */
class TogglePropertyAction extends AbstractAction
{
	private final Item property;
	
	public TogglePropertyAction(Item property)
	{
		this.property = property;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (EditState.isLocked())
			return;
		// The else below belongs to the instanceof test, so a plain Item is activated, whereas a
		// PreferenceItem is never activated.
		if (property.isEnabled())
			if (property instanceof PreferenceItem)
			{
				PreferenceItem item = (PreferenceItem)property;
				Object value = item.getValue();
				// Only a Boolean value is flipped, for example true becomes false. A non-Boolean
				// or null value is left as it is.
				if (value instanceof Boolean)
					item.setValue(Boolean.valueOf(!((Boolean)value).booleanValue()));
			}
			else
				property.activate();
	}
}
