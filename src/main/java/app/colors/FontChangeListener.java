/*
 * Relays font events from a font editor to the style editor's static font handlers. A value change
 * rereads the font from the font editor, while an ensure-used action takes the font from the
 * event's new value. Other property names are ignored.
 */
package app.colors;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FontChangeListener implements PropertyChangeListener
{
	final FontEditor source;
	final StyleEditor editor;

	FontChangeListener(StyleEditor handler, FontEditor fontEditor)
	{
		this.editor = handler;
		this.source = fontEditor;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		if ("PROP_VALUE".equals(event.getPropertyName()))
		{
			StyleEditor.applyFontValue(this.editor, this.source.getFont());
		}
		else if ("ACTION_ENSURE_USED".equals(event.getPropertyName()))
		{
			Font font = (Font) event.getNewValue();
			StyleEditor.applyFontEnsureUsed(this.editor, font);
		}
	}
}
