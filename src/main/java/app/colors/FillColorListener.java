/*
 * Relays fill color events from a color editor to the style editor's static fill color handlers. A
 * value change rereads the color from the color editor, while an ensure-used action takes the
 * color from the event's new value. Other property names are ignored.
 */
package app.colors;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FillColorListener implements PropertyChangeListener
{
	final ColorEditor source;
	final StyleEditor editor;

	FillColorListener(StyleEditor handler, ColorEditor colorEditor)
	{
		this.editor = handler;
		this.source = colorEditor;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if ("PROP_VALUE".equals(event.getPropertyName()))
		{
			StyleEditor.applyFillColorValue(this.editor, this.source.getColor());
		}
		else if ("ACTION_ENSURE_USED".equals(event.getPropertyName()))
		{
			Color color = (Color) event.getNewValue();
			StyleEditor.applyFillColorEnsureUsed(this.editor, color);
		}
	}
}
