/*
 * Resets the trigger pane when the watched bean's "name" or "nickname" property changes. Other
 * properties are ignored.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener2 implements PropertyChangeListener
{
	final TriggerPane editor;

	NameChangeListener2(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		String name = e.getPropertyName();

		if("name".equals(name) || "nickname" .equals(name))
		{
			editor.resetAll();
		}
	}
}
