/*
 * Relays color events from a color editor to the style editor's static color handlers. A value
 * change rereads the color from the color editor, while an ensure-used action takes the color from
 * the event's new value. Other property names are ignored.
 */
package app.colors;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LineColorListener implements PropertyChangeListener
{
	final ColorEditor source;
	final StyleEditor editor;

	LineColorListener(StyleEditor handler, ColorEditor colorEditor)
	{
		this.editor = handler;
		this.source = colorEditor;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if ("PROP_VALUE".equals(event.getPropertyName()))
		{
			StyleEditor.applyColorValue(this.editor, this.source.getColor());
		}
		else if ("ACTION_ENSURE_USED".equals(event.getPropertyName()))
		{
			Color color = (Color) event.getNewValue();
			StyleEditor.applyColorEnsureUsed(this.editor, color);
		}
	}
}
