/*
 * Resets the trigger pane on name, reorder or stereotype changes. For stereotype changes it also
 * moves the pane's listeners from the old collection to the new one. Every event, handled or not,
 * ends in a view repaint.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElementCollection;

class StereotypeListener implements PropertyChangeListener
{
	final TriggerPane editor;

	StereotypeListener(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		String name = e.getPropertyName();

		if("name".equals(name))
		{
			editor.resetAll();
		}
		else if("reorderChild".equals(name))
		{
			editor.resetAll();
		}
		else if("stereotypes" .equals(name))
		{
			editor.resetAll();

			// Both values must be ModelElementCollection or null, or the casts throw.
			ModelElementCollection oldValue = (ModelElementCollection)e.getOldValue();

			if(oldValue != null)
			{
				editor.detachStereotypes(oldValue);
			}

			ModelElementCollection newValue = (ModelElementCollection)e.getNewValue();

			if(newValue != null)
			{
				editor.attachStereotypes(newValue);
			}
		}

		// Runs for every property name, including ones not matched above.
		editor.repaintView();
	}
}
