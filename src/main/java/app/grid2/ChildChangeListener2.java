/*
 * Keeps the trigger pane in step with child changes on its element. Added or removed children
 * whose model type is "DBTrigger" get their trigger attached to or detached from the pane. Each of
 * the three handled event names ends in a full refresh, and other property names are ignored.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ChildChangeListener2 implements PropertyChangeListener
{
	final TriggerPane editor;

	ChildChangeListener2(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		String name = e.getPropertyName();

		if("childAdded".equals(name))
		{
			Object newValue = e.getNewValue();

			if(newValue instanceof ModelElement3)
			{
				ModelElement3 trigger = (ModelElement3)newValue;

				String gold = "DBTrigger";

				if(gold.equals(trigger.getModelType()))
				{
					editor.attachTrigger(trigger);
				}
			}

			// Refresh runs for every childAdded event, even when the new child is not a trigger.
			editor.refreshAll();
		}
		else if("childRemoved".equals(name))
		{
			Object oldValue = e.getNewValue();

			if(oldValue instanceof ModelElement3)
			{
				ModelElement3 trigger = (ModelElement3)oldValue;

				String gold = "DBTrigger";

				if(gold.equals(trigger.getModelType()))
				{
					editor.detachTriggers(trigger);
				}
			}

			// Any removal clears the row selection before the refresh rebuilds the rows.
			editor.getTriggerLayout().deselectAll();

			editor.refreshAll();
		}
		else if("reorderChild".equals(name))
		{
			editor.refreshAll();
		}
	}
}
